/*
 * Shows the "my data" settings screen, where the user can ask for an export of their data or open
 * the account deletion screen. The export button first asks the presenter whether the user has an
 * email. If not, a popup with a text field collects one, and the fragment checks its format
 * through the presenter before handing it to updateUserEmail. The presenter then drives the
 * UserDataMvpView callbacks, such as onEmailValid, which closes the popup and requests the export,
 * the feedback dialogs, and turning off the export button.
 */
package com.talrevan.ui.settings.userdata

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.talrevan.app.R
import com.talrevan.databinding.FragmentUserDataBinding
import com.talrevan.keakrcomponents.dialog.PopupClickListener
import com.talrevan.keakrcomponents.dialog.PopupCreate
import com.talrevan.keakrcomponents.dialog.PopupFeedback
import com.talrevan.keakrcomponents.dialog.PopupOneButton
import com.talrevan.toolbox.TransitionHelper
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.base.ParentFragment
import com.talrevan.ui.settings.deleteaccount.DeleteAccountFragment
import com.trello.rxlifecycle3.components.support.RxFragment
import javax.inject.Inject

class UserDataFragment : RxFragment(), UserDataMvpView {

    private var _binding: FragmentUserDataBinding? = null
    /**
     * Reading this before onCreateView has set _binding throws.
     */
    private val binding get() = _binding!!
    /**
     * Kept as a field so that onEmailValid, which arrives later, can dismiss the same popup.
     */
    private var popupEmail: PopupCreate? = null

    @Inject
    @JvmField
    var presenter: UserDataPresenter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentUserDataBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as BaseActivity).activityComponent().inject(this)
        presenter?.attachView(this)
        TalrevanLog.logPageOpen(UserDataFragment::class.java.simpleName)

        setupNavigationBar()
        binding.sendCopyButton
            .setOnClickListener {
                onBtnSendCopyClicked()
            }
    }

    fun setupNavigationBar() {
        binding.navigationBar.setLeftIconClickListener {
            activity?.onBackPressed()
        }
        binding.navigationBar.setLinkButtonClickListener {
            presenter?.logMyDataDeleteClicked()
            val parent: ParentFragment?
            if (parentFragment == null) {
                parentFragmentManager.beginTransaction()
                    .setCustomAnimations(
                        R.anim.enter_from_right, R.anim.exit_to_left,
                        R.anim.enter_from_left, R.anim.exit_to_right)
                    .add(R.id.root_layout_settings, DeleteAccountFragment.newInstance(), DeleteAccountFragment.TAG)
                    .addToBackStack(DeleteAccountFragment.TAG)
                    .commit()
            } else {
                // If the parent is not a ParentFragment, the cast gives null and the click only
                // logs the analytics event.
                parent = parentFragment as? ParentFragment
                parent?.addChildFragment(
                    DeleteAccountFragment.newInstance(),
                    DeleteAccountFragment.TAG,
                    TransitionHelper.TRANSITION_LEFT_RIGHT
                )
            }
        }
    }

    fun onBtnSendCopyClicked() {
        presenter?.logSettingsMyDataExportClicked()
        // A null presenter does not count as true, so it falls through to the email popup.
        if (presenter?.userHasEmail() == true) {
            presenter?.requestGdprData()
        } else {
            popupEmail = PopupCreate.newInstance(
                R.drawable.styleguide_illustration_info,
                getString(R.string.settings_userdata_dialog_add_mail),
                "",
                "",
                getString(R.string.settings_userdata_dialog_hint_mail),
                getString(R.string.commun_ok),
                getString(R.string.common_cancel))
            popupEmail?.setOnClickListener(object : PopupClickListener {
                override fun onPositiveClicked(formFieldText: String): Boolean {
                    // A null presenter counts as an invalid address.
                    val isValidEmail = presenter?.checkEmail(formFieldText) ?: false
                    if (isValidEmail) {
                        // Only a well-formed address is passed on. A bad format shows a toast and
                        // nothing is saved.
                        presenter?.updateUserEmail(formFieldText)
                    } else {
                        onEmailError(R.string.landing_signin_error_email_format)
                    }
                    return false
                }

            })

            // The popup is shown only while the fragment is attached and its state is not yet
            // saved, since showing it after that would throw.
            if (isAdded && !isStateSaved) {
                popupEmail?.show(parentFragmentManager, popupEmail?.tag)
            }
        }
    }

    override fun onEmailError(messageResId: Int) {
        Toast.makeText(context, messageResId, Toast.LENGTH_SHORT).show()
    }

    override fun onEmailValid() {
        // dismissAllowingStateLoss closes the popup even if state was already saved, where a plain
        // dismiss could throw.
        popupEmail?.dismissAllowingStateLoss()
        // Now that the user has an email, the export request from onBtnSendCopyClicked goes ahead.
        presenter?.requestGdprData()
    }

    override fun showSuccessfulFeedBackDialog() {
        // Skipped once state is saved, so a result that arrives while the screen is in the
        // background shows no dialog.
        if (!isStateSaved) {
            val message = getString(R.string.settings_userdata_feedback_successful)
            PopupFeedback.show(R.drawable.styleguide_icon_40_px_misc_l_feedback, message, fragmentManager)
        }
    }

    override fun showProcessingFeedBackDialog() {
        val title = getString(R.string.settings_userdata_feedback_processing_title)
        val message = getString(R.string.settings_userdata_feedback_processing_message)
        val okMessage = getString(R.string.commun_ok)

        val popupOneButton = PopupOneButton.newInstance(R.drawable.styleguide_illustration_info, title, message, okMessage)
        // Same guard as the success dialog, but checked on the parent manager the popup is shown
        // in.
        if (!parentFragmentManager.isStateSaved) {
            popupOneButton.show(parentFragmentManager, popupOneButton.tag)
        }
    }

    override fun updateUI() {
        // Called by the presenter to turn off the export button. Nothing in this fragment turns it
        // back on.
        binding.sendCopyButton.setActive(false)
    }

    override fun onDestroy() {
        presenter?.detachView()
        super.onDestroy()
    }

    companion object {
        val TAG: String = UserDataFragment::class.java.simpleName

        fun newInstance(): Fragment {
            return UserDataFragment()
        }
    }
}
