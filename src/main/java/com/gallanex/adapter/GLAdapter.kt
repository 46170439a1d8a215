/*
 * Binds each game to a row showing its name and its open and close times, with a play button whose
 * label and fade depend on whether the close time has passed. Clicks reach the listener with the
 * row's position and an answer string, and the listener's owner decides what each answer does.
 */
package com.gallanex.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gallanex.R
import com.gallanex.response.GetGamesResponse
import com.gallanex.utils.MyApplication

/**
 * The game list. The chart button answers "calendar"; the play button answers "play" while the
 * game's close time has not passed, and "close" after it.
 */
class GLAdapter(
    private val items: List<GetGamesResponse.Result>,
    private val context: Context,
    private val listener: OnClickListener,
) : RecyclerView.Adapter<GLAdapter.ViewHolder>() {

    interface OnClickListener {
        fun onClick(position: Int, type: String)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.name)
        val chart: View = view.findViewById(R.id.chart)
        val play: Button = view.findViewById(R.id.play)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_game, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // Decided once per bind, so a row keeps Play until it is bound again, even after the close
        // time passes; e.g. close_time "09:30 PM" is open when bound at 9:00 PM and closed when
        // bound at 9:30 PM.
        val open = MyApplication.check(item.close_time) == "yes"
        holder.name.text = "${item.games_name}\n${item.open_time} - ${item.close_time}"
        holder.play.text = if (open) "Play" else "Closed"
        holder.play.alpha = if (open) 1f else 0.5f
        holder.chart.setOnClickListener { listener.onClick(position, "calendar") }
        holder.play.setOnClickListener { listener.onClick(position, if (open) "play" else "close") }
    }
}
