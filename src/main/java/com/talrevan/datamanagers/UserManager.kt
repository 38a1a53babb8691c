/*
 * Wraps the backend user endpoints in RxJava streams and keeps the signed-in user's profile cached
 * in the default Realm. Most methods hand a service request to the API helper. Completable
 * wrappers drop the reply body. List methods read the continuation token from a PaginationHandler
 * when the request is built and write back the server's next token on success. Profile loaders
 * copy each fetched Profile into Realm and store its battle flag in PrefsManager; two of them fall
 * back to the Realm copy when the request fails. The contact search reads the device address book
 * first and sends the e-mails and phone numbers it finds.
 */
package com.talrevan.datamanagers

import android.content.Context
import android.net.Uri
import android.provider.ContactsContract
import com.facebook.AccessToken
import com.google.gson.JsonObject
import com.talrevan.app.R
import com.talrevan.models.IProfileBase
import com.talrevan.models.Profile
import com.talrevan.models.ProfileContent
import com.talrevan.models.ProfileUpdate
import com.talrevan.models.SearchUsers
import com.talrevan.models.SearchUsersByIds
import com.talrevan.models.authen.UserExist
import com.talrevan.network.talrevan.TalrevanApiHelper
import com.talrevan.network.talrevan.TalrevanService
import com.talrevan.toolbox.FileUtils
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.realm.Realm
import java.io.File
import java.util.Locale
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import timber.log.Timber

/**
 * Injected collaborators. Of these, only loadMyProfileCoinWallet touches mFinancialManager, where
 * it overwrites the coin wallet balance.
 */
