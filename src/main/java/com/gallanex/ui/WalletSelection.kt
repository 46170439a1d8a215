/*
 * A titled screen with an empty detail and a back button.
 */
package com.gallanex.ui

import com.gallanex.custom.TitledActivity

class WalletSelection : TitledActivity()
