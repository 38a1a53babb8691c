/*
 * Shows an alert dialog where the user enters an email address and asks its presenter to save it
 * to the profile. init injects the presenter through the hosting activity, attaches this dialog as
 * its view and passes it the edit field's text changes for checking. The presenter reports back
 * through onEmailError, onEmailRight and onEmailValid. The dialog calls dismiss itself only after
 * a successful update.
 */
package com.talrevan.ui.settings.userdata;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.jakewharton.rxbinding3.widget.RxTextView;
import com.talrevan.app.R;
import com.talrevan.databinding.DialogAddEmailBinding;
import com.talrevan.ui.base.BaseActivity;

import javax.inject.Inject;

public class AddEmailDialog extends AlertDialog implements AddEmailDialogMvpView {
    private Activity context;
    private onDismissAddEmailDialog onDismissAddEmailDialog;
    private DialogAddEmailBinding binding;

    @Inject
    AddEmailDialogPresenter presenter;

    public AddEmailDialog(Activity context, int theme) {
        super(context, theme);
        this.context = context;
        init();
    }

    public void init() {
        binding = DialogAddEmailBinding.inflate(LayoutInflater.from(context), null, false);
        //Configuration Dagger By BaseActivity
        ((BaseActivity) context).activityComponent().inject(this);
        presenter.attachView(this);
        setTitle(context.getString(R.string.settings_userdata_dialog_add_mail));
        setView(binding.getRoot());
        //Listener For Email Change
        presenter.setEmailDialogObserver(RxTextView.textChanges(binding.editEmailProfile));
        //Button Valid onClick
        binding.validateEmail.setOnClickListener(view -> onClickValidEmail());
    }


    /**
     * Locks the field and shows the progress bar before validating. An empty or badly formed
     * address goes to onEmailError, which undoes both. A valid address waits for the presenter's
     * asynchronous result.
     */
    public void onClickValidEmail() {
        binding.editEmailProfile.setEnabled(false);
        binding.contentLoadingProgressBar.setVisibility(View.VISIBLE);
        binding.warningText.setVisibility(View.GONE);
        String email = binding.editEmailProfile.getText().toString();
        //We update User Data And Check if Email is  Already taken
        if (TextUtils.isEmpty(email) || !presenter.checkEmail(email))
            onEmailError(R.string.landing_signin_error_email_format);
        else presenter.updateUserEmail(email);
    }

    @Override
    public void onEmailError(int stringRes) {
        binding.warningText.setVisibility(View.VISIBLE);
        binding.warningText.setText(stringRes);
        binding.contentLoadingProgressBar.setVisibility(View.GONE);

        binding.editEmailProfile.setEnabled(true);
    }


    @Override
    public void onEmailRight() {
        binding.warningText.setVisibility(View.GONE);
        binding.editEmailProfile.setEnabled(true);
    }

    @Override
    public void onEmailValid() {
        // The dismiss listener is installed only here, just before dismiss, so within this class
        // the outside callback runs only after a successful save. A null callback is tolerated.
        setOnDismissListener(dialogInterface -> {
            if (onDismissAddEmailDialog != null) onDismissAddEmailDialog.onDismiss();
        });
        dismiss();
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching here lets the presenter dispose its text-change subscription once the dialog
        // leaves the window.
        presenter.detachView();

    }

    public void setOnDismiss(onDismissAddEmailDialog onDismissAddEmailDialog) {
        this.onDismissAddEmailDialog = onDismissAddEmailDialog;
    }

    public interface onDismissAddEmailDialog {
        void onDismiss();
    }
}
