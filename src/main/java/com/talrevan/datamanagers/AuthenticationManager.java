/*
 * Builds each request through mTalrevanApiHelper.call and attaches the local bookkeeping as
 * doOnSuccess, doOnComplete or doOnTerminate steps, so that work happens only when a caller
 * subscribes and the call gets that far. Every sign-in route ends in startSession, and signOut
 * ends in endSession, which also runs resetAll. Phone verification is a two-step sequence that
 * shares state through Prefs: requestPhoneVerification stores the formatted number right away and
 * the request id when the call succeeds, and checkVerificationCodeForSignUp later sends that
 * stored id with the code. updateAccount is the only method here that subscribes on its own.
 */
package com.talrevan.datamanagers;

import android.content.Context;
import android.util.Base64;

import com.talrevan.TalrevanApp;
import com.talrevan.models.AccountUpdate;
import com.talrevan.models.Fingerprint;
import com.talrevan.models.NativePasswordReset;
import com.talrevan.models.NotificationsConfig;
import com.talrevan.models.UserSignUp;
import com.talrevan.models.authen.IdentityType;
import com.talrevan.models.authen.PhoneNumberAuthenRequest;
import com.talrevan.models.authen.PhoneNumberAuthenResponse;
import com.talrevan.models.authen.PhoneNumberChallengeRequest;
import com.talrevan.models.authen.UpdateUserIdentity;
import com.talrevan.models.authen.UserSignIn;
import com.talrevan.models.authen.UserSignInResponse;
import com.talrevan.models.recaptcha.VerifyRequest;
import com.talrevan.models.recaptcha.VerifyResponse;
import com.talrevan.network.talrevan.TalrevanAccessTokenInterceptor;
import com.talrevan.network.talrevan.TalrevanApiHelper;
import com.talrevan.network.talrevan.TalrevanService;
import com.talrevan.toolbox.Prefs;
import com.talrevan.toolbox.ZenDeskUtils;
import com.talrevan.toolbox.encryption.EncryptService;
import com.talrevan.toolbox.encryption.EncryptionUtils;
import com.talrevan.toolbox.logging.TalrevanLog;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import javax.inject.Inject;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.schedulers.Schedulers;

/**
 * Signs the user in and out and keeps the session: every route that returns a UserSignInResponse
 * stores its access token, user id and identity type in PrefsManager and hands the token to the
 * interceptor. What the sign-in and verification screens share (e-mail, region code, national
 * number, the pending phone request) is kept in Prefs, because each screen gets its own instance.
 */
public class AuthenticationManager {

    /**
     * These five keys are the full set that resetAll removes.
     */
    private static final String KEY_SAVED_EMAIL = "authSavedEmail";
    private static final String KEY_SAVED_REGION_CODE = "authSavedRegionCode";
    private static final String KEY_SAVED_NATIONAL_NUMBER = "authSavedNationalNumber";
    private static final String KEY_FORMATTED_PHONE_NUMBER = "authFormattedPhoneNumber";
    private static final String KEY_REQUEST_ID = "authPhoneRequestId";

    private final Context mContext;
    private final TalrevanApiHelper mTalrevanApiHelper;
    private final TalrevanService mTalrevanService;
    private final TalrevanAccessTokenInterceptor mAccessTokenInterceptor;
    private final UserManager mUserManager;
    private final AnalyticsManager mAnalyticsManager;
    private final FirebaseMessengerManager mFirebaseMessengerManager;
    private final CacheManager mCacheManager;
    private final SessionManager mSessionManager;
    private final TalrevanApp mTalrevanApp;

