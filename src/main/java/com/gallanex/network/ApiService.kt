/*
 * Declares the server endpoints for Retrofit: each path is joined to the base URL, GETs send no
 * parameters, and POSTs send form fields. Those come from a whole map via FieldMap, or from the
 * single phone_number field for the withdraw history. Gson then fills the named response class
 * from the reply.
 */
package com.gallanex.network

import com.gallanex.response.GetGamesResponse
import com.gallanex.response.GetProfileResponse
import com.gallanex.response.GetSliderResponse
import com.gallanex.response.GetWalletResponse
import com.gallanex.response.WithdrawRequestResponse
import com.gallanex.response.WithdrawHistoryResponse
import com.gallanex.response.galiDesawar.DesawarBidHistoryResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface ApiService {
    /**
     * Retrofit requires FormUrlEncoded wherever Field or FieldMap is used; the map's keys become
     * the form field names.
     */
    @FormUrlEncoded
    @POST("get_wallet")
    fun getWallet(@FieldMap map: Map<String, String>): Call<GetWalletResponse>

    @GET("get_slider")
    fun getSlider(): Call<GetSliderResponse>

    @GET("get_games")
    fun getGames(): Call<GetGamesResponse>

    @FormUrlEncoded
    @POST("get_profile")
    fun getProfile(@FieldMap map: Map<String, String>): Call<GetProfileResponse>

    @FormUrlEncoded
    @POST("withdraw_history")
    fun getWithdrawRequest(@Field("phone_number") phone: String): Call<WithdrawHistoryResponse>

    @FormUrlEncoded
    @POST("withdraw_request")
    fun withdrawRequest(@FieldMap map: Map<String, String>): Call<WithdrawRequestResponse>

    @FormUrlEncoded
    @POST("desawar_bid_history")
    fun desawarBidHistory(@FieldMap map: Map<String, String>): Call<DesawarBidHistoryResponse>
}