class UserManager @Inject constructor(
    private val mTalrevanService: TalrevanService,
    private val mTalrevanApiHelper: TalrevanApiHelper,
    internal val mContext: Context,
    private val mFinancialManager: FinancialManager
) {

    /**
     * Returns the live Realm object bound to the caller's realm, or null when no Profile has that
     * id. The caller must keep the realm open while using it, and copy it out before closing the
     * realm.
     */
    fun getMyCachedProfile(realm: Realm, userId: String?): Profile? {
        return realm.where(Profile::class.java)
            .equalTo("id", userId)
            .findFirst()
    }

    /**
     * Completable.fromMaybe completes on either a value or empty, so the reply body is discarded
     * and only an error reaches the subscriber.
     */
    fun sendArtisteSpaceMail(): Completable {
        return Completable.fromMaybe(mTalrevanApiHelper.call(mTalrevanService.sendArtisteSpaceMail()))
    }

    fun requestEmailVerification(): Completable {
        return Completable.fromMaybe(mTalrevanApiHelper.call(mTalrevanService.requestEmailVerification()))
    }

    /**
     * userExist.toMapQuery() becomes the query string, and the Boolean from the server is passed
     * through unchanged.
     */
    fun checkUserExist(userExist: UserExist): Maybe<Boolean> {
        return mTalrevanApiHelper.call(mTalrevanService.checkUserExist(userExist.toMapQuery()))
    }

    /**
     * Sends the profile fields with an optional picture part in the same request.
     */
    fun updateProfile(profileUpdate: ProfileUpdate?, mImageUri: Uri?, context: Context): Completable {
        // Stays null unless the URI resolves to a File. In that case the request goes out with no
        // picture part and only the profile fields change.
        var body: MultipartBody.Part? = null
        mImageUri?.apply {
            FileUtils.getFile(context, mImageUri)?.apply {
                // The part is always labelled image/jpeg, whatever the file's real format, and
                // uses the file's own name and the form field "picture".
                val requestFile = this.asRequestBody("image/jpeg".toMediaType())
                body = MultipartBody.Part.createFormData("picture", this.name, requestFile)
            }
        }
        return Completable.fromMaybe(mTalrevanApiHelper.call(mTalrevanService.updateProfile(profileUpdate, body)))
    }

    /**
     * A new Maybe is built on every access. The cache read and avatar pref write below run right
     * away during the getter, not when the result is subscribed to.
     */
    val myProfileWithRealm: Maybe<Profile> get() {
        var myCachedProfile: Profile? = null
        // The profile is copied out of Realm because the managed object becomes unusable once
        // `use` closes this instance at the end of the block.
        Realm.getDefaultInstance().use { realm ->
            myCachedProfile = realm.where(Profile::class.java)
                .equalTo("id", PrefsManager.getTalrevanUserId())
                .findFirst()
                ?.let { realm.copyFromRealm(it) }
        }
        // On success, the fresh profile replaces the stored one by primary key, and its
        // acceptsBattles value is saved. This is the same write-back that myProfile,
        // loadMyProfileCoinWallet and loadMyProfileWithSellerProperties perform.
        return mTalrevanApiHelper.call(mTalrevanService.getMyProfile(false))
            .doOnSuccess { profileTmp ->
                Realm.getDefaultInstance().use { realm ->
                    realm.beginTransaction()
                    // copyToRealmOrUpdate needs an open transaction. That is why begin and commit
                    // wrap it, and why the commit must come before `use` closes the realm.
                    realm.copyToRealmOrUpdate(profileTmp)
                    realm.commitTransaction()
                }
                PrefsManager.setAcceptsBattles(profileTmp.acceptsBattles())
            }
            .let {
                // The error fallback is attached only when a cached copy exists. Without one, a
                // network failure reaches the subscriber as is. With one, the pref gets the cached
                // avatar URL even if the request later succeeds.
                if (null != myCachedProfile && myCachedProfile!!.isValid) {
                    // cache avatar url
                    PrefsManager.setAvatarUrl(myCachedProfile!!.pictureUrl)
                    // Any error from the request or from the Realm write in doOnSuccess is
                    // replaced by the detached cached copy, so subscribers cannot tell stale data
                    // from fresh.
                    return@let it.onErrorReturn { myCachedProfile }
                }
                return@let it
            }
    }

    /**
     * Same request and write-back as myProfileWithRealm, with no cache fallback, so every failure
     * is propagated.
     */
    val myProfile: Maybe<Profile> get() {
        return mTalrevanApiHelper.call(mTalrevanService.getMyProfile(false))
            .doOnSuccess { profileTmp ->
                Realm.getDefaultInstance().use { realm ->
                    realm.beginTransaction()
                    realm.copyToRealmOrUpdate(profileTmp)
                    realm.commitTransaction()
                }
                PrefsManager.setAcceptsBattles(profileTmp.acceptsBattles())
            }
    }

    /**
     * Fetches the profile through the coin wallet endpoint and caches it like the other profile
     * loaders.
     */
    fun loadMyProfileCoinWallet(): Maybe<Profile> {
        return mTalrevanApiHelper.call(mTalrevanService.loadProfileCoinWallet())
            .doOnSuccess { profileTmp ->
                if (profileTmp.profile?.financialDetails != null) {
                    // The balance is updated only when the nested financial details are present;
                    // otherwise FinancialManager keeps its previous value.
                    mFinancialManager.coinWalletBalance = profileTmp.profile!!.financialDetails!!.coinWalletBalance
                }
                Realm.getDefaultInstance().use { realm ->
                    realm.beginTransaction()
                    realm.copyToRealmOrUpdate(profileTmp)
                    realm.commitTransaction()
                }
                PrefsManager.setAcceptsBattles(profileTmp.acceptsBattles())
            }
    }

    /**
     * The true flag asks getMyProfile for the seller variant; myProfile and myProfileWithRealm
     * pass false.
     */
    fun loadMyProfileWithSellerProperties(): Maybe<Profile> {
        return mTalrevanApiHelper.call(mTalrevanService.getMyProfile(true))
            .doOnSuccess { profileTmp ->
                Realm.getDefaultInstance().use { realm ->
                    realm.beginTransaction()
                    realm.copyToRealmOrUpdate(profileTmp)
                    realm.commitTransaction()
                }
                PrefsManager.setAcceptsBattles(profileTmp.acceptsBattles())
            }
    }

    /**
     * Fetches any user by id. On failure it returns the stored copy of that user when one exists.
     */
    fun getUserProfile(userId: String?): Maybe<Profile> {
        // observeOn comes before doOnSuccess, so the Realm write and everything downstream run on
        // the Android main thread.
        return mTalrevanApiHelper.call(mTalrevanService.getUser(userId))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { profile ->
                Realm.getDefaultInstance().use { realm ->
                    realm.beginTransaction()
                    realm.copyToRealmOrUpdate(profile)
                    realm.commitTransaction()
                }
            }
            .let {
                // On error, the profile cached under the same id is copied out of a short-lived
                // realm. With no cached row, the original throwable is thrown again, so the
                // subscriber still sees a failure.
                return@let it.onErrorReturn { throwable ->
                    // fall back on the cached profile, if any
                    Realm.getDefaultInstance().use { realm ->
                        getMyCachedProfile(realm, userId)?.let { cached -> realm.copyFromRealm(cached) }
                            ?: throw throwable
                    }
                }
            }
    }

    /**
     * Block, unblock, follow and unfollow all take the target id as given and complete without a
     * value.
     */
    fun blockUser(userId: String?): Completable {
        return Completable.fromMaybe(mTalrevanApiHelper.call(mTalrevanService.blockUser(userId)))
    }

    fun unblockUser(userId: String?): Completable {
        return Completable.fromMaybe(mTalrevanApiHelper.call(mTalrevanService.unblockUser(userId)))
    }

    fun startFollowing(userId: String?): Completable {
        return Completable.fromMaybe(mTalrevanApiHelper.call(mTalrevanService.follow(userId)))
    }

    fun stopFollowing(userId: String?): Completable {
        return Completable.fromMaybe(mTalrevanApiHelper.call(mTalrevanService.unfollow(userId)))
    }

    // **********************************************************************************************
    // Followers
    // **********************************************************************************************
    fun getMyFollowers(paginationHandler: PaginationHandler): Maybe<List<IProfileBase>> {
        // Typical paged list: the token read here is fixed when the method runs, and doOnSuccess
        // stores the next one. Two calls started before the first succeeds therefore request the
        // same page.
        return mTalrevanApiHelper.call(
            mTalrevanService.getFollowers(
                paginationHandler.continuationToken
            )
        )
            .doOnSuccess { results -> paginationHandler.continuationToken = results.continuationToken }
            .map { results -> results.items }
            .flattenAsObservable { items -> items }
            .map<IProfileBase> { profile -> profile }
            .toList()
            .toMaybe()
    }

    /**
     * Same paging as getMyFollowers, but for the followers of the given user id.
     */
    fun getFollowers(paginationHandler: PaginationHandler, userId: String?): Maybe<List<IProfileBase>> {
        return mTalrevanApiHelper.call(
            mTalrevanService.getUserFollowers(
                userId,
                paginationHandler.continuationToken
            )
        )
            .doOnSuccess { results -> paginationHandler.continuationToken = results.continuationToken }
            .map { results -> results.items }
            .flattenAsObservable { items -> items }
            .map<IProfileBase> { profile -> profile }
            .toList()
            .toMaybe()
    }

    /**
     * Paged list of the accounts the signed-in user follows, with the same token handling as
     * getMyFollowers.
     */
    fun getMyFollowing(paginationHandler: PaginationHandler): Maybe<List<IProfileBase>> {
        return mTalrevanApiHelper.call(mTalrevanService.getFollowing(paginationHandler.continuationToken))
            .doOnSuccess { results -> paginationHandler.continuationToken = results.continuationToken }
            .map { results -> results.items }
            .flattenAsObservable { items -> items }
            .map<IProfileBase> { profile -> profile }
            .toList()
            .toMaybe()
    }

    /**
     * Paged list of the accounts the given user follows.
     */
    fun getFollowing(paginationHandler: PaginationHandler, userId: String?): Maybe<List<IProfileBase>> {
        return mTalrevanApiHelper.call(
            mTalrevanService.getUserFollowing(
                userId,
                paginationHandler.continuationToken
            )
        )
            .doOnSuccess { results -> paginationHandler.continuationToken = results.continuationToken }
            .map { results -> results.items }
            .flattenAsObservable { items -> items }
            .map<IProfileBase> { profile -> profile }
            .toList()
            .toMaybe()
    }

    /**
     * Items are returned as Profile without the IProfileBase upcast. An empty reply stays empty
     * here rather than becoming an empty list.
     */
    fun getMyFriends(paginationHandler: PaginationHandler, userId: String?): Maybe<List<Profile>> {
        return mTalrevanApiHelper.call(mTalrevanService.getFriends(userId, paginationHandler.continuationToken))
            .doOnSuccess { results -> paginationHandler.continuationToken = results.continuationToken }
            .map { results -> results.items }
    }

    /**
     * Paged list of blocked users, upcast like the followers lists.
     */
    fun getMyBlocked(paginationHandler: PaginationHandler): Maybe<List<IProfileBase>> {
        return mTalrevanApiHelper.call(
            mTalrevanService.getBlockedUsers(
                paginationHandler.continuationToken
            )
        )
            .doOnSuccess { results -> paginationHandler.continuationToken = results.continuationToken }
            .map { results -> results.items }
            .flattenAsObservable { items -> items }
            .map<IProfileBase> { profile -> profile }
            .toList()
            .toMaybe()
    }

    // **********************************************************************************************
    // Search
    // **********************************************************************************************
    fun searchUsers(paginationHandler: PaginationHandler, query: String?): Maybe<List<IProfileBase>> {
        // Username search. The trailing false is passed on unchanged to the service.
        return mTalrevanApiHelper.call(
            mTalrevanService.searchUsersByUsername(
                query,
                paginationHandler.continuationToken,
                false
            )
        )
            .doOnSuccess { results -> paginationHandler.continuationToken = results.continuationToken }
            .map { results -> results.items }
            .flattenAsObservable { items -> items }
            .map<IProfileBase> { profile -> profile }
            .toList()
            .toMaybe()
    }

    /**
     * Same username search against the beatmaker endpoint, with true passed as the second
     * argument. The result stays as List<Profile>.
     */
    fun searchBeatmaker(paginationHandler: PaginationHandler, query: String?): Maybe<List<Profile>> {
        return mTalrevanApiHelper.call(
            mTalrevanService.searchBeatmakerByUsername(
                query, true,
                paginationHandler.continuationToken,
                false
            )
        )
            .doOnSuccess { results -> paginationHandler.continuationToken = results.continuationToken }
            .map { results -> results.items }
    }

    /**
     * Paged beatmaker listing with no query. The page size is left to the service.
     */
    fun getBeatmakers(paginationHandler: PaginationHandler): Maybe<List<Profile>> {
        return mTalrevanApiHelper.call(
            mTalrevanService.getBeatmakers(
                paginationHandler.continuationToken
            )
        )
            .doOnSuccess { results -> paginationHandler.continuationToken = results.continuationToken }
            .map { results -> results.items }
    }

    /**
     * Matches the signed-in Facebook account's friends against app users, using the current
     * Facebook SDK access token.
     */
    fun searchUsersFromFacebook(paginationHandler: PaginationHandler): Maybe<List<IProfileBase>> {
        val accessToken = AccessToken.getCurrentAccessToken()
        // Without a Facebook session, an empty list is returned with no request made, and the
        // pagination token is left untouched.
        return if (null == accessToken) {
            Maybe.just(ArrayList())
        } else {
            mTalrevanApiHelper.call(
                mTalrevanService.searchUsersFromFacebook(
                    accessToken.token,
                    from = paginationHandler.continuationToken
                )
            )
                .doOnSuccess { results -> paginationHandler.continuationToken = results.continuationToken }
                .map { results -> results.items }
                .flattenAsObservable { items -> items }
                .map<IProfileBase> { profile -> profile }
                .toList()
                .toMaybe()
        }
    }

    /**
     * Reads both contact lists at call time on the calling thread, before anything subscribes.
     * Querying the contacts provider requires the READ_CONTACTS permission.
     */
    fun searchUsersFromContacts(paginationHandler: PaginationHandler, context: Context): Maybe<List<IProfileBase>> {
        val emailAddressList = getContactsEmailAddress(context)
        val phoneNumberList = getContactsPhoneNumber(context)

        // If the address book has neither e-mails nor phone numbers, the result is an empty list
        // with no request made.
        return if (emailAddressList.isEmpty() && phoneNumberList.isEmpty()) {
            Maybe.just(ArrayList())
        } else {
            mTalrevanApiHelper.call(
                mTalrevanService.searchUsers(
                    SearchUsers().apply {
                        // The full e-mail and phone lists are sent again on every page; between
                        // pages only `from` changes.
                        this.emailAddresses = emailAddressList
                        this.phoneNumbers = phoneNumberList
                        // Asks for up to 100 matches per page.
                        this.take = 100
                        this.from = paginationHandler.continuationToken
                    }
                )
            )
                .doOnSuccess { results -> paginationHandler.continuationToken = results.continuationToken }
                .map { results -> results.items }
                .flattenAsObservable { items -> items }
                .map<IProfileBase> { profile -> profile }
                .toList()
                .toMaybe()
        }
    }

    /**
     * Asks for 25 profiles per page.
     */
    fun getPopularBeatmakers(paginationHandler: PaginationHandler): Maybe<List<Profile>> {
        return mTalrevanApiHelper.call(
            mTalrevanService.getPopularBeatmakers(
                paginationHandler.continuationToken,
                25
            )
        )
            .doOnSuccess { results -> paginationHandler.continuationToken = results.continuationToken }
            .map { results -> results.items }
    }

    // **********************************************************************************************
    // Contacts address info
    // **********************************************************************************************
    private fun getContactsEmailAddress(context: Context): List<String> {
        // Builds the e-mail list in cursor order, keeping the first spelling of each address.
        val emailAddresses = ArrayList<String>()
        val seenAddresses = HashSet<String>()
        val cr = context.contentResolver
        val projection = arrayOf(
            ContactsContract.CommonDataKinds.Email.DATA,  //0
            ContactsContract.CommonDataKinds.Email.DISPLAY_NAME // 1
        )
        // NOT LIKE '' drops empty addresses. In SQL, a NULL value also fails this test and is
        // dropped.
        val selection =
            ContactsContract.CommonDataKinds.Email.DATA + " NOT LIKE ''"
        val sortOrder: String? =
            // names without '@' first
            "CASE WHEN ${ContactsContract.CommonDataKinds.Email.DISPLAY_NAME} NOT LIKE '%@%' THEN 1 ELSE 2 END, " +
                    // sort by name
                    ContactsContract.CommonDataKinds.Email.DISPLAY_NAME + ", " +
                    // sort by email
                    ContactsContract.CommonDataKinds.Email.DATA + " COLLATE NOCASE"
        // query may return null, for example when the provider is unavailable. The `cur?.use`
        // below then yields an empty list.
        val cur = cr.query(
            ContactsContract.CommonDataKinds.Email.CONTENT_URI, projection, selection,
            null, sortOrder
        )
        // `use` closes the cursor even if reading a row throws.
        cur?.use {
            if (it.moveToFirst()) {
                do {
                    // Column 0 is the address, matching its position in the projection. The
                    // display name column is never read here.
                    val emailAddress = it.getString(0)
                    // lowercase(Locale.US) keeps the key independent of the device locale, so
                    // letters such as 'I' fold the same way everywhere.
                    if (seenAddresses.add(emailAddress.lowercase(Locale.US))) {
                        emailAddresses.add(emailAddress)
                    }
                } while (it.moveToNext())
            }
        }
        Timber.d("emails: %s", emailAddresses)
        return emailAddresses
    }

    /**
     * Collects phone values in sort order with no de-duplication, so a number saved on two
     * contacts appears twice.
     */
    private fun getContactsPhoneNumber(context: Context): List<String> {
        val phoneNumbers = ArrayList<String>()
        val cr = context.contentResolver
        val projection = arrayOf(
            ContactsContract.CommonDataKinds.Phone.DATA4,  //0
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME // 1
        )
        val selection =
            ContactsContract.CommonDataKinds.Phone.DATA4 + " NOT LIKE ''"
        val sortOrder: String? =
            // names without '@' first
            "CASE WHEN ${ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME} NOT LIKE '%@%' THEN 1 ELSE 2 END, " +
                    // sort by name
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + ", " +
                    // sort by number
                    ContactsContract.CommonDataKinds.Phone.DATA + " COLLATE NOCASE"
        val cur = cr.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, selection,
            null, sortOrder
        )
        cur?.use {
            if (it.moveToFirst()) {
                do {
                    // Column 0 is the DATA4 value from the projection.
                    phoneNumbers.add(it.getString(0))
                } while (it.moveToNext())
            }
        }
        Timber.d("phones: %s", phoneNumbers)
        return phoneNumbers
    }

    // **********************************************************************************************
    // Discover
    // **********************************************************************************************
    fun getDiscoverUsers(locale: Locale?, paginationHandler: PaginationHandler): Maybe<List<Profile>> {
        // A null locale falls back to ContentManager.LOCAL_ALL. Otherwise Locale.toString() is
        // sent; for example, Locale("fr", "FR") becomes "fr_FR". 25 users are requested per page.
        return mTalrevanApiHelper.call(
            mTalrevanService.getDiscoverUsers(
                locale = locale?.toString() ?: ContentManager.LOCAL_ALL,
                take = 25,
                from = paginationHandler.continuationToken
            )
        )
            .doOnSuccess { results -> paginationHandler.continuationToken = results.continuationToken }
            .map { results -> results.items }
    }

    // **********************************************************************************************
    // Suggestions
    // **********************************************************************************************
    fun getSuggestions(paginationHandler: PaginationHandler): Maybe<List<IProfileBase>> {
        // Recommended users, 25 per page, upcast to IProfileBase.
        return mTalrevanApiHelper.call(
            mTalrevanService.getRecommendedUsers(
                25,
                paginationHandler.continuationToken
            )
        )
            .doOnSuccess { results -> paginationHandler.continuationToken = results.continuationToken }
            .map { results -> results.items }
            .flattenAsObservable { items -> items }
            .map<IProfileBase> { profile -> profile }
            .toList()
            .toMaybe()
    }

    // **********************************************************************************************
    // ProfileContent
    // **********************************************************************************************
    fun getProfileContent(userId: String, queryParams: ProfileQueryParams): Maybe<ProfileContent> {
        // This overwrites the caller's showTippers on every call, so the value passed in is
        // ignored and the caller's object keeps the new value afterwards. For example, showTippers
        // = false for another user is still sent as "true".
        queryParams.showTippers = true
        // tippers are hidden on the official account
        if ("6707985743" == userId) {
            // The same literal is compared in isTalrevanOfficial, so the two must be changed
            // together.
            queryParams.showTippers = false
        }
        // Only flags that are non-null after the override are sent, as built by
        // ProfileQueryParams.toMapQuery.
        return mTalrevanApiHelper.call(mTalrevanService.getProfileContents(userId, queryParams.toMapQuery()))
    }

    /**
     * Unlike getProfileContent, the caller's query flags are sent exactly as given.
     */
    fun getProfileContentBySlug(slug: String?, queryParams: ProfileQueryParams): Maybe<ProfileContent> {
        return mTalrevanApiHelper.call(
            mTalrevanService.getProfileContentBySlug(
                slug,
                queryParams.toMapQuery()
            )
        )
    }

    // **********************************************************************************************
    // Notifications
    // **********************************************************************************************
    fun followerNotification(userId: String, jsonObject: JsonObject): Completable {
        // The JSON object goes to the service unchanged; this wrapper neither checks nor adds
        // fields.
        return Completable.fromMaybe(mTalrevanApiHelper.call(mTalrevanService.followerNotification(userId, jsonObject)))
    }

    /**
     * Both account requests carry no arguments and complete without a value.
     */
    fun requestGdprData(): Completable {
        return Completable.fromMaybe(mTalrevanApiHelper.call(mTalrevanService.requestGdprData()))
    }

    fun suspendUserAccount(): Completable {
        return Completable.fromMaybe(mTalrevanApiHelper.call(mTalrevanService.suspendUserAccount()))
    }

    /**
     * Unmuting calls seeOnMyFeed. Its counterpart muteUser calls muteOnMyFeed.
     */
    fun unmuteUser(userId: String?): Completable {
        return Completable.fromMaybe(mTalrevanApiHelper.call(mTalrevanService.seeOnMyFeed(userId)))
    }

    /**
     * Muted users, 15 per page.
     */
    fun getMutedUsers(paginationHandler: PaginationHandler): Maybe<List<IProfileBase>> {
        return mTalrevanApiHelper.call(
            mTalrevanService.getMutedUsers(
                15,
                paginationHandler.continuationToken
            )
        )
            .doOnSuccess { results -> paginationHandler.continuationToken = results.continuationToken }
            .map { results -> results.items }
            .flattenAsObservable { items -> items }
            .map<IProfileBase> { profile -> profile }
            .toList()
            .toMaybe()
    }

    /**
     * Users with the role "AMBASSADOR", 24 per page.
     */
    fun getAmbassadors(paginationHandler: PaginationHandler): Maybe<List<IProfileBase>> {
        return mTalrevanApiHelper.call(
            mTalrevanService.searchUsersByRole(
                "AMBASSADOR",
                24,
                paginationHandler.continuationToken
            )
        )
            .doOnSuccess { results -> paginationHandler.continuationToken = results.continuationToken }
            .map { results -> results.items }
            .flattenAsObservable { items -> items }
            .map<IProfileBase> { profile -> profile }
            .toList()
            .toMaybe()
    }

    // **********************************************************************************************
    // User Manage
    // **********************************************************************************************

    fun muteUser(userId: String?): Completable {
        // Mutes the given user by calling muteOnMyFeed.
        return Completable.fromMaybe(mTalrevanApiHelper.call(mTalrevanService.muteOnMyFeed(userId)))
    }

    // **********************************************************************************************
    // User Mgt search
    // **********************************************************************************************

    fun searchMyFollowers(query: String, paginationHandler: PaginationHandler): Maybe<List<IProfileBase>> {
        // The query is matched against the signed-in user's followers, 15 per page. Paging must
        // restart when the query text changes, because the token belongs to the earlier query.
        return mTalrevanApiHelper.call(
            mTalrevanService.searchOnMyFollower(
                query,
                15,
                paginationHandler.continuationToken
            )
        )
            .doOnSuccess { results -> paginationHandler.continuationToken = results.continuationToken }
            .map { results -> results.items }
            .flattenAsObservable { items -> items }
            .map<IProfileBase> { profile -> profile }
            .toList()
            .toMaybe()
    }

    /**
     * Same filtered paging as searchMyFollowers, over the accounts the signed-in user follows.
     */
    fun searchMyFollowing(query: String, paginationHandler: PaginationHandler): Maybe<List<IProfileBase>> {
        return mTalrevanApiHelper.call(
            mTalrevanService.searchOnMyFollowing(
                query,
                15,
                paginationHandler.continuationToken
            )
        )
            .doOnSuccess { results -> paginationHandler.continuationToken = results.continuationToken }
            .map { results -> results.items }
            .flattenAsObservable { items -> items }
            .map<IProfileBase> { profile -> profile }
            .toList()
            .toMaybe()
    }


    /**
     * Filters another user's followers by username, 15 per page, with the same token rule as
     * searchMyFollowers.
     */
    fun searchUserFollowers(
        userId: String,
        query: String,
        paginationHandler: PaginationHandler

    ): Maybe<List<IProfileBase>> {
        return mTalrevanApiHelper.call(
            mTalrevanService.searchOnUserFollower(
                userId = userId,
                username = query,
                take = 15,
                from = paginationHandler.continuationToken
            )
        )
            .doOnSuccess { results -> paginationHandler.continuationToken = results.continuationToken }
            .map { results -> results.items }
            .flattenAsObservable { items -> items }
            .map<IProfileBase> { profile -> profile }
            .toList()
            .toMaybe()
    }

    /**
     * Filters the accounts another user follows by username, 15 per page.
     */
    fun searchUserFollowing(
        userId: String,
        query: String,
        paginationHandler: PaginationHandler
    ): Maybe<List<IProfileBase>> {
        return mTalrevanApiHelper.call(
            mTalrevanService.searchOnUserFollowing(
                userId = userId,
                username = query,
                take = 15,
                from = paginationHandler.continuationToken
            )
        )
            .doOnSuccess { results -> paginationHandler.continuationToken = results.continuationToken }
            .map { results -> results.items }
            .flattenAsObservable { items -> items }
            .map<IProfileBase> { profile -> profile }
            .toList()
            .toMaybe()
    }

    fun uploadLogFile(userId: String?, logs: File): Maybe<Void> {
        val logFilePart = MultipartBody.Part.createFormData("logfile", logs.name, logs.asRequestBody("text/*".toMediaType()))
        return mTalrevanApiHelper.call(mTalrevanService.uploadLogFile(userId, logFilePart))
    }

    /**
     * Ids are sent prefixed, and take sets the page size.
     */
    fun searchUsersByIds(ids: List<String>, paginationHandler: PaginationHandler, take: Int): Maybe<List<Profile>> {
        val searchRequest = SearchUsersByIds()
        for (id in ids) {
            // Each bare id gets the "users/" prefix; for example, "42" is sent as "users/42". An
            // empty id list still triggers a request.
            searchRequest.userIds.add("users/$id")
        }
        searchRequest.take = take
        searchRequest.from = paginationHandler.continuationToken

        return mTalrevanApiHelper.call(mTalrevanService.searchUsersByIds(searchRequest))
            .doOnSuccess { results -> paginationHandler.continuationToken = results.continuationToken }
            .map { results -> results.items }
    }

    /**
     * A null locale means ContentManager.LOCAL_ALL. Otherwise Locale.toString() is sent, with 25
     * performers per page.
     */
    fun getPerformers(locale: Locale?, paginationHandler: PaginationHandler): Maybe<List<Profile>> {
        return mTalrevanApiHelper.call(
            mTalrevanService.getPerformers(
                locale?.toString() ?: ContentManager.LOCAL_ALL, 25, paginationHandler.continuationToken
            )
        )
            .doOnSuccess { results -> paginationHandler.continuationToken = results.continuationToken }
            .map { results -> results.items }
    }

    /**
     * Mutable set of optional content flags. A null flag is left out of the request entirely,
     * which differs from sending false.
     */
    class ProfileQueryParams {
        var showLive: Boolean? = null
        var includeSubscriptions: Boolean? = null
        var showTippers: Boolean? = null
        var showQuests: Boolean? = null
        var showSingles: Boolean? = null
        var showAlbums: Boolean? = null

        /**
         * Every argument defaults to null, so callers can set any subset by name, for example
         * ProfileQueryParams(showLive = true).
         */
        constructor(
            showLive: Boolean? = null, includeSubscriptions: Boolean? = null, showTippers: Boolean? = null,
            showQuests: Boolean? = null, showSingles: Boolean? = null, showAlbums: Boolean? = null
        ) {
            this.showLive = showLive
            this.includeSubscriptions = includeSubscriptions
            this.showTippers = showTippers
            this.showQuests = showQuests
            this.showSingles = showSingles
            this.showAlbums = showAlbums
        }

        /**
         * Adds only the non-null flags, as "true" or "false" strings. ProfileQueryParams(showLive
         * = true) yields {showLive=true}, and a default instance yields an empty map. HashMap
         * gives no key order.
         */
        fun toMapQuery(): Map<String, String> {
            val map: MutableMap<String, String> = HashMap()
            showLive?.let {
                map["showLive"] = it.toString()
            }
            includeSubscriptions?.let {
                map["includeSubscriptions"] = it.toString()
            }
            showTippers?.let {
                map["showTippers"] = it.toString()
            }
            showQuests?.let {
                map["showQuests"] = it.toString()
            }
            showSingles?.let {
                map["showSingles"] = it.toString()
            }
            showAlbums?.let {
                map["showAlbums"] = it.toString()
            }
            return map
        }
    }

    companion object {

        /**
         * Plain equality with the stored user id from PrefsManager.
         */
        @JvmStatic
        fun isMe(userId: String?): Boolean {
            return PrefsManager.getTalrevanUserId() == userId
        }

        /**
         * Exact, case-sensitive match against that literal id.
         */
        @JvmStatic
        fun isTalrevan(userId: String?): Boolean {
            // The backslash keeps "$talrevan" a literal string instead of a Kotlin template.
            return "\$talrevan" == userId
        }

        fun isTalrevanOfficial(userId: String?): Boolean {
            val talrevanOfficial = "6707985743"
            return talrevanOfficial == userId
        }

        /**
         * Opens and closes its own realm, so it returns a detached copy that is safe to keep after
         * the call, or null when nothing is cached.
         */
        @JvmStatic
        fun getMyCachedProfile(): Profile? {
            var profile: Profile? = null
            Realm.getDefaultInstance().use { realm ->
                profile = realm.where(Profile::class.java)
                    .equalTo("id", PrefsManager.getTalrevanUserId())
                    .findFirst()
                // Copying must happen inside the `use` block, because the managed result is
                // invalid once the realm closes.
                if (profile != null) {
                    profile = realm.copyFromRealm(profile)
                }
            }
            return profile
        }

        /**
         * Maps a category code to its localized label. Null and unknown codes fall back to the
         * validr string.
         */
        fun getCategoryName(context: Context, category: String?): String {
            return when (category) {
                "VALIDR" -> context.getString(R.string.landing_categoriessignup_validr)
                "RAPR" -> context.getString(R.string.landing_categoriessignup_rappr)
                "SINGR" -> context.getString(R.string.landing_categoriessignup_singr)
                "DANCR" -> context.getString(R.string.landing_categoriessignup_dancr)
                "CLIQR" -> context.getString(R.string.landing_categoriessignup_validr)
                "SLAMR" -> context.getString(R.string.landing_categoriessignup_slamr)
                "BEATBOXR" -> context.getString(R.string.landing_categoriessignup_beatboxr)
                "BEATMAKR" -> context.getString(R.string.landing_categoriessignup_beatmakr)
                "DJ" -> context.getString(R.string.landing_categoriessignup_dj)
                else -> context.getString(R.string.landing_categoriessignup_validr)
            }
        }
    }
}
