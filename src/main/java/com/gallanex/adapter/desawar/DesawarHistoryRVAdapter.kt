package com.gallanex.adapter.desawar

import android.content.Context
import com.gallanex.adapter.TextListAdapter
import com.gallanex.response.galiDesawar.DesawarBidmkHiResponse

/** The Desawar bids. */
class DesawarHistoryRVAdapter(items: List<DesawarBidmkHiResponse.Result>, context: Context) :
    TextListAdapter<DesawarBidmkHiResponse.Result>(items, context) {

    override fun text(item: DesawarBidmkHiResponse.Result) =
        "${item.date}  ${item.games_name}  ${item.digit}: ${item.amount} points"
}
