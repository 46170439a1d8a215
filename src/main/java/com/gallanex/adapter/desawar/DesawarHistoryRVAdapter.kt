/*
 * Shows each Desawar bid on one line: the date, the game name, then the digit and the points bid
 * on it.
 */
package com.gallanex.adapter.desawar

import android.content.Context
import com.gallanex.adapter.TextListAdapter
import com.gallanex.response.galiDesawar.DesawarBidHistoryResponse

/** The Desawar bids. */
class DesawarHistoryRVAdapter(items: List<DesawarBidHistoryResponse.Result>, context: Context) :
    TextListAdapter<DesawarBidHistoryResponse.Result>(items, context) {

    override fun text(item: DesawarBidHistoryResponse.Result) =
        "${item.date}  ${item.games_name}  ${item.digit}: ${item.amount} points"
}
