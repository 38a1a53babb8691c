package com.talrevan.ui.authen.menu

/**
 * Listener for events specifically in the SocialMediaAuthenFragment.
 * This is for clients that may have additional business logic in addition to presenter logic.
 */
interface SocialMediaAuthenListener {

    // Actions corresponding to presenter logic
    fun showProgress(show: Boolean)

    /**
     * The empty defaults let clients override only the events they need. Only showProgress must be
     * implemented.
     */
    fun onSignInSucceed(){ /* optional */ }

    fun onSignInFailed(identityType: String, token: String){/* optional */}

    fun onTokenReturned(identityType: String, token: String){/* optional */}

    fun onAccountExist(identityType: String){/* optional */}
}
