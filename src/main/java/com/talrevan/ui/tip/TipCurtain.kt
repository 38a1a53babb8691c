/*
 * Bottom-sheet curtain that lets the user pick a coin tip, confirm it and hand the donation to an
 * injected presenter, which drives this view back through TipCurtainMvpView. Callers open it with
 * display, which puts the target, user and origin strings into the arguments and sets a target
 * fragment and request code. onViewCreated injects, attaches the presenter, passes those arguments
 * to bindContent and loads four fixed choices. Picking a choice stores its amount and shows the
 * confirm layout; confirming calls performDonation and cancelling resets the amount to 0. On
 * success the curtain dismisses, and when the feedback popup closes it reports the amount to the
 * target fragment with RESULT_OK.
 */
package com.talrevan.ui.tip

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.fragment.app.Fragment

import com.talrevan.TalrevanApp
import com.talrevan.app.R
import com.talrevan.databinding.FragmentCurtainTipBinding
import com.talrevan.keakrcomponents.animations.donation.BaseDonation
import com.talrevan.keakrcomponents.dialog.TalrevanDefaultCurtainDialogFragment
import com.talrevan.keakrcomponents.dialog.PopupClickListener
import com.talrevan.keakrcomponents.dialog.PopupDismissListener
import com.talrevan.keakrcomponents.dialog.PopupFeedback
import com.talrevan.keakrcomponents.dialog.PopupTwoButton
import com.talrevan.keakrcomponents.generic.TalrevanDonationView
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.buycoins.BuyCoinsActivity
import com.talrevan.ui.dialog.SystemErrorDialog
import com.talrevan.ui.widgets.DividerItemDecoration

import javax.inject.Inject

