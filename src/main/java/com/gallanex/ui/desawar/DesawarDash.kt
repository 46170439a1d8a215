/*
 * Makes the detail text, the bid history label, a link: clicking it opens DesawarBidHistory, while
 * back still finishes through super.onClick.
 */
package com.gallanex.ui.desawar

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.gallanex.R
import com.gallanex.custom.TitledActivity

/** The Gali Desawar screen: its entry opens the bid history. */
class DesawarDash : TitledActivity() {
    override fun detail() = getString(R.string.bid_history)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered after super.onCreate, once the detail view exists.
        setTouchNClick(R.id.detail)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        if (v.id == R.id.detail) startActivity(Intent(this, DesawarBidHistory::class.java))
    }
}
