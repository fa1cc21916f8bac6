/*
 * Declares the Retrofit service for the poster backend, and Retrofit builds its implementation at
 * runtime. Each suspend method is one HTTP call. Relative paths resolve against the client's base
 * URL, while the `@Url` methods take a full address instead. Methods that return a model directly
 * throw `HttpException` on a non-2xx status. Methods that return `Response` hand the status back
 * to the caller to check.
 */
package com.belnofen.two.three.poster.data.remote

import com.google.gson.JsonObject
import com.belnofen.two.three.poster.BuildConfig
import com.belnofen.two.three.poster.data.remote.dto.MessageResponseModel
import com.belnofen.two.three.poster.data.remote.dto.PkiCountResponse
import com.belnofen.two.three.poster.data.remote.dto.RemoteCategory
import com.belnofen.two.three.poster.data.remote.dto.RemotePosterDataModel
import com.belnofen.two.three.poster.data.remote.dto.SubscriptionsModel
import com.belnofen.two.three.poster.domain.model.AboutUsModel
import com.belnofen.two.three.poster.domain.model.AcceptPurchaseModel
import com.belnofen.two.three.poster.domain.model.AppOfferModel
import com.belnofen.two.three.poster.domain.model.LogoutModel
import com.belnofen.two.three.poster.domain.model.PosterModel
import com.belnofen.two.three.poster.domain.model.RegisterModel
import com.belnofen.two.three.poster.domain.model.TermModel
import com.belnofen.two.three.poster.domain.model.UpdateModel
import com.belnofen.two.three.poster.domain.model.VerifyModel
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

private const val PACKAGE_NAME= "package_name"
private const val POSTER_ID = "poster_id"
private const val MESSAGE_ID= "message_id"
private const val RATE= "rate"

interface PosterzAPI {

    /**
     * The leading slash resolves against the host root, which drops any path segment in the base
     * URL. The package name defaults to this build's application ID.
     */
    @GET("/collage/update/")
    suspend fun checkUpdate(@Query(PACKAGE_NAME) packageName:String= BuildConfig.APPLICATION_ID):UpdateModel

    @POST("accept-pack")
    suspend fun acceptPurchase():AcceptPurchaseModel

    /**
     * Every field is sent in a form-encoded body, and unset filters go out as the literal "NA"
     * rather than being left out. Paging is sent as strings, so the default first call sends
     * offset "0" and limit "10".
     */
    @FormUrlEncoded
    @POST("posters")
    suspend fun fetchPostersForEachCategory(
        @Field("title")title:String="NA",
        @Field("frame_count")frameCount:String="NA",
        @Field("frame_count_min")minFrameCount:String="NA",
        @Field("frame_count_max")maxFrameCount:String="NA",
        @Field("category")category:String ,
        @Field("offset")offset:String="0",
        @Field("price_min")priceMin:String="NA",
        @Field("price_max")priceMax:String="NA",
        @Field("limit")limit:String="10"):PosterModel

    // Same endpoint as above; a maximum price of "0" limits the result to free posters
    @FormUrlEncoded
    @POST("posters")
    suspend fun fetchFreePostersForEachCategory(
        @Field("title")title:String="NA",
        @Field("frame_count")frameCount:String="NA",
        @Field("frame_count_min")minFrameCount:String="NA",
        @Field("frame_count_max")maxFrameCount:String="NA",
        @Field("category")category:String ,
        @Field("offset")offset:String="0",
        @Field("price_min")priceMin:String="NA",
        @Field("price_max")priceMax:String="0",
        @Field("limit")limit:String="10"):PosterModel


    @GET
    suspend fun fetchPosterJsonFile(@Url url:String):JsonObject


    /**
     * This returns `Response`, so an error status does not throw, and callers must check
     * `isSuccessful` before using `body()`.
     */
    @GET("categories")
    suspend fun fetchCategories():Response<List<RemoteCategory>>

    @GET("texts/about")
    suspend fun fetchAboutUs():AboutUsModel

    @GET("texts/rule")
    suspend fun fetchTerms():TermModel


    /**
     * The raw `ResponseBody` is left open for streaming, and the caller has to close it.
     */
    @GET
    suspend fun fetchPosterPreview(@Url url:String):Response<ResponseBody>

    @GET("welcome")
    suspend fun fetchOffers():AppOfferModel


    /**
     * The phone number travels as a query parameter even though this is a POST.
     */
    @POST("auth/send-token")
    suspend fun register(@Query("phone") phone:String): RegisterModel

    /**
     * The same phone must be passed together with the token it received.
     */
    @POST("auth/verify")
    suspend fun verify(@Query("phone") phone: String, @Query("token") token:String):VerifyModel

    @GET("auth/logout")
    suspend fun logout():LogoutModel

    @GET("messages")
    suspend fun fetchMessage(): MessageResponseModel

    /**
     * The message ID is URL-encoded into the path segment.
     */
    @POST("messages/{message_id}")
    suspend fun markMessageAsRead(@Path(MESSAGE_ID) messageId:String): MessageResponseModel

    @GET("subscriptions")
    suspend fun fetchSubscriptions():SubscriptionsModel

    /**
     * All product IDs share one `id` query string, so how they are joined is left to the caller.
     */
    @POST("buy_posters")
    suspend fun getPurchasedPostersInfo(@Query("id")productIds:String):List<RemotePosterDataModel>

    /**
     * The integer rate is converted to text in the path, so a poster "abc" rated 4 calls
     * "vote/abc/4".
     */
    @POST("vote/{poster_id}/{rate}")
    suspend fun ratePoster(
        @Path(POSTER_ID)posterId:String,
        @Path(RATE)rate: Int
    ):Response<RemotePosterDataModel>

    /**
     * Only the poster ID varies, and the reply comes back inside `Response` for a status check.
     */
    @POST("pki-count/{poster_id}")
    suspend fun reportPosterDownload(@Path(POSTER_ID)posterId:String):Response<PkiCountResponse>


}
