/*
 * Wraps one Retrofit client whose Gson-converted replies are delivered on the main thread. Each
 * public method tags its request with a type string and enqueues it. The full Response then goes
 * to IApiCallback.onSuccess, or the Throwable to onFailure, so one callback can serve several
 * requests and tell them apart.
 */
package com.gallanex.network

import android.os.Handler
import android.os.Looper
import com.gallanex.R
import com.gallanex.utils.MyApplication
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Sends each request to the server that the base_url setting names, and hands the
 * retrofit2.Response with the request's type, or the failure, to the callback on the main thread.
 */
class ApiCall private constructor() {
    /**
     * Built on the first getInstance, so MyApplication.app must already be set, and Retrofit
     * rejects a base_url that does not end in a slash. The executor moves callbacks onto the main
     * looper, so callers may touch views.
     */
    private val service = Retrofit.Builder()
        .baseUrl(MyApplication.app.getString(R.string.base_url))
        .addConverterFactory(GsonConverterFactory.create())
        .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
        .build()
        .create(ApiService::class.java)

    fun getWallet(map: HashMap<String, String>, callback: IApiCallback) =
        send("GetWallet", service.getWallet(map), callback)

    fun getSlider(callback: IApiCallback) = send("GetSlider", service.getSlider(), callback)

    fun getGames(callback: IApiCallback) = send("GetGames", service.getGames(), callback)

    fun getProfile(map: HashMap<String, String>, callback: IApiCallback) =
        send("GetProfile", service.getProfile(map), callback)

    fun getWithdrawRequest(phone: String, callback: IApiCallback) =
        send("WithdrawHistory", service.getWithdrawRequest(phone), callback)

    fun withdrawRequest(map: HashMap<String, String>, callback: IApiCallback) =
        send("WithdrawRequest", service.withdrawRequest(map), callback)

    fun desawarBidHistory(map: HashMap<String, String>, callback: IApiCallback) =
        send("BidHistory", service.desawarBidHistory(map), callback)

    private fun <T> send(type: String, call: Call<T>, callback: IApiCallback) =
        call.enqueue(object : Callback<T> {
            // Also reached for HTTP error codes, so callers must check the status and a possibly
            // null body.
            override fun onResponse(call: Call<T>, response: Response<T>) = callback.onSuccess(type, response)
            override fun onFailure(call: Call<T>, t: Throwable) = callback.onFailure(t)
        })

    companion object {
        private var instance: ApiCall? = null

        fun getInstance(): ApiCall? {
            if (instance == null) instance = ApiCall()
            return instance
        }
    }
}
