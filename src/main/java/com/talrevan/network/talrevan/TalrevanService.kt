/*
 * Declares the app's HTTP API as a Retrofit interface. Each method stands for one request: its
 * annotations give the verb, the path and where each argument goes, and its return type is the
 * RxJava wrapper the call adapter emits. A Retrofit instance built from this interface sends the
 * request when the returned Single or Completable is subscribed. Paged lists share one shape: they
 * take a nullable from value, often an Int take, and return PaginatedResults. A null from is left
 * out of the URL, so the first page is requested without it. Paths without a leading slash resolve
 * under the base URL's path, while paths that begin with a slash replace that path and resolve
 * from the host root.
 */
package com.talrevan.network.talrevan

import com.google.gson.JsonObject
import com.talrevan.datamanagers.PlaylistManager
import com.talrevan.models.AccountUpdate
import com.talrevan.models.Battle
import com.talrevan.models.BattleEngageResponse
import com.talrevan.models.Beat
import com.talrevan.models.BeatCategory
import com.talrevan.models.BeatFacetedResults
import com.talrevan.models.BeatGenre
import com.talrevan.models.BeatMood
import com.talrevan.models.BeatUpdate
import com.talrevan.models.BeatUploadResponse
import com.talrevan.models.BeatUploadV3
import com.talrevan.models.CanPostResponse
import com.talrevan.models.ClientVersions
import com.talrevan.models.Comment
import com.talrevan.models.CommentCreate
import com.talrevan.models.CommentResponse
import com.talrevan.models.EmergencyContents
import com.talrevan.models.EmergencyStatus
import com.talrevan.models.FeedItem
import com.talrevan.models.Fingerprint
import com.talrevan.models.GamesHomepageContent
import com.talrevan.models.Hashtag
import com.talrevan.models.Keak
import com.talrevan.models.KeakLiveData
import com.talrevan.models.KeakResponse
import com.talrevan.models.KeakStats
import com.talrevan.models.KeakUpdate
import com.talrevan.models.Like
import com.talrevan.models.LivestreamCreation
import com.talrevan.models.LivestreamResponse
import com.talrevan.models.MediaProcessingBattle
import com.talrevan.models.MediaProcessingClip
import com.talrevan.models.MediaProcessingKeak
import com.talrevan.models.MediaUpload
import com.talrevan.models.NativePasswordReset
import com.talrevan.models.NotificationResults
import com.talrevan.models.OnboardingStyle
import com.talrevan.models.PaginatedResults
import com.talrevan.models.PlatformConfig
import com.talrevan.models.Playlist
import com.talrevan.models.PlaylistCreationResponse
import com.talrevan.models.PlaylistElement
import com.talrevan.models.PrizeMoney
import com.talrevan.models.Profile
import com.talrevan.models.ProfileContent
import com.talrevan.models.ProfileUpdate
import com.talrevan.models.ReactionsRequest
import com.talrevan.models.SearchGlobalContent
import com.talrevan.models.SearchUsers
import com.talrevan.models.SearchUsersByIds
import com.talrevan.models.Session
import com.talrevan.models.Share
import com.talrevan.models.Topic
import com.talrevan.models.TopicCommentResponse
import com.talrevan.models.UserMention
import com.talrevan.models.UserSignUp
import com.talrevan.models.ValueHistogram
import com.talrevan.models.authen.PhoneNumberAuthenRequest
import com.talrevan.models.authen.PhoneNumberAuthenResponse
import com.talrevan.models.authen.PhoneNumberChallengeRequest
import com.talrevan.models.authen.UpdateUserIdentity
import com.talrevan.models.authen.UserSignIn
import com.talrevan.models.authen.UserSignInResponse
import com.talrevan.models.financial.AddCartItem
import com.talrevan.models.financial.Cart
import com.talrevan.models.financial.CoinPackage
import com.talrevan.models.financial.ConfirmPaypalPayment
import com.talrevan.models.financial.PayPalApproval
import com.talrevan.models.financial.PaymentCapturedResult
import com.talrevan.models.financial.PaymentResult
import com.talrevan.models.financial.Promotion
import com.talrevan.models.financial.PurchaseCartResults
import com.talrevan.models.financial.SponsoringPrices
import com.talrevan.models.financial.TipCreation
import com.talrevan.models.financial.TippersWithSummary
import com.talrevan.models.media.IMediaItem
import com.talrevan.models.messenger.firebase.ChatMessageNotification
import com.talrevan.models.quest.Contributor
import com.talrevan.models.quest.Quest
import com.talrevan.models.quest.QuestDailyLogin
import com.talrevan.models.quest.QuestOptInResponse
import com.talrevan.models.recaptcha.VerifyResponse
import com.talrevan.models.stats.DayByDayStats

import io.reactivex.Completable
import io.reactivex.Single

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * The suppression covers the overloads declared here, getBeatGenres and createPlaylist, which
 * Retrofit parses as separate methods. Nearly every method returns Single<Response<T>>, so a 4xx
 * or 5xx status still arrives as a Response that callers must check with isSuccessful, and only
 * network or conversion failures end the Single with an error. Two methods differ: signOut returns
 * a Completable and getFirebaseToken returns a bare ResponseBody, so a non-2xx status reaches them
 * as an HttpException error instead.
 */
@Suppress("MethodOverloading")
interface TalrevanService {

    // region ## Comment
    @POST("v1/comments/{targetType}/{targetId}")
    fun commentTarget(@Path("targetType") targetType: String, @Path("targetId") targetId: String?, @Body comment: CommentCreate): Single<Response<CommentResponse>>

    /**
     * Replies are posted under the parent comment's id and send a Comment body, not the
     * CommentCreate used by commentTarget.
     */
    @POST("v1/comments/{commentId}/replies")
    fun commentReply(@Path("commentId") commentId: String, @Body comment: Comment): Single<Response<CommentResponse>>

    /**
     * Each entry of params becomes its own query parameter, so paging and sorting keys come from
     * the caller. Retrofit rejects a null path value with an IllegalArgumentException, so a null
     * targetId fails the call instead of sending a request.
     */
    @GET("v1/comments/{targetType}/{targetId}")
    fun getTargetComments(@Path("targetType") targetType: String, @Path("targetId") targetId: String?, @QueryMap params: Map<String, String>): Single<Response<PaginatedResults<Comment>>>

    /**
     * Returns a single comment by id, without paging.
     */
    @GET("v1/comments/{commentId}")
    fun getComment(@Path("commentId") commentId: String): Single<Response<Comment>>

    /**
     * Response<Void> discards any body, so success can only be read from the status code.
     */
    @DELETE("v1/comments/{commentId}")
    fun deleteComment(@Path("commentId") commentId: String?): Single<Response<Void>>

    /**
     * The like result comes back as an untyped JsonObject, and callers read its fields by name.
     */
    @POST("v1/comments/{commentId}/like")
    fun likeComment(@Path("commentId") commentId: String?): Single<Response<JsonObject>>

    /**
     * Uses the same path as likeComment; only the DELETE verb makes it an unlike.
     */
    @DELETE("v1/comments/{commentId}/like")
    fun unlikeComment(@Path("commentId") commentId: String?): Single<Response<Void>>

    /**
     * Pages through the likes on one comment, using the same from paging as the other likers
     * lists.
     */
    @GET("v1/comments/{commentId}/likes")
    fun getCommentsLikes(@Path("commentId") commentId: String?, @Query("from") from: String?): Single<Response<PaginatedResults<Like>>>

    /**
     * All three path values are non-null Kotlin types, so the compiler already keeps nulls out of
     * this URL.
     */
    @POST("v1/reactions/{targetType}/{targetId}/comments/{commentId}")
    fun createReactions(@Path("targetType") targetType: String, @Path("targetId") targetId: String,
                        @Path("commentId") commentId: String, @Body request: ReactionsRequest): Single<Response<Void>>

