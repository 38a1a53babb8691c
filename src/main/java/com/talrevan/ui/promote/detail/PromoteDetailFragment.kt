/*
 * Coin promotion screen driven by PromoteDetailPresenter through PromoteDetailMvpView.
 * onViewCreated injects and attaches the presenter, wires the buttons, hides the not-enough state,
 * binds the item from the arguments with the host's origin, then loads prices; onResume refreshes
 * the balance. The presenter answers through the view callbacks below, from previews and seek
 * range to launch progress, success and error popups. Seek moves feed selectAmount, and the launch
 * button calls performPromotion. The host activity, when it implements PromoteFragmentListener,
 * supplies the back stack size and the origin.
 */
package com.talrevan.ui.promote.detail

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talrevan.app.R
import com.talrevan.databinding.FragmentPromoteCreationDetailBinding
import com.talrevan.keakrcomponents.cell.TalrevanCellBeatMinified
import com.talrevan.keakrcomponents.dialog.PopupClickListener
import com.talrevan.keakrcomponents.dialog.PopupOneButton
import com.talrevan.keakrcomponents.dialog.PopupTwoButtonCoins
import com.talrevan.keakrcomponents.generic.TalrevanPromotionSeekView
import com.talrevan.keakrcomponents.images.thumbnails.KeakThumbnail
import com.talrevan.models.Beat
import com.talrevan.models.Keak
import com.talrevan.models.media.IMediaItem
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.buycoins.BuyCoinsActivity
import com.talrevan.ui.dialog.SystemErrorDialog
import com.talrevan.ui.promote.PromoteFragmentListener
import com.trello.rxlifecycle3.components.support.RxFragment
import javax.inject.Inject

/**
 * Promotion of one beat or video with coins: the seek bar picks the amount, the launch button pays.
 */
class PromoteDetailFragment : RxFragment(), PromoteDetailMvpView {

    companion object {
        private const val ARG_MEDIA_ITEM = "arg_media_item"

        /**
         * The item is stored as a Parcelable in the arguments, so it survives recreation;
         * onViewCreated reads it back.
         */
        fun newInstance(mediaItem: IMediaItem): PromoteDetailFragment {
            val fragment = PromoteDetailFragment()
            fragment.arguments = Bundle().apply { putParcelable(ARG_MEDIA_ITEM, mediaItem) }
            return fragment
        }
    }

    @JvmField
    @Inject
    var presenter: PromoteDetailPresenter? = null