    @Inject
    public AuthenticationManager(Context context, TalrevanApiHelper talrevanApiHelper,
            TalrevanService talrevanService, TalrevanAccessTokenInterceptor accessTokenInterceptor,
            UserManager userManager, AnalyticsManager analyticsManager,
            FirebaseMessengerManager firebaseMessengerManager, CacheManager cacheManager,
            SessionManager sessionManager, TalrevanApp talrevanApp) {
        mContext = context;
        mTalrevanApiHelper = talrevanApiHelper;
        mTalrevanService = talrevanService;
        mAccessTokenInterceptor = accessTokenInterceptor;
        mUserManager = userManager;
        mAnalyticsManager = analyticsManager;
        mFirebaseMessengerManager = firebaseMessengerManager;
        mCacheManager = cacheManager;
        mSessionManager = sessionManager;
        mTalrevanApp = talrevanApp;
    }

    // region Session

    public Maybe<UserSignInResponse> signIn(UserSignIn userSignIn) {
        // Nothing is stored when the Maybe completes empty or fails; only an emitted response
        // starts the session.
        return mTalrevanApiHelper.call(mTalrevanService.signIn(userSignIn))
                .doOnSuccess(response -> {
                    startSession(response, userSignIn.getIdentityType());
                    if (IdentityType.FACEBOOK.equals(userSignIn.getIdentityType())) {
                        // The external token is kept only for that identity type.
                        PrefsManager.setFacebookToken(userSignIn.getFacebookAccessToken());
                    }
                    // Keeps native credentials for signing back in when the token is refused.
                    EncryptService.Companion.startService(mContext, userSignIn);
                });
    }

    public Maybe<UserSignInResponse> createAccount(UserSignUp userSignUp) {
        return mTalrevanApiHelper.call(mTalrevanService.createAccount(userSignUp))
                .doOnSuccess(response -> {
                    startSession(response, userSignUp.getIdentityType());
                    EncryptService.Companion.startService(mContext, userSignUp);
                });
    }

    /** Re-attaches the anonymous account known by this browser fingerprint. */
    public Maybe<UserSignInResponse> signInByFingerprint(String fingerprint) {
        // Always starts an anonymous session, whatever the response holds.
        return mTalrevanApiHelper.call(mTalrevanService.signInByFingerprint(new Fingerprint(fingerprint)))
                .doOnSuccess(response -> startSession(response, IdentityType.ANONYMOUS));
    }

    public Maybe<UserSignInResponse> signInToAnonymousAccountByCartToken(String encodedCartToken) {
        // The body carries only the anonymous identity and the device id; the cart token goes as a
        // separate argument.
        UserSignIn userSignIn = new UserSignIn();
        userSignIn.setIdentityType(IdentityType.ANONYMOUS);
        userSignIn.setDeviceId(PrefsManager.getDeviceId());
        return mTalrevanApiHelper.call(mTalrevanService.signInWithCartToken(encodedCartToken, userSignIn))
                .doOnSuccess(response -> startSession(response, IdentityType.ANONYMOUS));
    }

    /**
     * Takes the Base64 access token a payment returns, then loads the profile it belongs to to
     * learn the user id.
     */
    public Completable decodeAccessTokenAndSignIn(String encodedAccessToken) {
        // Deferred so the decoding and the writes happen at subscription, and a Base64.decode
        // error for bad input reaches the subscriber as onError instead of being thrown to the
        // caller.
        return Completable.defer(() -> {
            // trim drops surrounding whitespace such as a trailing newline left in the encoded
            // payload.
            String accessToken = new String(Base64.decode(encodedAccessToken, Base64.DEFAULT), StandardCharsets.UTF_8).trim();
            // Stored before the profile is loaded; the user id comes only from that profile's id,
            // and only if it loads.
            PrefsManager.setTalrevanAccessToken(accessToken);
            mAccessTokenInterceptor.setAccessToken(accessToken);
            return Completable.fromMaybe(mUserManager.getMyProfile()
                    .doOnSuccess(profile -> PrefsManager.setTalrevanUserId(profile.getId())));
        });
    }

    /** Ends the session on the server; the local session is dropped whether that succeeds or not. */
    public Completable signOut() {
        // doOnTerminate runs on both completion and error, and the server's error still reaches
        // the subscriber after the local data is cleared.
        return mTalrevanService.signOut().doOnTerminate(this::endSession);
    }

