/*
 * A plain titled screen with the default empty detail.
 */
package com.gallanex.ui.more

import com.gallanex.custom.TitledActivity

class GameRate : TitledActivity()