    /**
     * Removal is a POST to a /delete suffix that carries the same ReactionsRequest body as
     * createReactions, not an HTTP DELETE.
     */
    @POST("v1/reactions/{targetType}/{targetId}/comments/{commentId}/delete")
    fun deleteReactions(@Path("targetType") targetType: String, @Path("targetId") targetId: String,
                        @Path("commentId") commentId: String, @Body request: ReactionsRequest): Single<Response<Void>>

    // endregion

    // region ## Account

    @PATCH("v1/keaks/livestream/{keakId}")
    fun startLiveStreamKeak(@Path("keakId") keakId: String): Single<Response<Void>>

    /**
     * Uses the same path as startLiveStreamKeak; the verb alone selects stop (DELETE) or start
     * (PATCH).
     */
    @DELETE("v1/keaks/livestream/{keakId}")
    fun stopLiveStreamKeak(@Path("keakId") keakId: String): Single<Response<Void>>

    /**
     * Sends the new identity type in the body of a PUT; nothing is returned.
     */
    @PUT("v1/account/identityType")
    fun updateIdentity(@Body identity: UpdateUserIdentity): Single<Response<Void>>

    /**
     * The withCoinWallet flag is fixed in the path string, while getMyProfile calls the same
     * v2/account path with a withSellerProperties flag instead.
     */
    @GET("v2/account?withCoinWallet=true")
    fun loadProfileCoinWallet(): Single<Response<Profile>>

    /**
     * deviceType is a non-null String and is always sent; a null from asks for the first page.
     */
    @GET("v1/platform/notifications")
    fun getNotifications(@Query("from") from: String?, @Query("deviceType") deviceType: String): Single<Response<NotificationResults>>

    /**
     * A null notifId is rejected by Retrofit before any request is made.
     */
    @DELETE("v1/platform/notifications/{notifId}")
    fun deleteNotification(@Path("notifId") notifId: String?): Single<Response<Void>>

    /**
     * Returns the same UserSignInResponse type as signIn, so sign-up and sign-in results can be
     * handled by one code path.
     */
    @POST("v1/account")
    fun createAccount(@Body user: UserSignUp): Single<Response<UserSignInResponse>>

    /**
     * Sign-up verification is a PUT on the v2 account path. The sign-in variant below is a POST on
     * the session path and starts with a slash, so it resolves from the host root.
     */
    @PUT("v2/account/phoneNumber")
    fun requestPhoneVerificationForSignUp(@Body request: PhoneNumberAuthenRequest): Single<Response<PhoneNumberAuthenResponse>>

    /**
     * Shares its request and response types with the sign-up variant; only the endpoint differs.
     */
    @POST("/v1/session/phoneNumber")
    fun requestPhoneVerificationForSignIn(@Body request: PhoneNumberAuthenRequest): Single<Response<PhoneNumberAuthenResponse>>

    /**
     * Checks the challenge code for sign-up. Only the status code reports whether the code was
     * accepted.
     */
    @POST("v1/account/phoneNumber/check")
    fun checkVerificationCodeForSignUp(@Body request: PhoneNumberChallengeRequest): Single<Response<Void>>

    @POST("v1/email/verificationRequest")
    fun requestEmailVerification(): Single<Response<Void>>

    /**
     * Sends the credentials as the JSON body and returns the same UserSignInResponse as
     * createAccount.
     */
    @POST("v1/session")
    fun signIn(@Body userSignIn: UserSignIn): Single<Response<UserSignInResponse>>

    /**
     * The cart token goes into the path, where Retrofit percent-encodes characters such as spaces,
     * ? and #. getPurchaseByEncodedCartToken sends the same kind of token as a query value
     * instead.
     */
    @POST("v1/session/{encodedCartToken}")
    fun signInWithCartToken(@Path("encodedCartToken") encodedCartToken: String, @Body userSignIn: UserSignIn): Single<Response<UserSignInResponse>>

    /**
     * Ends the session with a DELETE. As a Completable it carries no Response, so a non-2xx status
     * reaches subscribers as an error.
     */
    @DELETE("v1/session")
    fun signOut(): Completable

    /**
     * A PUT on the fingerprint path that returns a sign-in response, like signIn.
     */
    @PUT("v1/fingerprint")
    fun signInByFingerprint(@Body fingerprint: Fingerprint): Single<Response<UserSignInResponse>>

    /**
     * Posts the reset request; nothing is returned.
     */
    @POST("v1/account/nativePasswordReset")
    fun resetPassword(@Body passwordReset: NativePasswordReset): Single<Response<Void>>

    /**
     * Only the status code tells whether the update was applied.
     */
    @PUT("v1/account")
    fun updateAccount(@Body account: AccountUpdate): Single<Response<Void>>

    /**
     * Takes no arguments, so the server decides from the request itself which account is
     * suspended.
     */
    @POST("v1/account/suspend")
    fun suspendUserAccount(): Single<Response<Void>>

    /**
     * Starts with a slash, so it resolves from the host root instead of under the base URL's path.
     */
    @POST("/v1/account/artistSpaceMail")
    fun sendArtisteSpaceMail(): Single<Response<Void>>

    /**
     * A body-less POST, sent with an empty body.
     */
    @POST("v1/account/gdprDataRequest")
    fun requestGdprData(): Single<Response<Void>>

    /**
     * The JsonObject body is built by the caller; this interface fixes no schema for it.
     */
    @POST("v1/dailyLogin/validate")
    fun validateDailyLogin(@Body body: JsonObject): Single<Response<Void>>

    /**
     * Starts with a slash and resolves from the host root, unlike notificationRead just below,
     * which stays under the base path.
     */
    @POST("/v1/platform/notifications/{notificationId}/systemOpen")
    fun notificationSystemOpen(@Path("notificationId") notificationId: String?): Single<Response<Void>>

    /**
     * Marks one notification as read with a PUT; a null id fails the call in Retrofit.
     */
    @PUT("v1/platform/notifications/{notifId}/read")
    fun notificationRead(@Path("notifId") notifId: String?): Single<Response<Void>>

    /**
     * The JsonObject body's fields are chosen by the caller.
     */
    @POST("v1/platform/notifications/uploadFailed")
    fun notificationUploadFailed(@Body body: JsonObject): Single<Response<Void>>

    /**
     * Sends a batch of tracking events as one JsonObject with a PUT, not a POST.
     */
    @PUT("v1/platform/track")
    fun sendEvents(@Body events: JsonObject): Single<Response<Void>>

    // endregion

    // region ## Feed
    @GET("v1/feed2")
    fun getFeed(@Query("from") from: String?): Single<Response<PaginatedResults<FeedItem>>>
    // endregion

    // region ## Battle
    @POST("v1/battles")
    fun createBattle(@Body battle: MediaProcessingBattle): Single<Response<BattleEngageResponse>>

    /**
     * The v1 list returns concrete Battle objects, while the v2 live list below returns
     * IMediaItem.
     */
    @GET("v1/battles")
    fun getBattles(@Query("from") from: String?): Single<Response<PaginatedResults<Battle>>>

    /**
     * IMediaItem is an interface type, so the converter in use must be able to pick a concrete
     * class for each item.
     */
    @GET("v2/battles/live")
    fun getLiveBattles(@Query("take") take: Int, @Query("from") from: String?): Single<Response<PaginatedResults<IMediaItem>>>

    /**
     * Reads from the v2 path, while delete, participate and the social actions below use v1 paths
     * for the same battle id.
     */
    @GET("v2/battles/{battleId}")
    fun getBattle(@Path("battleId") battleId: String): Single<Response<IMediaItem>>

    /**
     * Deletes one battle; only the status code reports the outcome.
     */
    @DELETE("v1/battles/{battleId}")
    fun deleteBattle(@Path("battleId") battleId: String): Single<Response<Void>>