    private void startSession(UserSignInResponse response, String requestedIdentityType) {
        // The identity type in the response wins; the one sent in the request is the fallback when
        // the response has none.
        String identityType = response.getIdentityType() != null ? response.getIdentityType() : requestedIdentityType;
        PrefsManager.setTalrevanAccessToken(response.getAccessToken());
        PrefsManager.setTalrevanUserId(response.getUserId());
        PrefsManager.setUserIdentityType(identityType);
        // The anonymous flag follows the resolved type, so it is cleared when a non-anonymous
        // identity signs in.
        PrefsManager.setHasAnonymousAccount(IdentityType.ANONYMOUS.equals(identityType));
        mAccessTokenInterceptor.setAccessToken(response.getAccessToken());
        ZenDeskUtils.INSTANCE.setIdentity();
    }

    private void endSession() {
        mFirebaseMessengerManager.setUserOffline();
        mFirebaseMessengerManager.signOut();
        mAccessTokenInterceptor.clearAccessToken();
        // Token, user id, identity type and external token are all set to null, so checks for a
        // stored token see no account.
        PrefsManager.setTalrevanAccessToken(null);
        PrefsManager.setTalrevanUserId(null);
        PrefsManager.setUserIdentityType(null);
        PrefsManager.setFacebookToken(null);
        PrefsManager.setHasAnonymousAccount(false);
        mCacheManager.clear();
        mAnalyticsManager.reset();
        // Stops a pending daily-login validation from running for the user who signed out.
        mTalrevanApp.cancelDailyLoginTimer();
        // Also drops any saved form values and the pending phone request.
        resetAll();
    }

    // endregion

    // region Account

    /** Turns the current (anonymous) account into one with the given identity. */
    public Completable updateIdentity(UpdateUserIdentity updateUserIdentity) {
        // doOnComplete fires when the call succeeds and also when it completes empty, so the new
        // identity is recorded in both cases.
        return Completable.fromMaybe(mTalrevanApiHelper.call(mTalrevanService.updateIdentity(updateUserIdentity)))
                .doOnComplete(() -> {
                    PrefsManager.setUserIdentityType(updateUserIdentity.getIdentityType());
                    // An update to a non-anonymous identity clears the anonymous flag.
                    PrefsManager.setHasAnonymousAccount(IdentityType.ANONYMOUS.equals(updateUserIdentity.getIdentityType()));
                    if (IdentityType.FACEBOOK.equals(updateUserIdentity.getIdentityType())) {
                        PrefsManager.setFacebookToken(updateUserIdentity.getFacebookAccessToken());
                    }
                    EncryptService.Companion.startService(mContext, updateUserIdentity);
                })
                // The cached own profile still holds the anonymous account's name: load the new one, as a sign-in does.
                .andThen(Completable.fromMaybe(mUserManager.getMyProfile()).onErrorComplete());
    }

    public Completable resetPassword(String email) {
        // Any response body is discarded; only success or error reaches the caller.
        return Completable.fromMaybe(mTalrevanApiHelper.call(mTalrevanService.resetPassword(new NativePasswordReset(email))));
    }

    /** Sends the new push token; the caller does not wait, so the request is started here. */
    public void updateAccount(String pushNotificationToken) {
        NotificationsConfig config = new NotificationsConfig();
        config.setPushNotificationToken(pushNotificationToken);
        AccountUpdate accountUpdate = new AccountUpdate();
        accountUpdate.setNotificationsConfig(config);
        // Runs on the io scheduler and the Disposable is not kept, so the request cannot be
        // cancelled; errors are only logged.
        mTalrevanApiHelper.call(mTalrevanService.updateAccount(accountUpdate))
                .subscribeOn(Schedulers.io())
                .subscribe(ignored -> { }, TalrevanLog::addLog);
    }

