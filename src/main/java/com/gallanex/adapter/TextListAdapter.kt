/*
 * Base for read-only text lists: a subclass supplies text(item), and each row is the root TextView
 * of item_text, set to that string.
 */
package com.gallanex.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gallanex.R

/** A list that shows each item as the text that text(item) gives. */
abstract class TextListAdapter<T>(private val items: List<T>, private val context: Context) :
    RecyclerView.Adapter<TextListAdapter.ViewHolder>() {

    class ViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    abstract fun text(item: T): String

    /**
     * The cast requires item_text's root view to be a TextView; any other root fails here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_text, parent, false) as TextView)

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.text.text = text(items[position])
    }
}
