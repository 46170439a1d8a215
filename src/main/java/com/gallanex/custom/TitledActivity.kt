/*
 * Fills activity_titled's title and detail views and makes back finish the screen.
 */
package com.gallanex.custom

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.gallanex.R

/** A screen that shows its title (the manifest's label) and the text that detail() gives. */
open class TitledActivity : CustomActivity() {

    open fun detail() = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_titled)
        findViewById<TextView>(R.id.title).text = title
        // detail() runs inside this onCreate, before a subclass's own onCreate body, so overrides
        // may read the intent but not fields set later.
        findViewById<TextView>(R.id.detail).text = detail()
        setTouchNClick(R.id.back)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        if (v.id == R.id.back) finish()
    }
}
