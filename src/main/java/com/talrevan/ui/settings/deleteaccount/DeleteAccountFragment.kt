/*
 * Shows the account deletion settings screen, which has a back arrow, a "write to us" link that
 * logs an analytics event and opens the support activity, and a delete button that logs an event
 * and then asks for confirmation in a two-button popup. Confirming the popup asks the injected
 * presenter to suspend the account. When the presenter reports success through
 * suspendAccountSuccessful, the fragment clears local data, starts onboarding and finishes the
 * activity. The presenter stays null until injection, which is why most calls on it are safe
 * calls.
 */
package com.talrevan.ui.settings.deleteaccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talrevan.app.R
import com.talrevan.databinding.FragmentDeleteAccountBinding
import com.talrevan.keakrcomponents.dialog.PopupClickListener
import com.talrevan.keakrcomponents.dialog.PopupTwoButton
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.onboarding.OnboardingActivity
import com.talrevan.ui.zendesk.ZendeskActivity
import com.trello.rxlifecycle3.components.support.RxFragment
import javax.inject.Inject

class DeleteAccountFragment : RxFragment(), DeleteAccountMvpView {

    @Inject
    @JvmField
    var deleteAccountPresenter: DeleteAccountPresenter? = null

    private var _binding: FragmentDeleteAccountBinding? = null
    /**
     * Reading this before onCreateView has set _binding throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDeleteAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? BaseActivity)?.activityComponent()?.inject(this)
        // Attaching lets the presenter call suspendAccountSuccessful back on this fragment once
        // the request succeeds.
        deleteAccountPresenter?.attachView(this)
        TalrevanLog.logPageOpen(DeleteAccountFragment::class.java.simpleName)

        binding.navigationBar.setLeftIconClickListener {
            activity?.onBackPressed()
        }

        binding.settingsDeleteAccountSendMessage.setOnClickListener { onSendMessage() }

        binding.settingsDeleteAccountBtn.setOnClickListener { onDeleteAccount() }
    }

    private fun onSendMessage() {
        deleteAccountPresenter?.logSettingsMyDataDeletionWriteToUsClicked()
        activity?.let {
            ZendeskActivity.startZendeskActivity(it)
        }
    }

    private fun onDeleteAccount() {
        deleteAccountPresenter?.logSettingsMyDataDeletionCloseAccountClicked()
        val title = getString(R.string.dialog_suspend_account_title)
        val description = getString(R.string.dialog_suspend_account_description)
        val actionPositive = getString(R.string.dialog_suspend_account_actionpositive)
        val actionNegative = getString(R.string.dialog_suspend_account_actionnegative)
        val popup = PopupTwoButton.newInstance(R.drawable.styleguide_illustration_info, title, description, actionPositive, actionNegative)
        popup.setOnClickListener(object : PopupClickListener {
            override fun onPositiveClicked() {
                // Only the positive button starts the suspension. Any other choice just closes the
                // popup with no request sent.
                deleteAccountPresenter!!.suspendUserAccount()
            }
        })
        // Showing a dialog after the manager has saved its state would throw. In that case the
        // confirmation is not shown, and the click only logs the analytics event.
        if (!parentFragmentManager.isStateSaved) {
            popup.show(parentFragmentManager, popup.tag)
        }
    }

    override fun onDestroy() {
        // Detaching here, before the fragment is gone, stops the presenter from calling back into
        // a destroyed view.
        deleteAccountPresenter?.detachView()
        super.onDestroy()
    }

    override fun suspendAccountSuccessful() {
        // Local preferences and the cache are cleared before onboarding starts, so the next screen
        // does not see the suspended account's stored data.
        deleteAccountPresenter?.signOut()
        OnboardingActivity.start(activity)
        activity?.supportFinishAfterTransition()
    }

    companion object {
        val TAG: String = DeleteAccountFragment::class.java.simpleName

        fun newInstance(): DeleteAccountFragment {
            return DeleteAccountFragment()
        }
    }
}
