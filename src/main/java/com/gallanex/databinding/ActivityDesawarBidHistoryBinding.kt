/*
 * Looks up the Desawar bid history views once: the start and end date fields, the submit view and
 * the list of bids. A missing id fails at construction.
 */
package com.gallanex.databinding

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gallanex.R

/** The views of activity_desawar_bid_history, found from the layout's root view. */
class ActivityDesawarBidHistoryBinding(root: View) {
    val appBar: View = root.findViewById(R.id.appBar)
    val startDate: TextView = root.findViewById(R.id.startDate)
    val endDate: TextView = root.findViewById(R.id.endDate)
    val submit: View = root.findViewById(R.id.submit)
    val historyList: RecyclerView = root.findViewById(R.id.historyList)
}