    /**
     * Sends the same MediaProcessingBattle body type as createBattle, but as a PUT on the existing
     * battle.
     */
    @PUT("v1/battles/{battleId}")
    fun participateBattle(@Path("battleId") battleId: String?, @Body battle: MediaProcessingBattle): Single<Response<Void>>

    /**
     * Turning down an invitation is a DELETE on its invitation sub-resource.
     */
    @DELETE("v1/battles/{battleId}/invitation")
    fun refuseBattleInvitation(@Path("battleId") battleId: String): Single<Response<Void>>

    /**
     * Returns an untyped JsonObject, like the other like endpoints.
     */
    @POST("v1/battles/{battleId}/like")
    fun likeBattle(@Path("battleId") battleId: String): Single<Response<JsonObject>>

    /**
     * Same path as likeBattle; the verb decides between like and unlike.
     */
    @DELETE("v1/battles/{battleId}/like")
    fun unlikeBattle(@Path("battleId") battleId: String): Single<Response<Void>>

    /**
     * Pages through the users who liked the battle, using from.
     */
    @GET("v1/battles/{battleId}/likes")
    fun getBattleLikes(@Path("battleId") battleId: String, @Query("from") from: String?): Single<Response<PaginatedResults<Like>>>

    /**
     * Returns profiles, not comments: the users who commented on the battle.
     */
    @GET("v1/battles/{battleId}/commentedBy")
    fun getBattleCommentedUsers(@Path("battleId") battleId: String, @Query("from") from: String?): Single<Response<PaginatedResults<Profile>>>

    /**
     * The participant goes into the path, so votes are listed for one side of the battle at a
     * time.
     */
    @GET("v1/battles/{battleId}/votes/{participantId}")
    fun getBattleVotes(@Path("battleId") battleId: String, @Path("participantId") participantId: String,
                       @Query("from") from: String?): Single<Response<PaginatedResults<Like>>>

    /**
     * Records a view and returns an untyped JsonObject.
     */
    @POST("v1/battles/{battleId}/view")
    fun viewBattle(@Path("battleId") battleId: String): Single<Response<JsonObject>>

    /**
     * The vote names its participant in the path, while unvoteBattle needs only the battle id.
     */
    @POST("v1/battles/{battleId}/vote/{participantId}")
    fun voteBattle(@Path("battleId") battleId: String, @Path("participantId") participantId: String): Single<Response<JsonObject>>

    /**
     * Removes the caller's vote without naming a participant.
     */
    @DELETE("v1/battles/{battleId}/vote")
    fun unvoteBattle(@Path("battleId") battleId: String): Single<Response<Void>>

    /**
     * A PUT on the shared sub-resource that records an instant share.
     */
    @PUT("v1/battles/{battleId}/shared")
    fun instantShareBattle(@Path("battleId") battleId: String): Single<Response<Void>>

    /**
     * Addressed through the battle path, unlike deleteComment, which takes only the comment id.
     */
    @DELETE("v1/battles/{battleId}/comments/{commentId}")
    fun deleteBattleComment(@Path("battleId") battleId: String, @Path("commentId") commentId: String): Single<Response<Void>>

    /**
     * Here from is a non-null String, so the parameter can never be left out of the URL, unlike
     * the other paged lists.
     */
    @GET("v1/battles/{battleId}/shares")
    fun getBattleShares(@Path("battleId") battleId: String, @Query("from") from: String): Single<Response<PaginatedResults<Profile>>>

    /**
     * Pages through suggested challengers with from alone.
     */
    @GET("v1/battles/suggestedChallengers")
    fun getSuggestedChallengers(@Query("from") from: String?): Single<Response<PaginatedResults<Profile>>>

    /**
     * Sends a MediaProcessingKeak body and returns the same KeakResponse as createKeak.
     */
    @POST("v1/battles/{battleId}/toKeak")
    fun convertBattleToKeak(@Path("battleId") battleId: String?, @Body keak: MediaProcessingKeak): Single<Response<KeakResponse>>
    // endregion

    // region ## Beat
    @POST("v3/beats")
    fun createBeatV3(@Body beat: BeatUploadV3): Single<Response<BeatUploadResponse>>

    /**
     * Each part is optional: Retrofit skips a null part, so a call can send only the model, only
     * the image, or both. The model part is named model and is serialized by the registered
     * converter.
     */
    @Multipart
    @PUT("v2/beats/{beatId}")
    fun updateBeat(@Path("beatId") beatId: String?, @Part("model") beatModel: BeatUpdate?, @Part image: MultipartBody.Part?): Single<Response<Void>>

    /**
     * All filters and paging come from the params map.
     */
    @GET("v1/beats/latest")
    fun getLatestBeats(@QueryMap params: Map<String, String>): Single<Response<PaginatedResults<Beat>>>

    /**
     * Like getLatestBeats, the filters come from the params map.
     */
    @GET("v1/beats/featured")
    fun getFeaturedBeats(@QueryMap params: Map<String, String>): Single<Response<PaginatedResults<Beat>>>

    /**
     * take is an Int and is always sent, while null sortBy and from are left out.
     */
    @GET("v1/beats/{beatId}/content")
    fun getBeatContent(@Path("beatId") beatId: String?, @Query("sortBy") sortBy: String?, @Query("take") take: Int, @Query("from") from: String?): Single<Response<PaginatedResults<IMediaItem>>>

    /**
     * Both take and from go in the query; a null from asks for the first page.
     */
    @GET("v2/beats/top")
    fun getTopBeats(@Query("take") take: Int, @Query("from") from: String?): Single<Response<PaginatedResults<Beat>>>

    /**
     * Returns the profiles that keaked the beat, paged with from.
     */
    @GET("v1/beats/{beatId}/keakedBy")
    fun getUsersKeakedBeat(@Path("beatId") beatId: String?, @Query("from") from: String?): Single<Response<PaginatedResults<Profile>>>

    /**
     * Starts with a slash and sits under the social path, unlike the v1 beat paths around it.
     */
    @GET("/v1/social/beats/{beatId}/likes")
    fun getUsersLikeBeat(@Path("beatId") beatId: String?, @Query("take") take: Int, @Query("from") from: String?): Single<Response<PaginatedResults<Profile>>>

    /**
     * Any null among parent, head and from is left out, so the same call can list top-level
     * categories or the children of one parent.
     */
    @GET("v1/beatCategories")
    fun getBeatsCatalogCategories(@Query("take") take: Int,
                                  @Query("parent") parent: String?,
                                  @Query("head") head: String?,
                                  @Query("from") from: String?): Single<Response<PaginatedResults<BeatCategory>>>

    /**
     * Looks up one category by id.
     */
    @GET("v1/beatCategories/{categoryId}")
    fun getBeatCategory(@Path("categoryId") categoryId: String?): Single<Response<BeatCategory>>

    /**
     * Same result type as getBeatCategory, looked up by slug instead of id.
     */
    @GET("v1/beatCategories/slug/{slug}")
    fun getBeatCategoryBySlug(@Path("slug") slug: String?): Single<Response<BeatCategory>>

    /**
     * retrieveLatestPurchase is a Boolean and is always sent as true or false. The leading slash
     * makes this v3 path resolve from the host root.
     */
    @GET("/v3/beats/slug/{slug}")
    fun getBeatBySlug(@Path("slug") slug: String?, @Query("retrieveLatestPurchase") retrieveLatestPurchase: Boolean): Single<Response<Beat>>

    /**
     * Uses the v2 path and takes the same retrieveLatestPurchase flag as getBeatBySlug.
     */
    @GET("v2/beats/{beatId}")
    fun getBeat(@Path("beatId") beatId: String?, @Query("retrieveLatestPurchase") retrieveLatestPurchase: Boolean): Single<Response<Beat>>

    /**
     * Deletes by id; only the status code reports the outcome.
     */
    @DELETE("v1/beats/{beatId}")
    fun deleteBeat(@Path("beatId") beatId: String?): Single<Response<Void>>