class TipCurtain :
    TalrevanDefaultCurtainDialogFragment(contentLayoutResId = R.layout.fragment_curtain_tip),
    TipChoiceAdapter.TipClickListener, TipCurtainMvpView {

    /**
     * Assigned in onViewCreated, so view callbacks must not run before that.
     */
    lateinit var binding: FragmentCurtainTipBinding

    @Inject
    @JvmField
    var presenter: TipCurtainPresenter? = null

    @Inject
    @JvmField
    var talrevanApp: TalrevanApp? = null

    private var adapter: TipChoiceAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentCurtainTipBinding.bind(view)

        (activity as BaseActivity).activityComponent().inject(this)
        // presenter stays null until the activity component injects it, so attachView must come
        // after injection. The cast requires the host activity to be a BaseActivity.
        presenter?.attachView(this)

        val targetId = arguments?.getString(ARG_TARGET_ID)
        val targetType = arguments?.getString(ARG_TARGET_TYPE)
        val contentType = arguments?.getString(ARG_CONTENT_TYPE)
        val userId = arguments?.getString(ARG_USER_ID)
        val origin = arguments?.getString(ARG_ORIGIN)

        // If no arguments were set, every value here is null and bindContent receives nulls.
        presenter?.bindContent(targetId, targetType, contentType, userId, origin)

        binding.curtainTipTitle.text =
            getString(R.string.curtain_tip_title, arguments?.getString(ARG_USERNAME))

        binding.curtainTipCoinsLabel.setOnClickListener {
            goToBuyCoins()
        }

        binding.curtainTipConfirmPositive.setOnClickListener {
            onConfirmSelectedTip()
        }

        binding.curtainTipConfirmNegative.setOnClickListener {
            onCancelSelectedTip()
        }

        // A tap on the confirm overlay itself, outside its buttons, is treated the same as the
        // cancel button.
        binding.confirmLayout.setOnClickListener {
            onCancelSelectedTip()
        }

        adapter = TipChoiceAdapter(this)

        binding.curtainTipRecyclerView.adapter = adapter
        binding.curtainTipRecyclerView.addItemDecoration(
            DividerItemDecoration(
                context = context,
                orientation = LinearLayout.HORIZONTAL,
                dividerId = R.drawable.divider_transparent_5dp
            )
        )

        // These amounts must stay distinct, because the adapter uses them as stable ids. They
        // match the cases in tipAmountToAnimationStyle.
        val availableTips: List<TipChoiceAdapter.TipChoice> = arrayListOf(
            TipChoiceAdapter.TipChoice(
                talrevanCoinAmount = 10,
                packType = TalrevanDonationView.PackType.PACK1
            ),
            TipChoiceAdapter.TipChoice(
                talrevanCoinAmount = 30,
                packType = TalrevanDonationView.PackType.PACK2
            ),
            TipChoiceAdapter.TipChoice(
                talrevanCoinAmount = 50,
                packType = TalrevanDonationView.PackType.PACK3
            ),
            TipChoiceAdapter.TipChoice(
                talrevanCoinAmount = 100,
                packType = TalrevanDonationView.PackType.PACK4
            )
        )

        adapter?.setDonationChoices(availableTips)
    }

    override fun onResume() {
        super.onResume()
        // The balance reloads on every resume, so it refreshes after returning from
        // BuyCoinsActivity.
        presenter?.loadWalletBalance()
        talrevanApp?.setEnableAutoNextVideo(false)
    }

    override fun onDestroyView() {
        // Auto-next video is switched off in onResume and only switched back on here. Detaching
        // the presenter clears its view before the binding goes away.
        binding.curtainTipRecyclerView.adapter = null
        talrevanApp?.setEnableAutoNextVideo(true)
        presenter?.detachView()
        super.onDestroyView()
    }

    override val colorTheme: Int
        get() = 0

    override fun getTheme(): Int = R.style.TransparentBottomSheetDialogTheme_NoDim

    /**
     * A null balance shows empty text, 0 shows the insufficient-coins label formatted with 0, and
     * any other value shows the plain number; for example, 45 shows "45".
     */
    override fun updateCoinBalance(balance: Int?) {
        if (balance == null)
            binding.curtainTipCoinsLabel.setText("")
        else if (balance == 0)
            binding.curtainTipCoinsLabel.text = getString(R.string.curtain_tip_label_insufficient_coins, 0)
        else
            binding.curtainTipCoinsLabel.text = balance.toString()
    }

    /**
     * Both the logging call and the selection receive the coin amount, so a tap on the 50 choice
     * stores 50 for performDonation.
     */
    override fun onTipLayoutClick(tipChoice: TipChoiceAdapter.TipChoice) {
        presenter?.logTipBundleClicked(index = tipChoice.talrevanCoinAmount)
        presenter?.selectAmount(amount = tipChoice.talrevanCoinAmount)

        binding.curtainTipConfirmMessage.text =
            getString(R.string.tip_confirm_message, tipChoice.talrevanCoinAmount)
        showConfirmLayout(isVisible = true)
    }

    private fun onConfirmSelectedTip() {
        presenter?.logTipConfirmed()
        // The donation uses whatever amount selectAmount last stored in the presenter.
        presenter?.performDonation()
    }

    private fun onCancelSelectedTip() {
        presenter?.logTipDeclined()
        // An amount of 0 clears the selection made by onTipLayoutClick.
        presenter?.selectAmount(amount = 0)
        showConfirmLayout(isVisible = false)
    }

    fun goToBuyCoins() {
        activity?.let {
            // The origin argument is forwarded, so the coin purchase keeps the same origin as this
            // curtain.
            BuyCoinsActivity.start(it, origin = arguments?.getString(ARG_ORIGIN))
        }
    }


    override fun showDonationProgress(isVisible: Boolean) {
        binding.progressLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun showConfirmLayout(isVisible: Boolean) {
        binding.confirmLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun showCoinBalanceNotEnoughError() {
        val primaryMessage = getString(R.string.tip_error_insufficient_coins)
        val secondaryMessage = getString(R.string.tip_error_insufficient_coins_message)
        val positiveButton = getString(R.string.tip_error_insufficient_coins_reload)
        val negativeButton = getString(R.string.common_cancel)

        // Only the positive button gets a listener here, and it opens the coin purchase screen.
        // The negative button gets no handler from this code.
        PopupTwoButton.newInstance(
            icon = R.drawable.styleguide_illustration_problem,
            title = primaryMessage,
            content = secondaryMessage,
            positiveText = positiveButton,
            negativeText = negativeButton
        ).apply {
            setOnClickListener(popupClickListener = object : PopupClickListener {
                override fun onPositiveClicked() {
                    goToBuyCoins()
                }
            })
        }.also { popup ->
            if (isAdded && !isStateSaved) {
                popup.show(parentFragmentManager, popup.tag)
            }
        }
    }

    override fun showSystemErrorForDonation() {
        context?.let { ctx ->
            SystemErrorDialog.newInstance(
                ctx
            ).apply {
                setOnClickListener(object : PopupClickListener {
                    override fun onPositiveClicked() {
                        // A retry calls performDonation again with the amount that is still
                        // selected.
                        presenter?.performDonation()
                    }
                })
            }.also { popup ->
                if (isAdded && !isStateSaved) {
                    popup.show(parentFragmentManager, popup.tag)
                }
            }
        }
    }

    override fun showDonationSucceed(tipAmount: Int) {
        // The success popup goes on the activity's fragment manager because this curtain dismisses
        // itself right after. A popup on the curtain's own manager would not outlive it.
        activity?.let { parentActivity ->
            if (isAdded && !isStateSaved) {
                val primaryMessage = getString(R.string.tip_success_message)
                PopupFeedback.show(
                    icon = R.drawable.styleguide_illustration_valid,
                    content = primaryMessage,
                    fragmentManager = parentActivity.supportFragmentManager,
                    listener = object : PopupDismissListener {
                        override fun onDismiss() {
                            // The result reaches the caller only when this popup is dismissed. If
                            // there is no target fragment, nothing is delivered.
                            targetFragment?.onActivityResult(
                                targetRequestCode, Activity.RESULT_OK,
                                Intent().putExtra(EXTRA_TIP_AMOUNT, tipAmount)
                            )
                        }
                    },

                    )
            }
        }

        // The curtain dismisses even when the popup was skipped, and allowing state loss keeps
        // this from throwing after the state is saved.
        dismissAllowingStateLoss()
    }

    companion object {
        private const val ARG_USERNAME = "arg_username"
        private const val ARG_TARGET_ID = "arg_targetId"
        private const val ARG_TARGET_TYPE = "arg_targetType"
        private const val ARG_CONTENT_TYPE = "arg_contentType"
        private const val ARG_ORIGIN = "arg_origin"
        private const val ARG_USER_ID = "arg_userId"
        const val EXTRA_TIP_AMOUNT: String = "extra_tipAmount"

        fun display(
            targetFragment: Fragment,
            requestCode: Int,
            username: String?,
            userId: String?,
            targetId: String?,
            targetType: String?,
            contentType: String?,
            origin: String?,
        ) {
            val curtain = TipCurtain()
            val bundle = Bundle()
            bundle.putString(ARG_USERNAME, username)
            bundle.putString(ARG_USER_ID, userId)
            bundle.putString(ARG_TARGET_ID, targetId)
            bundle.putString(ARG_TARGET_TYPE, targetType)
            bundle.putString(ARG_CONTENT_TYPE, contentType)
            bundle.putString(ARG_ORIGIN, origin)
            curtain.arguments = bundle

            // The request code given here comes back as targetRequestCode when a successful tip is
            // reported.
            curtain.setTargetFragment(targetFragment, requestCode)

            // If the target fragment's manager has already saved its state, the curtain is built
            // but never shown.
            if (!targetFragment.parentFragmentManager.isStateSaved) {
                curtain.show(targetFragment.parentFragmentManager, curtain.tag)
            }
        }

        /**
         * Amounts outside the four offered tips fall back to STYLE_MINI_1; for example, 20 maps to
         * STYLE_MINI_1, the same style as 10.
         */
        fun tipAmountToAnimationStyle(amount: Int): BaseDonation.Style {
            return when (amount) {
                10 -> BaseDonation.Style.STYLE_MINI_1
                30 -> BaseDonation.Style.STYLE_MINI_2
                50 -> BaseDonation.Style.STYLE_LARGE_1
                100 -> BaseDonation.Style.STYLE_LARGE_2
                else -> BaseDonation.Style.STYLE_MINI_1
            }
        }
    }
}
