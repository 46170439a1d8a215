/*
 * Shows the GameName extra as its detail, or nothing when it is absent.
 */
package com.gallanex.ui.batwa

import com.gallanex.custom.TitledActivity

class GameResultView : TitledActivity() {
    override fun detail() = intent.getStringExtra("GameName") ?: ""
}
