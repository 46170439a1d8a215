/*
 * Title, empty detail and back, all inherited from TitledActivity.
 */
package com.gallanex.ui.batwa

import com.gallanex.custom.TitledActivity

class BidHistory : TitledActivity()