    /**
     * Returns an untyped JsonObject, like the other like endpoints.
     */
    @POST("v1/beats/{beatId}/like")
    fun likeBeat(@Path("beatId") beatId: String?): Single<Response<JsonObject>>

    /**
     * Same path as likeBeat; the DELETE verb makes it an unlike.
     */
    @DELETE("v1/beats/{beatId}/like")
    fun unlikeBeat(@Path("beatId") beatId: String?): Single<Response<Void>>

    /**
     * Same shared sub-resource pattern as the battle and keak share calls.
     */
    @PUT("v1/beats/{beatId}/shared")
    fun instantShareBeat(@Path("beatId") beatId: String?): Single<Response<Void>>

    /**
     * Pages through moods with from only, without a take.
     */
    @GET("v1/beats/moods")
    fun getBeatMoods(@Query("from") from: String?): Single<Response<PaginatedResults<BeatMood>>>

    /**
     * This overload and the next call the same path. Kotlin picks between them by parameter types:
     * (String?, String?) filters by contentTypes, while (String?, Int, String?) searches by q with
     * a page size.
     */
    @GET("v1/beats/genre")
    fun getBeatGenres(@Query("contentTypes") contentTypes: String?, @Query("from") from: String?): Single<Response<PaginatedResults<BeatGenre>>>

    /**
     * take is always sent here; a null q is dropped from the query.
     */
    @GET("v1/beats/genre")
    fun getBeatGenres(@Query("q") q: String?, @Query("take") take: Int, @Query("from") from: String?): Single<Response<PaginatedResults<BeatGenre>>>

    /**
     * Entries of the params map are added first, then each list becomes a repeated parameter. For
     * example, genres ["a", "b"] gives genres=a&genres=b, and a null list adds nothing. The query
     * name licenceTypes decides the URL, not the Kotlin parameter name.
     */
    @GET("/v2/beats/search")
    fun searchBeat(@QueryMap params: Map<String, String>, @Query("licenceTypes") licencesTypes: List<String>?, @Query("moods") moods: List<String>?, @Query("genres") genres: List<String>?, @Query("take") take: Int, @Query("from") from: String?): Single<Response<BeatFacetedResults>>

    /**
     * Pages through beatmaker profiles with from only.
     */
    @GET("v1/users/beatmakers")
    fun getBeatmakers(@Query("from") from: String?): Single<Response<PaginatedResults<Profile>>>

    /**
     * Declares from before take, the reverse of most methods here, so argument order matters at
     * call sites.
     */
    @GET("v1/users/beatmakers/popular")
    fun getPopularBeatmakers(@Query("from") from: String?, @Query("take") take: Int): Single<Response<PaginatedResults<Profile>>>
    // endregion

    // region ## Block
    @GET("v1/blockedUsers")
    fun getBlockedUsers(@Query("from") from: String?): Single<Response<PaginatedResults<Profile>>>

    /**
     * Blocks the user named in the path.
     */
    @POST("v1/blockedUsers/{userId}")
    fun blockUser(@Path("userId") userId: String?): Single<Response<Void>>

    /**
     * Same path as blockUser; the verb decides block or unblock.
     */
    @DELETE("v1/blockedUsers/{userId}")
    fun unblockUser(@Path("userId") userId: String?): Single<Response<Void>>

    /**
     * The user id travels as the request body, while seeOnMyFeed puts it in the path. Retrofit
     * rejects a null body with an IllegalArgumentException, so the nullable type does not allow
     * sending null.
     */
    @POST("v1/doNotSeeOnMyFeed")
    fun muteOnMyFeed(@Body userId: String?): Single<Response<Void>>

    /**
     * Undoes muteOnMyFeed, but takes the user id in the path.
     */
    @DELETE("v1/doNotSeeOnMyFeed/{userId}")
    fun seeOnMyFeed(@Path("userId") userId: String?): Single<Response<Void>>

    /**
     * The body converts to a single Boolean; a non-2xx response gives a null body.
     */
    @GET("v1/doNotSeeOnMyFeed/{userId}")
    fun getMutedOnMyFeed(@Path("userId") userId: String): Single<Response<Boolean>>

    /**
     * The path keeps a trailing slash, so the list URL ends in a slash.
     */
    @GET("v1/doNotSeeOnMyFeed/")
    fun getMutedUsers(@Query("take") take: Int, @Query("from") from: String?): Single<Response<PaginatedResults<Profile>>>
    // endregion

    // region ## CartItem
    @POST("v1/cart/item")
    fun createCart(@Body item: AddCartItem): Single<Response<Cart>>

    /**
     * Reads a purchase by its encoded cart token, passed as a query value.
     */
    @GET("v1/purchase")
    fun getPurchaseByEncodedCartToken(@Query("encodedCartToken") encodedCartToken: String): Single<Response<PurchaseCartResults>>

    /**
     * Shares the v1/purchases path with getPurchases; the query decides whether one payment is
     * looked up or a page is listed. Both return PurchaseCartResults.
     */
    @GET("v1/purchases")
    fun getPurchaseById(@Query("paymentId") paymentId: String): Single<Response<PurchaseCartResults>>

    /**
     * take is always sent and from is dropped when null.
     */
    @GET("v1/purchases")
    fun getPurchases(@Query("take") take: Int, @Query("from") from: String?): Single<Response<PurchaseCartResults>>
    // endregion

    // region ## Following

    @GET("v1/following")
    fun getFollowing(@Query("from") from: String?): Single<Response<PaginatedResults<Profile>>>

    /**
     * Same paging shape as getFollowing, but lists the caller's followers.
     */
    @GET("v1/followers")
    fun getFollowers(@Query("from") from: String?): Single<Response<PaginatedResults<Profile>>>

    /**
     * The Kotlin parameter search is sent as the username query value; null search or from values
     * are left out.
     */
    @GET("v1/friends")
    fun getFriends(@Query("username") search: String?, @Query("from") from: String?): Single<Response<PaginatedResults<Profile>>>

    /**
     * Same path as getFollowing; the required username and take turn the list into a search.
     */
    @GET("v1/following")
    fun searchOnMyFollowing(@Query("username") username: String, @Query("take") take: Int, @Query("from") from: String?): Single<Response<PaginatedResults<Profile>>>

    /**
     * Same path as getFollowers, narrowed by the username query value.
     */
    @GET("v1/followers")
    fun searchOnMyFollower(@Query("username") search: String, @Query("take") take: Int, @Query("from") from: String?): Single<Response<PaginatedResults<Profile>>>

    /**
     * Lists another user's followers; a null userId fails the call in Retrofit.
     */
    @GET("v1/users/{userId}/followers")
    fun getUserFollowers(@Path("userId") userId: String?, @Query("from") from: String?): Single<Response<PaginatedResults<Profile>>>

    /**
     * The same user-scoped path as getUserFollowers, narrowed by username.
     */
    @GET("v1/users/{userId}/followers")
    fun searchOnUserFollower(@Path("userId") userId: String, @Query("username") username: String, @Query("take") take: Int, @Query("from") from: String?): Single<Response<PaginatedResults<Profile>>>

    /**
     * The same user-scoped path as getUserFollowing, narrowed by username.
     */
    @GET("v1/users/{userId}/following")
    fun searchOnUserFollowing(@Path("userId") userId: String, @Query("username") username: String, @Query("take") take: Int, @Query("from") from: String?): Single<Response<PaginatedResults<Profile>>>

    /**
     * Lists another user's friends, paged with from.
     */
    @GET("v1/users/{userId}/friends")
    fun getUserFriends(@Path("userId") userId: String, @Query("from") from: String?): Single<Response<PaginatedResults<Profile>>>

