/*
 * Collects sign-up data step by step into one mutable UpdateUserIdentity and sends it to the
 * backend when the account is converted. Email and phone checks run as Rx calls observed on the
 * main thread. Successes move the view to the next step, while known API error codes become
 * specific view errors and analytics events. The active identity path is recorded in identityType
 * by whichever entry point ran last, and later error logging and the sign-in shortcut read it
 * back. Each subscription is kept in a field so detachView can dispose it.
 */
package com.talrevan.ui.authen.signup

import com.talrevan.datamanagers.AnalyticsManager
import com.talrevan.datamanagers.AuthenticationManager
import com.talrevan.datamanagers.UserManager
import com.talrevan.models.authen.UpdateUserIdentity
import com.talrevan.models.authen.UserExist
import com.talrevan.network.talrevan.TalrevanApiHelper
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BasePresenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import javax.inject.Inject

import org.joda.time.LocalDate

class SignUpPresenter @Inject constructor(private val userManager: UserManager,
                                          private val authenticationManager: AuthenticationManager,
                                          private val analyticsManager: AnalyticsManager)
  : BasePresenter<SignUpMvpView>() {

  /**
   * Each disposable holds only the latest subscription of its kind; a repeated call replaces the
   * reference, so detachView disposes only that one.
   */
  private var updateDisposable: Disposable? = null
  private var phoneRequestDisposable: Disposable? = null
  private var checkEmailDisposable: Disposable? = null
  private var phoneChallengeDisposable: Disposable? = null

  /**
   * Single accumulator for every save call and the identity type; the reference cannot be replaced
   * from outside, though its fields are still reachable through the public getter.
   */
  var updateIdentity = UpdateUserIdentity()
    private set

  /**
   * When true, email-taken and phone-already-registered errors leave the secondary button hidden;
   * otherwise those errors also show it.
   */
  var onlySignUp = false

  fun saveEmail(email: String) {
    this.updateIdentity.emailAddress = email
  }

  fun savePhoneNumber(formattedPhoneNumber: String) {
    this.updateIdentity.phoneNumber = formattedPhoneNumber
  }

  fun savePassword(password: String) {
    this.updateIdentity.password = password
  }

  fun saveFacebookToken(facebookToken: String) {
    this.updateIdentity.identityType = "facebook"
    this.updateIdentity.facebookAccessToken = facebookToken
  }

  fun saveGoogleToken(googleToken: String) {
    this.updateIdentity.identityType = "google"
    this.updateIdentity.googleAccessToken = googleToken
  }

  fun saveUsername(username: String) {
    this.updateIdentity.username = username
  }

  fun saveBirthDate(birthDate: LocalDate) {
    // Joda converts the date to a DateTime at the first instant of that day in the default time
    // zone, because the identity stores a full timestamp.
    this.updateIdentity.birthDate = birthDate.toDateTimeAtStartOfDay()
  }

  fun saveCohort(cohorts: MutableList<String>) {
    updateIdentity.cohorts = cohorts
  }

  /**
   * The email is stored only after the backend reports it free, so a taken address never reaches
   * updateIdentity; identityType becomes native before the check, even if the check fails.
   */
  fun checkEmailExists(email: String) {
    this.updateIdentity.identityType = "native"
    val emailToCheck = UserExist()
    emailToCheck.emailAddress = email

    checkEmailDisposable = userManager.checkUserExist(emailToCheck)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({taken ->
        if (taken) {
          logSignUpMailNext(false, "email already taken")
          if (onlySignUp) {
            // noop
          } else {
            mvpView?.showSecondaryButton(true)
          }
          mvpView?.showEmailTakenError()
        } else {
          logSignUpMailNext(true, "")
          saveEmail(email)
          mvpView?.goToPassword()
        }
      }, {error -> TalrevanLog.addLog(error)})
  }

  fun requestPhoneVerificationForSignUp(formattedPhoneNumber: String) {
    mvpView?.showProgress(true)
    this.updateIdentity.identityType = "phoneNumber"

    // On success the view moves to code entry; the number itself is not saved here but read back
    // from authenticationManager once the code is verified.
    phoneRequestDisposable = authenticationManager.requestPhoneVerificationForSignUp(formattedPhoneNumber)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
            _ ->
        logSignUpPhoneNext(true, "")
            mvpView?.showProgress(false)
            mvpView?.goToEnterCode()
          },
          {error ->
              TalrevanLog.addLog(error)
              mvpView?.showProgress(false)
              // Tracks whether a known code already produced a specific error, so the generic
              // toast below appears only for unrecognised failures.
              var codeHandled = false
                if (error is TalrevanApiHelper.RXHttpException) {
                  // Any code other than 117 or 127 is logged as unknown and falls through to the
                  // toast.
                  when (error.talrevanApiError.code) {
                    //number format not valid
                    117 -> {
                      logSignUpPhoneNext(false, "invalid phone number")
                      mvpView?.showInvalidPhoneNumberError()
                      codeHandled = true
                    }
                    // number already taken
                    127 -> {
                      logSignUpPhoneNext(false, "phone number already registered")
                      if (onlySignUp) {
                        // noop
                      } else {
                        mvpView?.showSecondaryButton(true)
                      }
                      mvpView?.showPhoneNumberAlreadyRegisteredError()
                      codeHandled = true
                    }
                    else -> {
                      //continue
                      logSignUpPhoneNext(false, "unknown error")
                    }
                  }
                }
              // Only HTTP API errors with a non-null message produce a toast; other throwables are
              // logged and otherwise ignored.
              if (!codeHandled) {
                val rxError: TalrevanApiHelper.RXHttpException? = (error as? TalrevanApiHelper.RXHttpException)
                rxError?.talrevanApiError?.message?.let {mvpView?.toastError(it)}
              }
          })
  }

  /**
   * Success saves the verified number and moves to the username step; errors map 118 and 119 to a
   * retryable failure and 120 to the max-attempts failure, and any other code is only logged.
   */
  fun sendVerificationCodeForSignUp(challenge: String) {
    phoneChallengeDisposable = authenticationManager.checkVerificationCodeForSignUp(challenge)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
          logSignUpPhoneCodeNext(true, "")
              // The number is read from authenticationManager before resetAll runs; if it is null,
              // the code is still accepted but the view stays on the current step.
              val formattedPhoneNumber = authenticationManager.formattedPhoneNumber
              formattedPhoneNumber?.let {
                savePhoneNumber(formattedPhoneNumber)
                mvpView?.goToUsername()
              }
              authenticationManager.resetAll()
            },
            { error ->
                TalrevanLog.addLog(error)
                if (error is TalrevanApiHelper.RXHttpException) {
                  when (error.talrevanApiError.code) {
                    //invalid request id
                    118 -> {
                      logSignUpPhoneCodeNext(false, "invalid request id")
                      mvpView?.showPhoneVerificationFailed(false)
                    }
                    //failed, but not reached max fail count
                    119 -> {
                      logSignUpPhoneCodeNext(false, "failed but not reached max fail count")
                      mvpView?.showPhoneVerificationFailed(false)
                    }
                    //failed and reached max fail count
                    120 -> {
                      logSignUpPhoneCodeNext(false, "failed and reached max fail count")
                      mvpView?.showPhoneVerificationFailed(true)
                    }
                  }
                }
              }
        )
  }

  /**
   * Sends the accumulated identity in one request, so every save call and entry point must have
   * run first; nothing is validated here.
   */
  fun performConvertAccount() {
    mvpView?.showProgress(true)

    updateDisposable = authenticationManager.updateIdentity(updateIdentity)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                    { //success
                      mvpView?.showProgress(false)
                      mvpView?.onConvertAccountSucceed()
                      authenticationManager.resetAll()
                    },
                    { error ->
                      TalrevanLog.addLog(error)
                      mvpView?.showProgress(false)
                      // The identity type picks which analytics funnel records the failure: for
                      // example, code 114 with identityType phoneNumber logs username already
                      // taken on the phone funnel, while native, facebook or google log it on the
                      // mail funnel.
                      val isLoginPhone = updateIdentity.identityType == "phoneNumber"
                      var codeHandled = false
                      if (error is TalrevanApiHelper.RXHttpException) {
                        when (error.talrevanApiError.code) {
                          //email already taken
                          101 -> {
                            logSignUpMailNext(false, "email already taken")
                            mvpView?.showConvertErrorEmailExists()
                            codeHandled = true
                          }
                          114 -> {
                            if (isLoginPhone) {
                              logSignUpPhoneNext(false, "username already taken")
                            } else {
                              logSignUpMailNext(false, "username already taken")
                            }
                            mvpView?.showConvertErrorUsernameExists()
                            codeHandled = true
                          }
                          // Codes 101 and 127 are logged on the mail and phone funnels
                          // respectively, regardless of identityType.
                          127 -> {
                            logSignUpPhoneNext(false, "phone number already registered")
                            mvpView?.showConvertErrorPhoneNumberExists()
                            codeHandled = true
                          }
                          else -> {
                            if (isLoginPhone) {
                              logSignUpPhoneNext(false, "unknown error")
                            } else {
                              logSignUpMailNext(false, "unknown error")
                            }
                          }
                        }
                      }
                      if (!codeHandled) {
                        val rxError: TalrevanApiHelper.RXHttpException? = (error as? TalrevanApiHelper.RXHttpException)
                        rxError?.talrevanApiError?.message?.let {mvpView?.toastError(it)
                        }
                      }
                    }
            )
  }

  /**
   * Disposes pending calls first so no callback reaches the view after it is detached, then
   * delegates to the base class.
   */
  override fun detachView() {
    updateDisposable?.dispose()
    phoneRequestDisposable?.dispose()
    phoneChallengeDisposable?.dispose()
    checkEmailDisposable?.dispose()
    super.detachView()
  }

  /**
   * Chooses phone or email sign-in from the identity type recorded by the last entry point;
   * facebook, google and native all pass false.
   */
  fun onClickConnect() {
    var usePhone = (updateIdentity.identityType == "phoneNumber")
    logSignUpAccountExistLogin(usePhone)
    mvpView?.startSignInActivity(usePhone)
  }

  /**
   * Thin analytics wrappers: the public ones are exposed to callers outside the presenter, the
   * private ones serve the Rx callbacks above, and the artist and producer names map to the
   * interpret and beatmaker events.
   */
  fun logSignUpCGUAcceptNext() = analyticsManager.logSignUpCGUAcceptNext()
  private fun logSignUpMailNext(success: Boolean, error: String) = analyticsManager.logSignUpMailNext(success, error)
  private fun logSignUpPhoneNext(success: Boolean, error: String) = analyticsManager.logSignUpPhoneNext(success, error)
  private fun logSignUpPhoneCodeNext(success: Boolean, error: String) = analyticsManager.logSignUpPhoneCodeNext(success, error)
  private fun logSignUpAccountExistLogin(isOnPhoneNumber: Boolean) = analyticsManager.logSignUpAccountExistLogin(isOnPhoneNumber)
  fun logSignUpPhoneCodeResend(): Unit = analyticsManager.logSignUpPhoneCodeResend()
  fun logSignUpMusicFanCompleted(): Unit = analyticsManager.logSignUpMusicFanCompleted()
  fun logSignUpArtistCompleted(): Unit = analyticsManager.logSignUpInterpretCompleted()
  fun logSignUpProducerCompleted(): Unit = analyticsManager.logSignUpBeatmakerCompleted()
  fun logSignUpArtistProducerCompleted(): Unit = analyticsManager.logSignUpInterpretBeatmakerCompleted()

}
