/*
 * Names the payment number the screen manages from the int extra "type", which defaults to 1.
 */
package com.gallanex.ui.khataAccount

import com.gallanex.custom.TitledActivity

class ManagePaymentNumber : TitledActivity() {
    // type 1 is the Paytm number, 2 the Google Pay number, 3 the PhonePe number.
    override fun detail() = listOf("Paytm", "Google Pay", "PhonePe")[intent.getIntExtra("type", 1) - 1] + " number"
}
