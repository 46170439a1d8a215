/*
 * The wallet reply; every value, numbers included, arrives as a string. Data is Serializable so a
 * screen can pass it on as an intent extra, as ContactUs does with AdminData.
 */
package com.gallanex.response

import java.io.Serializable

class GetWalletResponse(val success: String, val data: Data) {
    class Data(
        val wallet: String,
        val min_limit: String,
        val max_limit: String,
        val how_to_play: String,
        val how_to_play_url: String,
        val share_message: String,
        val share_url: String,
        val admin_mobile: String,
        val admin_wp: String,
        val upi_phone: String,
        val upi_name: String,
        val min_deposite: String,
        val max_deposite: String,
    ) : Serializable
}