    // endregion

    // region Phone verification

    public Maybe<PhoneNumberAuthenResponse> requestPhoneVerificationForSignUp(String formattedPhoneNumber) {
        return requestPhoneVerification(formattedPhoneNumber, true);
    }

    public Maybe<PhoneNumberAuthenResponse> requestPhoneVerificationForSignIn(String formattedPhoneNumber) {
        return requestPhoneVerification(formattedPhoneNumber, false);
    }

    private Maybe<PhoneNumberAuthenResponse> requestPhoneVerification(String formattedPhoneNumber, boolean forSignUp) {
        // Stored as soon as the method is called, before any subscription, and kept even if the
        // request then fails.
        putString(KEY_FORMATTED_PHONE_NUMBER, formattedPhoneNumber);
        // The request carries the number both as given and in encoded form.
        PhoneNumberAuthenRequest request = new PhoneNumberAuthenRequest(formattedPhoneNumber,
                EncryptionUtils.Companion.encodePhoneNumber(formattedPhoneNumber));
        return mTalrevanApiHelper.call(forSignUp
                        ? mTalrevanService.requestPhoneVerificationForSignUp(request)
                        : mTalrevanService.requestPhoneVerificationForSignIn(request))
                .doOnSuccess(response -> putString(KEY_REQUEST_ID, response.getRequestId()));
    }

    public Completable checkVerificationCodeForSignUp(String challenge) {
        return Completable.fromMaybe(mTalrevanApiHelper.call(mTalrevanService.checkVerificationCodeForSignUp(
                new PhoneNumberChallengeRequest(getRequestId(), challenge))));
    }

    public Maybe<VerifyResponse> verifyRecaptcha(String secretKey, String tokenResult) {
        // The query map is copied into a HashMap before it is passed to the service.
        return mTalrevanApiHelper.call(mTalrevanService.verifyRecaptcha(
                new HashMap<>(new VerifyRequest(secretKey, tokenResult, null).toMapQuery())));
    }

    public String getRequestId() {
        // null when no request has succeeded since the last resetAll.
        return Prefs.INSTANCE.getString(KEY_REQUEST_ID, null);
    }

    public String getFormattedPhoneNumber() {
        return Prefs.INSTANCE.getString(KEY_FORMATTED_PHONE_NUMBER, null);
    }

    // endregion

    // region Saved form values

    public String getSavedEmail() {
        return Prefs.INSTANCE.getString(KEY_SAVED_EMAIL, null);
    }

    public void setSavedEmail(String email) {
        putString(KEY_SAVED_EMAIL, email);
    }

    public String getSavedRegionCode() {
        return Prefs.INSTANCE.getString(KEY_SAVED_REGION_CODE, null);
    }

    public void setSavedRegionCode(String regionCode) {
        putString(KEY_SAVED_REGION_CODE, regionCode);
    }

    public String getSavedNationalNumber() {
        return Prefs.INSTANCE.getString(KEY_SAVED_NATIONAL_NUMBER, null);
    }

    public void setSavedNationalNumber(String nationalNumber) {
        putString(KEY_SAVED_NATIONAL_NUMBER, nationalNumber);
    }

    /** Forgets every saved form value and the pending phone request. */
    public void resetAll() {
        // All five keys are removed and then saved with a single apply.
        for (String key : new String[]{KEY_SAVED_EMAIL, KEY_SAVED_REGION_CODE, KEY_SAVED_NATIONAL_NUMBER,
                KEY_FORMATTED_PHONE_NUMBER, KEY_REQUEST_ID}) {
            Prefs.INSTANCE.remove(key);
        }
        Prefs.INSTANCE.apply();
    }

    private static void putString(String key, String value) {
        // Each single write is saved with its own apply, so it is stored even when no other value
        // changes.
        Prefs.INSTANCE.putString(key, value);
        Prefs.INSTANCE.apply();
    }

    // endregion
}
