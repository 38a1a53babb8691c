package com.talrevan.ui.authen.menu

import android.content.Intent
import com.talrevan.ui.base.MvpView

/**
 * The contract the presenter drives. The perform methods let it start login flows that need a
 * fragment to launch them.
 */
interface SocialMediaAuthenMvpView : MvpView {

    fun onAccountExist(identityType: String)

    fun onSignInSucceed()

    fun onSignInFailed(identityType: String, token: String)

    /** The account was suspended by Talrevan */
    fun accountSuspendedByTalrevan()

    /** The account was suspended by its user, with the given days left */
    fun accountSuspendedByUser(daysLeft: Int)

    fun showSystemErrorForSignIn()

    fun onTokenReturned(identityType: String, token: String)

    fun showProgress(show: Boolean)

    fun performFacebookLogIn()

    /**
     * The requestCode returns through onActivityResult to the presenter.
     */
    fun performGoogleLogIn(intent: Intent, requestCode: Int)

}
