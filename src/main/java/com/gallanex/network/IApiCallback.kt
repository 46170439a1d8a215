/*
 * In ApiCall, data is a retrofit2.Response on success and a Throwable on failure.
 */
package com.gallanex.network

/** Receives a server reply with the type of its request, or the failure of the request. */
interface IApiCallback {
    fun onSuccess(type: String, data: Any?)
    fun onFailure(data: Any?)
}