    /**
     * Lists the accounts that another user follows.
     */
    @GET("v1/users/{userId}/following")
    fun getUserFollowing(@Path("userId") userId: String?, @Query("from") from: String?): Single<Response<PaginatedResults<Profile>>>

    /**
     * Follows the user named in the path.
     */
    @POST("v1/following/{userId}")
    fun follow(@Path("userId") userId: String?): Single<Response<Void>>

    /**
     * PATCH on the same resource as follow; the caller builds the JsonObject that carries the
     * notification setting.
     */
    @PATCH("v1/following/{userId}")
    fun followerNotification(@Path("userId") userId: String, @Body pushNotifiable: JsonObject): Single<Response<Void>>

    /**
     * Same path as follow; the DELETE verb makes it an unfollow.
     */
    @DELETE("v1/following/{userId}")
    fun unfollow(@Path("userId") userId: String?): Single<Response<Void>>
    //endregion

    // region ## Hashtags

    @GET("/v2/hashtags/search")
    fun searchHashtag(@Query("q") query: String?, @Query("from") from: String?): Single<Response<PaginatedResults<Hashtag>>>

    /**
     * Retrofit percent-encodes the name in the path, so a leading # in the name would be escaped,
     * not cut off as a URL fragment.
     */
    @GET("v1/hashtags/{hashtagName}")
    fun getHashTagsContent(@Path("hashtagName") hashtagName: String?, @Query("sortBy") sortBy: String?, @Query("exclude") exclude: String?,
                           @Query("take") take: Int, @Query("from") from: String?): Single<Response<PaginatedResults<IMediaItem>>>

    /**
     * Results are plain strings, not Hashtag objects as in searchHashtag.
     */
    @GET("v1/hashtags/suggestions")
    fun getHashTagsSuggestions(@Query("q") query: String?, @Query("locale") locale: String?, @Query("take") take: Int, @Query("from") from: String?): Single<Response<PaginatedResults<String>>>

    /**
     * Takes no from, so it only ever returns the first page of trending tags.
     */
    @GET("v1/hashtags/trending")
    fun getTrendingHashTags(@Query("locale") locale: String?, @Query("take") take: Int): Single<Response<PaginatedResults<String>>>

    // endregion

    // region ## Keak

    @POST("v1/keaks")
    fun createLiveStream(@Body livestream: LivestreamCreation): Single<Response<LivestreamResponse>>

    /**
     * Same path as the create calls, but a GET that returns a page of Keak.
     */
    @GET("v1/keaks")
    fun getKeaks(@Query("from") from: String?): Single<Response<PaginatedResults<Keak>>>

    /**
     * The v2 read returns IMediaItem, so the converter decides the concrete item type.
     */
    @GET("v2/keaks/{keakId}")
    fun getKeak(@Path("keakId") keakId: String?): Single<Response<IMediaItem>>

    /**
     * Same result type as getKeak, looked up by slug.
     */
    @GET("v2/keaks/slug/{slug}")
    fun getKeakBySlug(@Path("slug") slug: String?): Single<Response<IMediaItem>>

    /**
     * A fixed query is written after the path parameter, so every stats request includes the
     * stream stats flag.
     */
    @GET("v1/keaks/{targetId}/stats?withStreamStats=true")
    fun getKeakStats(@Path("targetId") targetId: String): Single<Response<KeakStats>>

    /**
     * Deletes by id; only the status code reports the outcome.
     */
    @DELETE("v1/keaks/{keakId}")
    fun deleteKeak(@Path("keakId") keakId: String?): Single<Response<Void>>

    /**
     * createLiveStream, createKeak and createClip all POST to v1/keaks; only the body type
     * differs, so the server can tell them apart only by the body's contents.
     */
    @POST("v1/keaks")
    fun createKeak(@Body keak: MediaProcessingKeak): Single<Response<KeakResponse>>

    /**
     * Returns the same KeakResponse as createKeak.
     */
    @POST("v1/keaks")
    fun createClip(@Body clip: MediaProcessingClip): Single<Response<KeakResponse>>

    /**
     * Starts with a slash, unlike deleteKeak and getKeak, so it resolves from the host root.
     */
    @PUT("/v1/keaks/{keakId}")
    fun updateKeak(@Path("keakId") keakId: String, @Body keak: KeakUpdate): Single<Response<Void>>

    /**
     * Keak likes live under the social path. A null timestamp leaves videoTimestamp out of the
     * query.
     */
    @POST("v1/social/keaks/{keakId}/like")
    fun likeKeak(@Path("keakId") keakId: String?, @Query("videoTimestamp") timestamp: Long?): Single<Response<JsonObject>>

    /**
     * Returns a plain list, not a page; either filter is dropped when null.
     */
    @GET("/v1/social/keaks/{keakId}/likeHistogram")
    fun getKeakLikeHistogram(@Path("keakId") keakId: String, @Query("createdAfter") createdAfter: String?, @Query("fromTimestamp") fromTimestamp: Long?): Single<Response<List<ValueHistogram>>>

    /**
     * Same social path as likeKeak; the verb selects unlike.
     */
    @DELETE("v1/social/keaks/{keakId}/like")
    fun unlikeKeak(@Path("keakId") keakId: String?): Single<Response<Void>>

    /**
     * Pages through likers on the v1 keak path, not the social one.
     */
    @GET("v1/keaks/{keakId}/likes")
    fun getKeakLikes(@Path("keakId") keakId: String?, @Query("from") from: String?): Single<Response<PaginatedResults<Like>>>

    /**
     * take is always sent, while from may be null.
     */
    @GET("v1/keaks/users/{userId}/questable")
    fun getQuestableProfileKeaks(@Path("userId") userId: String?, @Query("take") take: Int, @Query("from") from: String?): Single<Response<PaginatedResults<Keak>>>

    /**
     * Same shape as getQuestableProfileKeaks, on the sponsorable path.
     */
    @GET("v1/keaks/users/{userId}/sponsorable")
    fun getSponsorableProfileKeaks(@Path("userId") userId: String?, @Query("take") take: Int, @Query("from") from: String?): Single<Response<PaginatedResults<Keak>>>

    /**
     * Returns the profiles of users who commented on the keak.
     */
    @GET("v1/keaks/{keakId}/commentedBy")
    fun getKeakCommentedUsers(@Path("keakId") keakId: String?, @Query("from") from: String?): Single<Response<PaginatedResults<Profile>>>

    /**
     * Unlike getBattleShares, items are Share objects and from may be null.
     */
    @GET("v1/keaks/{keakId}/shares")
    fun getKeakShares(@Path("keakId") keakId: String?, @Query("from") from: String?): Single<Response<PaginatedResults<Share>>>

    /**
     * The query comes entirely from the params map.
     */
    @GET("v1/keaks/{keakId}/liveData")
    fun getLiveData(@Path("keakId") keakId: String, @QueryMap params: Map<String, String>): Single<Response<KeakLiveData>>

    /**
     * Returns IMediaItem entries; locale and from are dropped when null.
     */
    @GET("v1/keaks/lives/active")
    fun getActiveLives(@Query("locale") locale: String?, @Query("take") take: Int, @Query("from") from: String?): Single<Response<PaginatedResults<IMediaItem>>>

    /**
     * Pages through the keaks that one user liked.
     */
    @GET("v1/users/{userId}/keaks/liked")
    fun getUserLikedKeaks(@Path("userId") userId: String, @Query("from") from: String?): Single<Response<PaginatedResults<Keak>>>

    /**
     * A null affiliation token is left out of the query.
     */
    @POST("v1/keaks/{keakId}/view")
    fun viewKeak(@Path("keakId") keakId: String?, @Query("affiliationToken") token: String?): Single<Response<JsonObject>>

    /**
     * Records an instant share with a PUT.
     */
    @PUT("v1/keaks/{keakId}/shared")
    fun instantShareKeak(@Path("keakId") keakId: String?): Single<Response<Void>>

