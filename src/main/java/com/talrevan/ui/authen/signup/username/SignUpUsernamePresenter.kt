/*
 * Validates a sign-up username in two stages. First comes a local case-insensitive check for a
 * reserved substring. Then a remote existence check through UserManager returns a boolean, and
 * that choice picks either the taken error or handing the name back to the view. Each outcome
 * except a failed request is logged to analytics.
 */
package com.talrevan.ui.authen.signup.username

import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.UserManager
import com.talrevan.models.authen.UserExist
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.Locale
import javax.inject.Inject

class SignUpUsernamePresenter @Inject constructor(
    private val userManager: UserManager,
    private val analyticsManager: AnalyticsManager,
) : BasePresenter<SignUpUsernameMvpView>() {

    /**
     * Holds the latest remote check. It is replaced on each validation and disposed on detach.
     */
    private var checkUsernameDisposable: Disposable? = null

    fun onUsernameChanges(username: String) {
        mvpView?.hideErrors()
        mvpView?.enablePrimaryButton(username.isNotEmpty())
    }

    fun checkUsernameValidation(username: String) {

        // Empty names skip the local check and still go to the server.
        if (username.isNotEmpty() && isUsernameForbidden(username)) {
            logSignUpNameNext(username, isValid = false, error = "username forbidden")
            mvpView?.showUsernameForbiddenError()
            return
        }

        val userSignUp = UserExist()
        userSignUp.username = username

        // Disposing the previous check drops its result, so repeated presses only report on the
        // latest name.
        checkUsernameDisposable?.dispose()
        checkUsernameDisposable = userManager.checkUserExist(userSignUp)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ taken ->
                if (taken) {
                    logSignUpNameNext(
                        username,
                        isValid = false,
                        error = "username already taken"
                    )
                    mvpView?.showUsernameAlreadyTakenError()

                } else {
                    // Username is not taken, validation done
                    logSignUpNameNext(
                        username,
                        isValid = true,
                        error = ""
                    )
                    mvpView?.onUsernameValid(username)
                }
            }, { throwable -> TalrevanLog.addLog(throwable) })
    }

    private fun isUsernameForbidden(username: String) : Boolean {
        // Case-insensitive substring match: "TheTalrevanFan" becomes "thekeakrfan" and is rejected.
        val usernameToCheck = username.lowercase(Locale.getDefault())
        // For example, "MyTalrevan" lowercases to "mytalrevan", contains the substring and is
        // rejected.
        return usernameToCheck.contains("talrevan")
    }

    override fun detachView() {
        // Cancels any pending check before the base class drops the view.
        if (checkUsernameDisposable != null) checkUsernameDisposable?.dispose()
        super.detachView()
    }

    private fun logSignUpNameNext(name: String, isValid: Boolean, error: String) {
        analyticsManager.logSignUpNameNext(name, isValid, error)
    }
}
