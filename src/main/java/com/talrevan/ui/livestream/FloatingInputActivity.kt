/*
 * Shows a single comment field over the caller and returns the typed text as the activity result.
 * Callers launch it through a startForResult helper, which passes the mode and any starting text
 * as extras and applies a fade. On creation the Dagger component injects the presenter, which is
 * then attached as the view. Every text change goes to the presenter, which calls enableSendButton
 * back to switch the send icon. Send returns the text with RESULT_OK, and so does a root tap in
 * text input mode; in comment mode a root tap discards the text instead.
 */
package com.talrevan.ui.livestream

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.talrevan.TalrevanApp
import com.talrevan.app.R
import com.talrevan.databinding.ActivityFloatingInputBinding
import com.talrevan.injection.components.ActivityComponent
import com.talrevan.injection.components.DaggerActivityComponent
import com.talrevan.keakrcomponents.dialog.PopupClickListener
import com.talrevan.keakrcomponents.dialog.PopupTwoButton
import com.talrevan.keakrcomponents.forms.comment.CommentField
import com.talrevan.keakrcomponents.icons.TalrevanIconTwoStateView
import com.talrevan.toolbox.DeviceUtils
import javax.inject.Inject

/**
 * Activity that houses only a comment field.
 */
class FloatingInputActivity : AppCompatActivity(), FloatingInputMvpView {

    // Built on first access from the application component
    private var activityComponent: ActivityComponent? = null
        get() {
            // The component is built once from the application's component and cached in the
            // backing field. The cast assumes the Application is a TalrevanApp.
            if (null == field) {
                val activityComponentBuilder = DaggerActivityComponent.builder()
                field = activityComponentBuilder.applicationComponent((application as TalrevanApp).component).build()
            }
            return field
        }

    @Inject
    @JvmField
    var presenter: FloatingInputPresenter? = null

    private lateinit var binding: ActivityFloatingInputBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFloatingInputBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Injection must come before attachView: presenter stays null until then, and the safe
        // calls would skip it without error.
        activityComponent?.inject(this)
        presenter?.attachView(this)

        val intent = intent
        // A missing extra defaults to comment mode, so the fragment launcher, which sends no
        // extras, always opens comment mode with an empty field.
        val commentMode = intent.getBooleanExtra(EXTRA_COMMENT_MODE, true)
        val inputText = intent.getStringExtra(EXTRA_INPUT_TEXT)
        if (!commentMode) {
            // In text input mode the check icons replace the send icons.
            binding.commentField.setIcons(
                    R.drawable.styleguide_icon_24_px_misc_check_active,
                    R.drawable.styleguide_icon_24_px_misc_check_inactive)
        }
        if (!inputText.isNullOrEmpty()) {
            binding.commentField.text = inputText
        }

        // A tap on the root layout closes the screen. In comment mode it discards the text, asking
        // first when the text is not blank; in text input mode it submits the text as send does.
        binding.root.setOnClickListener {
            if (commentMode) {
                if (!binding.commentField.text.isBlank()) {
                    // show confirmation dialog
                    val popup = PopupTwoButton.newInstance(R.drawable.styleguide_illustration_info,
                            getString(R.string.confirm_comment_discard), "", getString(R.string.common_yes), getString(R.string.common_cancel))
                    popup.setOnClickListener(object : PopupClickListener {
                        override fun onPositiveClicked() {
                            finish()
                        }
                    })
                    // Showing a DialogFragment after state is saved would throw, so a tap in that
                    // window does nothing.
                    if (!supportFragmentManager.isStateSaved) {
                        popup.show(supportFragmentManager, popup.tag)
                    }
                } else {
                    // if text is blank we just close the layout
                    finish()
                }
            } else {
                commentPosted(binding.commentField.text)
            }
        }
        binding.commentField.setOnSendClickListener {
            commentPosted(binding.commentField.text)
        }
        binding.commentField.requestFocus()
        binding.commentField.setOnFieldTextChangeListener(object : CommentField.OnFieldTextChangeListener {
            override fun onFieldTextChange(text: String) {
                presenter?.onCommentInputChanged(text)
            }
        })
        // No change event fires for prefilled text, so this sets the initial send state. For
        // example, prefilled "ok" enables send and an empty field disables it.
        presenter?.onCommentInputChanged(binding.commentField.text)
    }

    override fun onDestroy() {
        presenter?.detachView()
        super.onDestroy()
    }

    /**
     * The keyboard is hidden before super.finish runs. Calling overridePendingTransition after
     * finish applies the fade to the exit.
     */
    override fun finish() {
        DeviceUtils.hideSoftKeyboard(this)
        super.finish()

        // Custom fade animation
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    /**
     * The result uses the same key as the incoming text extra, so the caller reads it back under
     * that key.
     */
    private fun commentPosted(text: String) {
        // Return the data to the calling activity
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_INPUT_TEXT, text))
        finish()
    }

    /**
     * Clickability of the whole field follows the flag, along with the send icon state.
     */
    override fun enableSendButton(enableButton: Boolean) {
        if (enableButton) {
            binding.commentField.isClickable = true
            binding.commentField.setSendState(TalrevanIconTwoStateView.State.DEFAULT)
        } else {
            binding.commentField.isClickable = false
            binding.commentField.setSendState(TalrevanIconTwoStateView.State.INACTIVE)
        }
    }

    companion object {

        /**
         * Identifier used to send the mode of the input
         * If it's in comment mode or text input mode
         */
        private const val EXTRA_COMMENT_MODE = "extra_comment_mode"

        /**
         * Identifier used to give the text in the input
         */
        private const val EXTRA_INPUT_TEXT = "extra_input_text"

        const val TAG = "javaClass"

        /**
         * No extras are sent, and the result arrives in the fragment's onActivityResult with the
         * given request code.
         */
        fun startForResult(fragment: Fragment, requestCodeFloatingInput: Int) {
            val intent = Intent(fragment.context, FloatingInputActivity::class.java)
            fragment.startActivityForResult(intent, requestCodeFloatingInput)
            fragment.activity?.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }

        /**
         * The result arrives in the activity's onActivityResult under the given request code.
         */
        fun startForResult(activity: Activity, requestCodeFloatingInput: Int, commentMode: Boolean?, inputText: String?) {
            val intent = Intent(activity, FloatingInputActivity::class.java)
            intent.putExtra(EXTRA_COMMENT_MODE, commentMode)
            intent.putExtra(EXTRA_INPUT_TEXT, inputText)
            activity.startActivityForResult(intent, requestCodeFloatingInput)
            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }

    }

}