    /**
     * Differs from startLiveStreamKeak only by the /start suffix, and returns a LivestreamResponse
     * where that call returns nothing.
     */
    @PATCH("v1/keaks/livestream/{keakId}/start")
    fun startPendingLiveStream(@Path("keakId") keakId: String): Single<Response<LivestreamResponse>>

    // endregion

    // region ## Media

    @GET("v1/media/uploadUrl")
    fun getMediaUpload(@Query("type") type: String?): Single<Response<MediaUpload>>

    // endregion

    // region ## Mention
    @GET("v1/mentions/users")
    fun getUserMention(@Query("username") username: String?, @Query("mutualFollowsFirst") mutualFollowsFirst: Boolean, @Query("take") take: Int,
                       @Query("from") from: String?): Single<Response<PaginatedResults<UserMention>>>

    /**
     * Unlike getUserMention, it takes no username, only take and from.
     */
    @GET("v1/mentions/popular")
    fun getPopularMention(@Query("take") take: Int, @Query("from") from: String?): Single<Response<PaginatedResults<UserMention>>>
    // endregion

    // region ## Payment

    @GET
    fun getPaymentResult(@Url url: String): Single<Response<PaymentResult>>

    /**
     * Has no body, so Retrofit sends an empty POST.
     */
    @POST("v1/payment/coins")
    fun confirmCoinsPayment(): Single<Response<PaymentResult>>

    /**
     * Returns a plain list of bundles, not a paged result.
     */
    @GET("/v1/coins/bundles")
    fun availableCoinBundles(): Single<Response<List<CoinPackage>>>

    /**
     * Sends the confirmation body and returns the captured payment result.
     */
    @POST("v1/payment/paypal/confirmation")
    fun confirmPayPalPayment(@Body payPalReq: ConfirmPaypalPayment): Single<Response<PaymentCapturedResult>>

    /**
     * take is always sent; a null from asks for the first page.
     */
    @GET("v1/sponsored")
    fun getSponsored(@Query("take") take: Int, @Query("from") from: String?): Single<Response<PaginatedResults<Promotion>>>

    /**
     * Takes no arguments and returns the sponsoring price table.
     */
    @GET("v1/sponsorings/prices")
    fun getSponsoringPrices(): Single<Response<SponsoringPrices>>

    /**
     * The v2 and v1 triggers share body and response types; only the version in the path differs.
     */
    @POST("v2/payment/paypal/trigger")
    fun triggerPayPalPayment(@Body content: JsonObject): Single<Response<PayPalApproval>>

    /**
     * The direct variant on the v1 path, with the same JsonObject body.
     */
    @POST("v1/payment/paypal/trigger")
    fun triggerDirectPayPalPayment(@Body content: JsonObject): Single<Response<PayPalApproval>>
    // endregion

    // region ## Platform

    @GET
    fun getEmergencyContents(@Url emergencyContentURL: String): Single<Response<EmergencyContents>>

    /**
     * Starts with a slash, so the file is fetched from the host root, whatever path the base URL
     * has.
     */
    @GET("/emergencyStatus.json")
    fun getEmergencyStatus(): Single<Response<EmergencyStatus>>

    @GET
    @Streaming
    fun downloadFile(@Url url: String?): Single<Response<ResponseBody>>

    /**
     * deviceType is always sent.
     */
    @GET("v1/platform/config")
    fun getConfig(@Query("deviceType") deviceType: String): Single<Response<PlatformConfig>>

    /**
     * The file part is a non-null type, so every upload carries a file.
     */
    @Multipart
    @PUT("v1/users/{userId}/logUpload")
    fun uploadLogFile(@Path("userId") userId: String?, @Part file: MultipartBody.Part): Single<Response<Void>>

    /**
     * Takes no arguments and returns the client versions.
     */
    @GET("v1/platform/clientVersions")
    fun getClientVersions(): Single<Response<ClientVersions>>

    /**
     * The absolute Google reCAPTCHA address overrides the base URL. The params map is sent as
     * query values, not as a form body.
     */
    @POST("https://www.google.com/recaptcha/api/siteverify")
    fun verifyRecaptcha(@QueryMap params: MutableMap<String, String>): Single<Response<VerifyResponse>>
    // endregion

    // region ## Performers

    @GET("v1/performers")
    fun getPerformers(@Query("locale") locale: String?, @Query("take") take: Int, @Query("from") from: String?): Single<Response<PaginatedResults<Profile>>>

    // endregion

    // region ## PlayList
    @GET("/v2/playlists/users/{userId}")
    fun getUserPlaylists(@Path("userId") userId: String?, @QueryMap params: Map<String, String>): Single<Response<PaginatedResults<Playlist>>>

    /**
     * Reads from the v3 path, while the user-scoped list above uses v2.
     */
    @GET("v3/playlists")
    fun getMyPlaylists(@QueryMap params: Map<String, String>): Single<Response<PaginatedResults<Playlist>>>

    /**
     * Retrofit matches path values by name, so argument order does not need to follow the URL.
     */
    @GET("v1/users/{userId}/playlists/{playlistId}")
    fun getUserPlaylist(@Path("userId") userId: String?, @Path("playlistId") playlistId: String?): Single<Response<Playlist>>

    /**
     * The URL puts playlistId before userId, but the Kotlin parameters list userId first; the
     * names are what connect them.
     */
    @GET("v2/playlists/{playlistId}/users/{userId}/content")
    fun getUserPlaylistContent(@Path("userId") userId: String?, @Path("playlistId") playlistId: String?, @Query("from") from: String?): Single<Response<PaginatedResults<PlaylistElement>>>

    /**
     * Looks up one playlist by id.
     */
    @GET("v1/playlists/{playlistId}")
    fun getPlaylistById(@Path("playlistId") playlistId: String?): Single<Response<Playlist>>

    /**
     * Same result type as getPlaylistById, looked up by slug.
     */
    @GET("v1/playlists/slug/{slug}")
    fun getPlaylistBySlug(@Path("slug") playlistSlug: String?): Single<Response<Playlist>>

    /**
     * Pages through the playlist's subscribers.
     */
    @GET("v1/playlists/{playlistId}/subscribers")
    fun getPlaylistSubscribers(@Path("playlistId") playlistId: String?, @Query("from") from: String?): Single<Response<PaginatedResults<Profile>>>

    /**
     * The caller builds the details RequestBody, and its media type sets the part's content type.
     */
    @Multipart
    @POST("v2/playlists")
    fun createPlaylist(@Part("details") details: RequestBody): Single<Response<PlaylistCreationResponse>>

    /**
     * A null image leaves out the image part, so this call then sends the same request as the
     * overload without an image.
     */
    @Multipart
    @POST("v2/playlists")
    fun createPlaylist(@Part("details") details: RequestBody, @Part image: MultipartBody.Part?): Single<Response<PlaylistCreationResponse>>

    /**
     * A null image sends no image part, as in updateBeat, and keeps the playlist's image.
     */
    @Multipart
    @PUT("/v2/playlists/{playlistId}")
    fun updatePlaylist(@Path("playlistId") playlistId: String?, @Part("details") details: RequestBody, @Part image: MultipartBody.Part?): Single<Response<Void>>

    /**
     * Deletes by id; only the status code reports the outcome.
     */
    @DELETE("v1/playlists/{playlistId}")
    fun deletePlaylist(@Path("playlistId") playlistId: String?): Single<Response<Void>>

    /**
     * The JsonObject body names the content to add.
     */
    @PUT("v1/playlists/{playlistId}/content")
    fun addContentToPlaylist(@Path("playlistId") playlistId: String?, @Body body: JsonObject): Single<Response<Void>>

    /**
     * A move is a PUT on the element; the JsonObject body describes the new position.
     */
    @PUT("v1/playlists/{playlistId}/content/{elementId}")
    fun movePlaylistElement(@Path("playlistId") playlistId: String, @Path("elementId") elementId: String, @Body body: JsonObject): Single<Response<Void>>

