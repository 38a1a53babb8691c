/*
 * Holds the sign-in form logic for SignInEmailMvpView. It prefills a saved email and enables the
 * primary button only while both fields are non-empty. It also checks the email format before
 * asking the view to sign in, and forwards analytics events. The text watcher is created in
 * observeFieldsNotEmpty and disposed in detachView, so it must be started after attachView and
 * lasts until the view detaches.
 */
package com.talrevan.ui.authen.signin.email

import android.text.TextUtils
import android.util.Patterns
import android.widget.TextView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent
import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.AuthenticationManager
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SignInEmailPresenter @Inject
constructor(private val authenticationManager: AuthenticationManager,
            private val analyticsManager: AnalyticsManager) : BasePresenter<SignInEmailMvpView>() {

    private var fieldsNotEmptyValidator: Disposable? = null

    fun checkAndFillEmail() {
        val email = authenticationManager.savedEmail
        if (null != email) {
            mvpView?.fillEmailForm(email)
        }
    }

    // Each field's text events are debounced by 200 ms, then combineLatest pairs the newest email
    // with the newest password. textChangeEvents emits the current text on subscribe, so a result
    // arrives without any typing. Debounce runs on a background scheduler, so observeOn switches
    // to the main thread before the view is touched.
    fun observeFieldsNotEmpty(emailTextView: TextView, passwordTextView: TextView) {

        // Init observable
        val emailCharSequenceObservable = RxTextView.textChangeEvents(emailTextView)
                .debounce(200L, TimeUnit.MILLISECONDS)
                .map { t: TextViewTextChangeEvent -> t.text().toString() }

        val passwordCharSequenceObservable = RxTextView.textChangeEvents(passwordTextView)
                .debounce(200L, TimeUnit.MILLISECONDS)
                .map { t: TextViewTextChangeEvent -> t.text().toString() }

        // Init combined observable
        val fieldsNameObservable = Observable
                .combineLatest(emailCharSequenceObservable, passwordCharSequenceObservable, BiFunction<String, String, Boolean> {email, password -> isFieldsNotEmpty(email, password)})
                .observeOn(AndroidSchedulers.mainThread())

        // Observe form valid
        fieldsNotEmptyValidator = fieldsNameObservable.subscribe(Consumer<Boolean> { isValidFields ->
            mvpView?.hideErrors()
            // Any text change clears errors already on screen; for example, the email format error
            // disappears once the user edits either field.
            mvpView?.enablePrimaryButton(isValidFields)
        }, Consumer<Throwable> { t -> TalrevanLog.addLog(t) })
    }

    private fun isFieldsNotEmpty(email: String, password: String): Boolean {
        return !TextUtils.isEmpty(email) && !TextUtils.isEmpty(password)
    }

    fun validateEmailFormatAndSignIn(email: String) {
        if (!isEmailValid(email) && email.length > 0) {
            mvpView?.showEmailFormatError()
        } else {
            mvpView?.performSignIn()
        }
    }

    private fun isEmailValid(email: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    // This stored value is what checkAndFillEmail reads back to prefill the form.
    fun saveEnteredEmail(email: String) {
        authenticationManager.savedEmail = email
    }

    override fun detachView() {
        if (null != fieldsNotEmptyValidator) {
            fieldsNotEmptyValidator?.dispose()
        }
        super.detachView()
    }

    fun logLoginForgotPasswordClick() {
        analyticsManager.logLoginForgotPasswordClick()
    }

    fun logLoginPasswordShow(show: Boolean) {
        analyticsManager.logLoginPasswordShow(show)
    }
}