    /**
     * Null when the host activity does not implement PromoteFragmentListener. In that case back
     * closes the activity and the origin passed on is null.
     */
    private var listener: PromoteFragmentListener? = null
    private var _binding: FragmentPromoteCreationDetailBinding? = null
    private val binding get() = _binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? PromoteFragmentListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPromoteCreationDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as BaseActivity).activityComponent().inject(this)
        // Must follow the injection just above, or presenter is null and attachView is skipped;
        // the host must be a BaseActivity or the cast throws.
        presenter?.attachView(this)

        binding.navigationBar.setLeftIconClickListener {
            // From a chooser list back returns to it; opened directly, back closes the screen.
            if ((listener?.fragmentBackStackSize() ?: 0) > 0) parentFragmentManager.popBackStack() else activity?.finish()
        }
        binding.promoteRechargeButton.setOnClickListener { goToBuyCoins() }
        binding.promoteLaunchButton.setOnClickListener {
            presenter?.logContentPromoteConfirmed()
            presenter?.performPromotion()
        }
        // Starting state: the error text is gone and the recharge button is invisible rather than
        // gone, so its space stays reserved.
        showCoinBalanceNotEnough(false)

        // With no argument nothing is bound, but prices still load.
        arguments?.getParcelable<IMediaItem>(ARG_MEDIA_ITEM)?.let { presenter?.bindContent(it, listener?.getOrigin()) }
        presenter?.loadPrices()
    }

    override fun onResume() {
        super.onResume()
        // Coming back from the coin store shows the new balance.
        presenter?.refreshCoinBalance()
    }

    /**
     * The presenter is detached before the binding is cleared, since every view callback here goes
     * through binding and would throw afterwards.
     */
    override fun onDestroyView() {
        presenter?.detachView()
        _binding = null
        super.onDestroyView()
    }

    /**
     * Skipped when the fragment has no activity; the origin from the listener may be null.
     */
    private fun goToBuyCoins() {
        activity?.let { BuyCoinsActivity.start(it, listener?.getOrigin()) }
    }

    /**
     * Hard cast, so a non-Beat here throws ClassCastException. A null title or artist shows as
     * empty text.
     */
    override fun displayBeatPreview(mediaItem: IMediaItem) {
        val beat = mediaItem as Beat
        binding.promoteKeakPreview.visibility = View.GONE
        binding.promoteBeatPreview.visibility = View.VISIBLE
        binding.promoteBeatPreview.load(
            TalrevanCellBeatMinified.BeatDataMinified(beat.title ?: "", beat.artist ?: "", beat.coverUrl, null)
        )
    }

    /**
     * Hard cast to Keak. Shows the keak thumbnail and hides the beat cell, the mirror of
     * displayBeatPreview.
     */
    override fun displayKeakPreview(mediaItem: IMediaItem) {
        val keak = mediaItem as Keak
        binding.promoteBeatPreview.visibility = View.GONE
        binding.promoteKeakPreview.visibility = View.VISIBLE
        binding.promoteKeakPreview.loadThumbnail(
            KeakThumbnail(keak.author?.username, keak.title, null, keak.smallThumbnailPossible())
        )
    }

    override fun updatePageTitleAndProduct(mainTitle: String, secondaryTitle: String) {
        binding.navigationBar.setTitle(mainTitle)
        binding.promoteProductText.text = secondaryTitle
    }

    /**
     * Confirm retries loadPrices. Showing is skipped once the fragment manager has saved state,
     * because showing a dialog then throws IllegalStateException.
     */
    override fun showLoadError() {
        activity?.let { activity ->
            val popup = SystemErrorDialog.newInstance(activity)
            popup.setOnClickListener(object : PopupClickListener {
                override fun onPositiveClicked() {
                    presenter?.loadPrices()
                }
            })
            if (!parentFragmentManager.isStateSaved) popup.show(parentFragmentManager, popup.tag)
        }
    }

    override fun showLoadingProgress(isLoading: Boolean) {
        binding.promoteLoadingProgress.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    override fun showPromoteLayout(isShown: Boolean) {
        binding.promoteLayout.visibility = if (isShown) View.VISIBLE else View.GONE
    }

    /**
     * The range and step come from the presenter, and every move ends in selectAmount with the
     * seek view's progress value.
     */
    override fun buildSeekBar(min: Int, max: Int, stepSize: Int) {
        binding.promoteSeekView.build(min, max, stepSize, object : TalrevanPromotionSeekView.OnSeekListener {
            override fun onSeekChanged(progress: Int) {
                // A new amount clears the not-enough state until the next launch checks it again.
                showCoinBalanceNotEnough(false)
                enableConfirmButton(true)
                presenter?.selectAmount(progress)
            }
        })
    }

    override fun showBalance(show: Boolean) {
        binding.navigationBar.showCoinsCount(show)
    }

    override fun updateCoinBalance(balance: Int?) {
        // A null balance shows as an empty count.
        binding.navigationBar.setCoinsCount(balance?.toString() ?: "")
    }

    override fun updatePromoteVisibleNumber(visibleCount: Int) {
        binding.promoteVisibleNumber.text = visibleCount.toString()
    }

    /**
     * The button is disabled while a payment runs and is re-enabled only when this is called with
     * false.
     */
    override fun showPerformProgress(isPerforming: Boolean) {
        binding.promoteLaunchButton.setProgress(isPerforming)
        binding.promoteLaunchButton.setEnable(!isPerforming)
    }

    /**
     * RESULT_OK tells the activity that started this screen that the promotion went through. The
     * whole host activity closes, not just this fragment.
     */
    override fun showSuccessAndFinish() {
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    /**
     * Confirm calls performPromotion again with the presenter's current selection. This dialog is
     * also used for an admin-stopped sponsoring.
     */
    override fun showSystemErrorForLaunchPromotion() {
        activity?.let { activity ->
            val popup = SystemErrorDialog.newInstance(activity)
            popup.setOnClickListener(object : PopupClickListener {
                override fun onPositiveClicked() {
                    presenter?.performPromotion()
                }
            })
            if (!parentFragmentManager.isStateSaved) popup.show(parentFragmentManager, popup.tag)
        }
    }

    /**
     * The text toggles between VISIBLE and GONE, and the recharge button between VISIBLE and
     * INVISIBLE, so the layout keeps its space.
     */
    override fun showCoinBalanceNotEnough(show: Boolean) {
        binding.promoteErrorText.visibility = if (show) View.VISIBLE else View.GONE
        binding.promoteRechargeButton.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Sets the active look and the enabled state together to the same value.
     */
    override fun enableConfirmButton(isEnabled: Boolean) {
        binding.promoteLaunchButton.setActive(isEnabled)
        binding.promoteLaunchButton.setEnable(isEnabled)
    }

    /**
     * Shows the current balance, and positive opens the coin store like the recharge button.
     * Skipped after state is saved.
     */
    override fun showCoinBalanceNotEnoughError(currentCoin: Int) {
        val popup = PopupTwoButtonCoins.newInstance(
            R.drawable.styleguide_illustration_info,
            getString(R.string.quest_error_insufficient_coins_title),
            getString(R.string.quest_error_insufficient_coins_message),
            getString(R.string.quest_error_insufficient_coins_reload),
            getString(R.string.common_cancel),
            currentCoin.toString()
        )
        popup.setOnClickListener(object : PopupClickListener {
            override fun onPositiveClicked() {
                goToBuyCoins()
            }
        })
        if (!parentFragmentManager.isStateSaved) popup.show(parentFragmentManager, popup.tag)
    }

    /**
     * No click listener is set, so confirming runs nothing beyond the popup's own handling.
     */
    override fun showAlreadyInSponsoringError() {
        val popup = PopupOneButton.newInstance(
            R.drawable.styleguide_illustration_info,
            getString(R.string.promote_content_error_already_in_promotion_title),
            getString(R.string.promote_content_error_already_in_promotion_message),
            getString(R.string.alert_common_confirm)
        )
        if (!parentFragmentManager.isStateSaved) popup.show(parentFragmentManager, popup.tag)
    }

    /**
     * Same dialog as a failed launch, so confirming retries performPromotion.
     */
    override fun showSponsorStoppedByAdminError() {
        showSystemErrorForLaunchPromotion()
    }
}