    /**
     * Removes one element by its element id.
     */
    @DELETE("v1/playlists/{playlistId}/content/{elementId}")
    fun deletePlaylistElement(@Path("playlistId") playlistId: String?, @Path("elementId") elementId: String?): Single<Response<Void>>

    /**
     * The body type is declared inside PlaylistManager, so changing it also changes this request's
     * JSON.
     */
    @PUT("v1/playlists/{playlistId}/elements/order")
    fun orderPlaylistElement(@Path("playlistId") playlistId: String?, @Body request: PlaylistManager.UpdateOrderRequest): Single<Response<Void>>

    /**
     * take is always sent; from is dropped when null.
     */
    @GET("v1/playlists/{playlistId}/content")
    fun getPlaylistContent(@Path("playlistId") playlistId: String?, @Query("take") take: Int, @Query("from") from: String?): Single<Response<PaginatedResults<PlaylistElement>>>

    /**
     * Filters come from the params map.
     */
    @GET("v2/playlists/featured")
    fun getFeaturedPlaylists(@QueryMap params: Map<String, String>): Single<Response<PaginatedResults<Playlist>>>

    /**
     * Starts with a slash, so it resolves from the host root.
     */
    @GET("/v2/playlists/search")
    fun searchPlaylist(@QueryMap params: Map<String, String>): Single<Response<PaginatedResults<Playlist>>>

    /**
     * Subscribes with a POST on the subscription sub-resource.
     */
    @POST("v1/playlists/{playlistId}/subscription")
    fun subscribeToPlaylist(@Path("playlistId") playlistId: String?): Single<Response<Void>>

    /**
     * Same path as subscribeToPlaylist; the DELETE verb removes the subscription.
     */
    @DELETE("v1/playlists/{playlistId}/subscription")
    fun unsubscribeToPlaylist(@Path("playlistId") playlistId: String?): Single<Response<Void>>

    // endregion

    // region ## Profile

    @GET("v5/users/{userId}/profile")
    fun getProfileContents(@Path("userId") userId: String, @QueryMap params: Map<String, String>): Single<Response<ProfileContent>>

    /**
     * The slug form of getProfileContents; a null slug fails the call in Retrofit.
     */
    @GET("v5/users/slug/{userSlug}/profile")
    fun getProfileContentBySlug(@Path("userSlug") userSlug: String?, @QueryMap params: Map<String, String>): Single<Response<ProfileContent>>

    /**
     * One of several GET v1/users searches that differ only in their query keys.
     */
    @GET("v1/users")
    fun searchUsersByEmail(@Query("emailAddresses") emailAddresses: String, @Query("from") from: String?): Single<Response<PaginatedResults<Profile>>>

    /**
     * The Facebook access token is sent as a query value, so it is part of the request URL.
     */
    @GET("v1/users")
    fun searchUsersFromFacebook(@Query("facebookAccessToken") facebookToken: String, @Query("from") from: String?): Single<Response<PaginatedResults<Profile>>>

    /**
     * Shares the v2/account path with loadProfileCoinWallet; the flag is always sent as true or
     * false.
     */
    @GET("v2/account")
    fun getMyProfile(@Query("withSellerProperties") profileAsSeller: Boolean): Single<Response<Profile>>

    /**
     * acceptsBattlesOnly is a non-null Boolean and is always sent, while null username and from
     * are dropped.
     */
    @GET("v1/users")
    fun searchUsersByUsername(@Query("username") username: String?, @Query("from") from: String?, @Query("acceptsBattlesOnly") acceptsBattlesOnly: Boolean): Single<Response<PaginatedResults<Profile>>>

    /**
     * A null beatMakerOnly leaves that filter out completely, which differs from sending false.
     */
    @GET("v1/users")
    fun searchBeatmakerByUsername(@Query("username") username: String?, @Query("beatMakersOnly") beatMakerOnly: Boolean?, @Query("from") from: String?, @Query("acceptsBattlesOnly") acceptsBattlesOnly: Boolean): Single<Response<PaginatedResults<Profile>>>

    /**
     * Same v1/users path, filtered by role with a page size.
     */
    @GET("v1/users")
    fun searchUsersByRole(@Query("role") role: String?, @Query("take") take: Int, @Query("from") from: String?): Single<Response<PaginatedResults<Profile>>>

    /**
     * The search criteria travel in a POST body, not in the query.
     */
    @POST("v1/users/search")
    fun searchUsers(@Body search: SearchUsers): Single<Response<PaginatedResults<Profile>>>

    /**
     * Sends the ids in the body instead of the query.
     */
    @POST("v1/users/ids")
    fun searchUsersByIds(@Body search: SearchUsersByIds): Single<Response<PaginatedResults<Profile>>>

    /**
     * Looks up one user by id.
     */
    @GET("v1/users/{userId}")
    fun getUser(@Path("userId") userId: String?): Single<Response<Profile>>

    /**
     * Both parts are optional, so the details and the avatar can be updated separately or
     * together.
     */
    @Multipart
    @PUT("v1/profile")
    fun updateProfile(@Part("details") account: ProfileUpdate?, @Part avatar: MultipartBody.Part?): Single<Response<Void>>

    /**
     * Live content is always asked for through the fixed showLive flag.
     */
    @GET("v1/content/users/{userId}?showLive=true")
    fun getProfileVideos(@Path("userId") userId: String?, @Query("take") take: Int, @Query("from") from: String?): Single<Response<PaginatedResults<IMediaItem>>>

    @PATCH("v1/quests/{questId}/reminder")
    fun activeQuestReminder(@Path("questId") questId: String, @Body questRequest: JsonObject): Single<Response<Void>>
    // endregion

    // region ## Quests

    @POST("v1/quests/{questId}/optin")
    fun questOptIn(@Path("questId") questId: String): Single<Response<QuestOptInResponse>>

    /**
     * A body-less POST; only the status code reports the outcome.
     */
    @POST("v1/quests/{questId}/reward")
    fun questGetReward(@Path("questId") questId: String): Single<Response<Void>>

    /**
     * month and year are always sent as plain integers.
     */
    @GET("v1/quests/dailyLogin")
    fun getQuestDailyLogin(@Query("month") month: Int, @Query("year") year: Int): Single<Response<QuestDailyLogin>>

    /**
     * Pages through quests with take and from.
     */
    @GET("v1/quests")
    fun getQuests(@Query("take") take: Int, @Query("from") from: String?): Single<Response<PaginatedResults<Quest>>>

    /**
     * listType picks the list in the path; the items are IMediaItem.
     */
    @GET("v2/contentLists/{listType}/content")
    fun getContentLists(@Path("listType") listType: String, @Query("locale") locale: String?, @Query("take") take: Int, @Query("from") from: String?): Single<Response<PaginatedResults<IMediaItem>>>

    /**
     * The Kotlin parameter limit is sent as the take query value.
     */
    @GET("v2/quests/contributors/{targetType}/{targetId}")
    fun getQuestContributors(@Path("targetType") targetType: String,
                             @Path("targetId") targetId: String,
                             @Query("sortByDate") sortByDate: String?,
                             @Query("questType") questType: String?,
                             @Query("take") limit: Int,
                             @Query("from") from: String?): Single<Response<PaginatedResults<Contributor>>>

    /**
     * Looks up one quest by id.
     */
    @GET("v1/quests/{questId}")
    fun getQuest(@Path("questId") questId: String): Single<Response<Quest>>

    /**
     * The fixed flags include ended quests and opt-ins, and userId is always sent.
     */
    @GET("v1/quests?showEndedOptins=true&showEndedQuests=true")
    fun getQuestsByUser(@Query("userId") userId: String, @Query("type") type: String?, @Query("take") take: Int, @Query("from") from: String?): Single<Response<PaginatedResults<Quest>>>

    // endregion

