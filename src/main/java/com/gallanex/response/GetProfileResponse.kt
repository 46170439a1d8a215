/*
 * The profile reply; Gson matches each field to the JSON key of the same name.
 */
package com.gallanex.response

class GetProfileResponse(val success: String, val data: Data) {
    class Data(val msg: String, val phonepay: String, val paytm: String, val googlepay: String)
}
