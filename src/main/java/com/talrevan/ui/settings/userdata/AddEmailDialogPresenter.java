/*
 * Validates email addresses for the add-email dialog and saves a valid one to the user profile
 * through UserManager. The dialog supplies its text-change stream, which is subscribed at most
 * once and disposed in detachView. The dialog calls updateUserEmail after its own checkEmail call
 * passes. Results reach the view only while it is attached.
 */
package com.talrevan.ui.settings.userdata;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

import com.talrevan.app.R;
import com.talrevan.datamanagers.UserManager;
import com.talrevan.models.ProfileUpdate;
import com.talrevan.network.talrevan.TalrevanApiHelper;
import com.talrevan.toolbox.logging.TalrevanLog;
import com.talrevan.ui.base.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class AddEmailDialogPresenter extends BasePresenter<AddEmailDialogMvpView> {
    private Context context;
    private UserManager userManager;
    private Disposable textChangeObserver;


    @Inject
    AddEmailDialogPresenter(Context context, UserManager userManager) {
        this.context = context;
        this.userManager = userManager;
    }

    public void updateUserEmail(String email) {
        ProfileUpdate profileUpdate = new ProfileUpdate();
        profileUpdate.setEmailAddress(email);
        profileUpdate.setSocialLinks(null);
        // The subscription is not stored, so detachView does not cancel it; the isViewAttached
        // checks keep a late result from reaching a detached dialog. Only an API error with code
        // 101 is shown to the user, and every error is logged.
        userManager.updateProfile(profileUpdate, null, context)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(() -> {
                    if (isViewAttached()) {
                        getMvpView().onEmailValid();
                    }
                }, e -> {
                    if (e instanceof TalrevanApiHelper.RXHttpException) {
                        // 101: email address already taken
                        if (((TalrevanApiHelper.RXHttpException) e).getTalrevanApiError().getCode() == 101) {
                            if (isViewAttached()) {
                                getMvpView().onEmailError(R.string.landing_signup_error_email_taken);
                            }
                        }
                    }
                    TalrevanLog.addLog(e);
                });
    }

    public boolean checkEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }


    public void setEmailDialogObserver(Observable<CharSequence> charSequenceObservable) {
        // The null check makes later calls no-ops while a subscription is live. detachView resets
        // the field so a new attach can subscribe again.
        if (textChangeObserver == null) {
            textChangeObserver = charSequenceObservable
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(text -> {
                        // Each text change either clears or shows the format warning, so the
                        // warning follows the field's content.
                        if (isViewAttached()){
                            if(checkEmail(text.toString())){
                                getMvpView().onEmailRight();
                            }else{
                                getMvpView().onEmailError(R.string.landing_signin_error_email_format);
                            }
                        }
                    }, TalrevanLog::addLog);
        }
    }

    @Override
    public void detachView() {
        super.detachView();
        // Disposed after the base detach, and set to null so that setEmailDialogObserver will
        // subscribe again on the next attach.
        if (textChangeObserver != null) {
            textChangeObserver.dispose();
            textChangeObserver = null;
        }
    }
}