    // region ## Search

    @GET("/v3/search/global?singlesResultCount=3&albumsResultCount=3")
    fun globalSearch(@Query("q") query: String?): Single<Response<SearchGlobalContent>>

    /**
     * Pages through recommended users with take and from.
     */
    @GET("v1/recommendedUsers")
    fun getRecommendedUsers(@Query("take") take: Int, @Query("from") from: String?): Single<Response<PaginatedResults<Profile>>>

    /**
     * showBeats is fixed in the path; mostRecentSpan and useDistance are always sent.
     */
    @GET("v1/smartfeed?showBeats=true")
    fun getSmartFeed(@Query("from") from: String?,
                     @Query("mostRecentSpan") mostRecentSpan: Int,
                     @Query("useDistance") useDistance: Boolean): Single<Response<PaginatedResults<FeedItem>>>

    /**
     * Starts with a slash, so it resolves from the host root.
     */
    @GET("/v1/keaks/search")
    fun searchKeak(@Query("q") query: String?, @Query("take") take: Int, @Query("from") from: String?): Single<Response<PaginatedResults<IMediaItem>>>

    // endregion

    // region ## Sponsorings

    @POST("v2/tip")
    fun sendTip(@Body tip: TipCreation): Single<Response<Void>>

    /**
     * Returns TippersWithSummary, not a PaginatedResults page.
     */
    @GET("v1/tip/tippers/{targetType}/{targetId}")
    fun getTippers(
        @Path("targetType") targetType: String,
        @Path("targetId") targetId: String,
        @Query("take") take: Int,
        @Query("from") from: String?
    ): Single<Response<TippersWithSummary>>
    // endregion

    // region ## Stats

    @GET("v1/content/{type}/{id}/dayByDayStats")
    fun getDayByDayStats(@Path("type") type: String, @Path("id") id: String, @Query("from") from: String?): Single<Response<List<DayByDayStats>>>

    // endregion

    // region ## Suggestions

    @GET("v1/suggestedUsers")
    fun getSuggestedUsers(@Query("from") from: String?): Single<Response<PaginatedResults<Profile>>>

    /**
     * Pages through discover users; locale and from are dropped when null.
     */
    @GET("v1/users/discover")
    fun getDiscoverUsers(@Query("locale") locale: String?, @Query("take") take: Int, @Query("from") from: String?): Single<Response<PaginatedResults<Profile>>>

    /**
     * showLive is fixed, so live items are always asked for.
     */
    @GET("v1/content/latest?showLive=true")
    fun getLastVideos(@Query("locale") locale: String?, @Query("take") take: Int, @Query("from") from: String?): Single<Response<PaginatedResults<IMediaItem>>>

    /**
     * Returns IMediaItem entries; getTalrevanBestOfAsFeed calls the same endpoint.
     */
    @GET("v1/content/keakrBestOf")
    fun getTalrevanBestOf(@Query("take") take: Int, @Query("from") from: String?): Single<Response<PaginatedResults<IMediaItem>>>

    /**
     * Same endpoint as getTalrevanBestOf. Only the type the converter builds the items into differs,
     * so both types must fit the shape the server returns.
     */
    @GET("v1/content/keakrBestOf")
    fun getTalrevanBestOfAsFeed(@Query("take") take: Int, @Query("from") from: String?): Single<Response<PaginatedResults<FeedItem>>>

    /**
     * Same locale, take and from shape as getLastVideos.
     */
    @GET("v1/content/popular")
    fun getTopVideos(@Query("locale") locale: String?, @Query("take") take: Int, @Query("from") from: String?): Single<Response<PaginatedResults<IMediaItem>>>
    // endregion

    // region ## Topics

    @GET("v1/topics/{topicId}")
    fun getTopicById(@Path("topicId") topicId: String): Single<Response<Topic>>

    /**
     * Same result type as getTopicById, looked up by slug.
     */
    @GET("v1/topics/slug/{slug}")
    fun getTopicBySlug(@Path("slug") topicSlug: String): Single<Response<Topic>>

    /**
     * Comments are read through the topic path, and the result type is TopicCommentResponse, not a
     * PaginatedResults.
     */
    @GET("v1/topics/{topicId}/comments")
    fun getTopicComments(@Path("topicId") topicId: String, @QueryMap params: Map<String, String>): Single<Response<TopicCommentResponse>>
    // endregion

    // region Firebase
    @GET("v1/account/firebase-auth")
    fun getFirebaseToken(): Single<ResponseBody>

    /**
     * The response echoes the notification type that was sent.
     */
    @POST("v1/platform/chatNotifications")
    fun postChatNotification(@Body notification: ChatMessageNotification): Single<Response<ChatMessageNotification>>


    /**
     * Starts a session and returns the Session object from the server.
     */
    @POST("v1/online")
    fun postSessionStart(@Body session: Session): Single<Response<Session>>

    /**
     * Ends a session by the id in the path.
     */
    @DELETE("v1/online/{sessionId}")
    fun postSessionEnd(@Path("sessionId") sessionId: String): Single<Response<Void>>
    // endregion

    // region Prizemoney
    @GET("v1/prizeMoneys/current")
    fun getCurrentPrizeMoney(): Single<Response<PrizeMoney>>

    /**
     * The order is take, from, locale, unlike most lists here, so argument order matters at call
     * sites.
     */
    @GET("v1/prizeMoneys")
    fun getPrizeMoneys(@Query("take") take: Int, @Query("from") from: String?, @Query("locale") locale: String?): Single<Response<PaginatedResults<PrizeMoney>>>

    /**
     * The v2 lookup by id.
     */
    @GET("v2/prizeMoneys/{prizeMoneyId}")
    fun getPrizeMoneyById(@Path("prizeMoneyId") prizeMoneyId: String?): Single<Response<PrizeMoney>>

    /**
     * Same result type as getPrizeMoneyById, looked up by slug.
     */
    @GET("v2/prizeMoneys/slug/{prizeMoneySlug}")
    fun getPrizeMoneyBySlug(@Path("prizeMoneySlug") prizeMoneySlug: String?): Single<Response<PrizeMoney>>

    /**
     * sortBy, from and contentType are each dropped when null.
     */
    @GET("v1/prizeMoneys/{id}/content")
    fun getContentPrizeMoney(@Path("id") id: String?, @Query("sortBy") sortBy: String?, @Query("take") take: Int, @Query("from") from: String?, @Query("contentType") contentType: String?): Single<Response<PaginatedResults<IMediaItem>>>

    /**
     * Three nullable path values; a null in any of them fails the call in Retrofit.
     */
    @POST("v1/prizeMoneys/{prizeMoneyId}/votes/{contentType}/{contentId}")
    fun votePrizeMoneyContent(@Path("prizeMoneyId") prizeMoneyId: String?, @Path("contentType") contentType: String?, @Path("contentId") contentId: String?): Single<Response<Void>>
    // endregion

    // region BO

    @GET("v11/games/homepage?requestedTopicsCount=1&requestedTopAlbumsCount=7&requestedTopSinglesCount=3&requestedPerformersCount=7&requestedLatestSinglesCount=3")
    fun getGameHomepageContents(@Query("locale") locale: String?): Single<Response<GamesHomepageContent>>

    /**
     * Starts with a slash, so it resolves from the host root.
     */
    @GET("/v1/content/availableStyles")
    fun getOnboardingStyles(@Query("from") from: String?): Single<Response<PaginatedResults<OnboardingStyle>>>
    // endregion

    // region AffiliateProgram
    @GET("v1/users/exist")
    fun checkUserExist(@QueryMap params: Map<String, String>): Single<Response<Boolean>>
    // endregion

    // region Youtube
    @GET("v1/google/canPostOnYoutube")
    fun canPostOnYoutube(@Query("googleAccessToken") googleToken: String): Single<Response<CanPostResponse>>
    // endregion
}
