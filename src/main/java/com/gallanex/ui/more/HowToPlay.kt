/*
 * Shows the "data" extra as its detail, or nothing when it is absent.
 */
package com.gallanex.ui.more

import com.gallanex.custom.TitledActivity

class HowToPlay : TitledActivity() {
    override fun detail() = intent.getStringExtra("data") ?: ""
}
