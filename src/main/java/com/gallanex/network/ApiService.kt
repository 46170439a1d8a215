package com.gallanex.network

import com.gallanex.response.GetGaResponse
import com.gallanex.response.GetProfileResponse
import com.gallanex.response.GetSliderResponse
import com.gallanex.response.GetWaResponse
import com.gallanex.response.WawRestResponse
import com.gallanex.response.WitHiResponse
import com.gallanex.response.galiDesawar.DesawarBidmkHiResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface ApiService {
    @FormUrlEncoded
    @POST("get_wallet")
    fun getWallet(@FieldMap map: Map<String, String>): Call<GetWaResponse>

    @GET("get_slider")
    fun getSlider(): Call<GetSliderResponse>

    @GET("get_games")
    fun getGames(): Call<GetGaResponse>

    @FormUrlEncoded
    @POST("get_profile")
    fun getProfile(@FieldMap map: Map<String, String>): Call<GetProfileResponse>

    @FormUrlEncoded
    @POST("withdraw_history")
    fun getWithdrawRequest(@Field("phone_number") phone: String): Call<WitHiResponse>

    @FormUrlEncoded
    @POST("withdraw_request")
    fun withdrawRequest(@FieldMap map: Map<String, String>): Call<WawRestResponse>

    @FormUrlEncoded
    @POST("desawar_bid_history")
    fun desawarBidHistory(@FieldMap map: Map<String, String>): Call<DesawarBidmkHiResponse>
}
