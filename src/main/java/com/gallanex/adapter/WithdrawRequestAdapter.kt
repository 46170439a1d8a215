/*
 * Shows each withdraw request as amount, status and date on one line, with its remark on the next.
 */
package com.gallanex.adapter

import android.content.Context
import com.gallanex.response.WithdrawHistoryResponse

/** The past withdraw requests. */
class WithdrawRequestAdapter(items: List<WithdrawHistoryResponse.Result>, context: Context) :
    TextListAdapter<WithdrawHistoryResponse.Result>(items, context) {

    override fun text(item: WithdrawHistoryResponse.Result) =
        "${item.amount} points · ${item.status} · ${item.date}\n${item.remark}"
}
