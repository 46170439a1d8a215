package com.gallanex.adapter

import android.content.Context
import com.gallanex.response.WitHiResponse

/** The past withdraw requests. */
class WiRequestAdapter(items: List<WitHiResponse.Result>, context: Context) :
    TextListAdapter<WitHiResponse.Result>(items, context) {

    override fun text(item: WitHiResponse.Result) =
        "${item.amount} points · ${item.status} · ${item.date}\n${item.remark}"
}
