/*
 * Shows the admin's call and WhatsApp numbers from the AdminData extra, or an empty detail when
 * the extra is absent.
 */
package com.gallanex.ui.more

import com.gallanex.custom.TitledActivity
import com.gallanex.response.GetWalletResponse

class ContactUs : TitledActivity() {
    override fun detail(): String {
        val admin = intent.getSerializableExtra("AdminData") as GetWalletResponse.Data? ?: return ""
        return "Call: ${admin.admin_mobile}\nWhatsApp: ${admin.admin_wp}"
    }
}
