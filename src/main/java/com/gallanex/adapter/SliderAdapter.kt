/*
 * Shows one image per slide, fetching each bitmap on a new background thread per bind and posting
 * it back to the view's thread. The view's tag records which address the page wants now, so a late
 * download for an older slide is dropped.
 */
package com.gallanex.adapter

import android.content.Context
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.gallanex.R
import com.gallanex.response.GetSliderResponse
import java.net.URL

/** The slides: each page loads its image from the slide's address off the main thread. */
class SliderAdapter(private val context: Context, private val items: List<GetSliderResponse.Result>) :
    RecyclerView.Adapter<SliderAdapter.ViewHolder>() {

    class ViewHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_slide, parent, false) as ImageView)

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val url = items[position].image
        // Clears the old slide's image so a recycled page shows nothing until its own bitmap
        // arrives.
        holder.image.setImageDrawable(null)
        holder.image.tag = url
        Thread {
            // Any failure, such as a bad address or undecodable data, gives null, which leaves the
            // page empty.
            val bitmap = runCatching { URL(url).openStream().use(BitmapFactory::decodeStream) }.getOrNull()
            // A recycled page may show another slide by the time the image arrives.
            holder.image.post { if (holder.image.tag == url) holder.image.setImageBitmap(bitmap) }
        }.start()
    }
}
