/*
 * Shows the studio's beat catalog: a grid of beat categories that loads more pages as the outer
 * scroll view nears its end, a short list of new beats with inline playback, and entry points for
 * a cappella, a custom audio file, search and drill-down screens. The presenter is injected and
 * attached in onViewCreated, then pushes data back through the view callbacks, which forward it to
 * the two adapters. Clicks go the other way: the fragment logs through the presenter and either
 * asks it to act or pushes a screen onto the studio or child fragment manager. The binding and
 * adapters exist only between view creation and destruction, so several callbacks check for null
 * first.
 */
package com.talrevan.ui.studio.catalog

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.snackbar.Snackbar
import com.talrevan.app.R
import com.talrevan.databinding.FragmentStudioCatalogBinding
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.keakrcomponents.dialog.PopupClickListener
import com.talrevan.keakrcomponents.dialog.PopupOneButton
import com.talrevan.keakrcomponents.dialog.PopupTwoButton
import com.talrevan.models.Beat
import com.talrevan.models.BeatCategory
import com.talrevan.toolbox.NotScrollableLinearLayoutManager
import com.talrevan.toolbox.SnackbarBuilder
import com.talrevan.toolbox.ViewUtils
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.arena.catalog.BeatCategoryAdapter
import com.talrevan.ui.arena.catalog.OnItemClickListener
import com.talrevan.ui.base.EndlessParentScrollListener
import com.talrevan.ui.base.ITalrevanFragment
import com.talrevan.ui.beatcontent.BeatContentActivity
import com.talrevan.ui.buybeats.BuyBeatsActivity
import com.talrevan.ui.messenger.friend.FindChatFriendFragment
import com.talrevan.ui.playlist.list.AddContentToPlaylistFragment
import com.talrevan.ui.studio.base.StudioBaseFragment
import com.talrevan.ui.studio.beat.BeatItemListener
import com.talrevan.ui.studio.beat.StudioBeatsAdapter
import com.talrevan.ui.studio.beatlist.StudioBeatListFragment
import com.talrevan.ui.studio.beatmakerlist.beatmakers.BeatmakersFragment
import com.talrevan.ui.studio.beatmakerlist.beatmakerslist.StudioBeatmakerListFragment
import com.talrevan.ui.studio.catalogsearch.StudioCatalogSearchFragment
import javax.inject.Inject

/**
 * Serves as the presenter's MVP view, as the click listener for the category grid and as the item
 * listener for the new-beats adapter.
 */
class StudioCatalogFragment : StudioBaseFragment(), StudioCatalogMvpView, OnItemClickListener, // beat category click
    ITalrevanFragment, BeatItemListener {

    //region VARS
    private var _binding: FragmentStudioCatalogBinding? = null
    /**
     * The non-null assertion throws if the binding is read before onCreateView or after
     * onDestroyView clears it.
     */
    private val binding get() = _binding!!

    /**
     * Set only by the injection in onViewCreated, so any presenter call before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var mPresenter: StudioCatalogPresenter

    /**
     * Both adapters stay null if onViewCreated returns early on the media check, which is why the
     * display callbacks test them before use.
     */
    private var mBeatCategoryAdapter: BeatCategoryAdapter? = null
    private var mNestedScrollViewLoadMoreListener: EndlessParentScrollListener? = null
    private var mNewBeatsAdapter: StudioBeatsAdapter? = null
    //endregion

    //region LIFECYCLE
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with attachToParent false, because the fragment manager adds the returned root
        // to the container itself.
        _binding = FragmentStudioCatalogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection must come before attachView and bindPresenter, since mPresenter is only filled
        // here; if the media-processing check right after fails, setup stops, no listeners are set
        // and no data is requested.
        studioActivity.studioComponent.inject(this)
        mPresenter.attachView(this)
        bindPresenter(mPresenter)

        // check if media processing is ok
        if (!mPresenter.checkMediaProcessingValid()) return

        // show/hide acapella according to parameter sent
        mPresenter.bindCatalogMode(requireArguments().getBoolean("is_restricted", false))

        //beat categories
        mBeatCategoryAdapter = BeatCategoryAdapter(this)
        // The cast assumes the layout file gives the grid a GridLayoutManager, otherwise it throws
        // ClassCastException.
        mBeatCategoryAdapter!!.setupViewSpanSize(binding.catalogRecyclerView.layoutManager as GridLayoutManager, 3)
        binding.catalogRecyclerView.setAdapter(mBeatCategoryAdapter)
        // With nested scrolling off, the outer NestedScrollView does all the scrolling, so paging
        // is hooked to that view rather than to the grid.
        binding.catalogRecyclerView.setNestedScrollingEnabled(false)
        ViewUtils.addItemDivider(getActivity(), binding.catalogRecyclerView, R.drawable.divider_transparent_5dp)

        //new beats
        binding.studioCatalogNewBeatsRecyclerView.setLayoutManager(NotScrollableLinearLayoutManager(requireContext()))
        // Starts empty and is filled by setBeats once the presenter's first load returns.
        mNewBeatsAdapter = StudioBeatsAdapter(requireActivity(), ArrayList(), this, AnalyticsConstants.Origin.STUDIO)
        binding.studioCatalogNewBeatsRecyclerView.setAdapter(mNewBeatsAdapter)
        (binding.studioCatalogNewBeatsRecyclerView.getItemAnimator() as? SimpleItemAnimator)?.supportsChangeAnimations = false
        binding.studioCatalogNewBeatsTitle.showDrillDown(true)
        // The drill-down arrow on the new-beats title opens the full list through moreNewBeats.
        binding.studioCatalogNewBeatsTitle.setDrillDownClickListener { moreNewBeats() }

        // more load
        mNestedScrollViewLoadMoreListener = object : EndlessParentScrollListener(binding.catalogRecyclerView.getLayoutManager()) {
            // The page and count arguments are ignored; the presenter keeps track of which page of
            // categories comes next.
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                mPresenter.loadMoreBeatCategories()
            }
        }
        // Attached to the scroll view because the grid does not scroll on its own.
        binding.nestedScrollView.setOnScrollChangeListener(mNestedScrollViewLoadMoreListener)

        // get data
        mPresenter.loadHotBeatsAndBeatCategories()

        // listeners
        binding.navigationBar.setLeftIconClickListener { activity?.onBackPressed() }
        // Each button routes to a private handler below, and both handler buttons also pass
        // through preventDoubleClick.
        binding.navigationBar.setRightIconClickListener { onSearch() }
        binding.catalogAcapella.setOnClickListener { v -> onAcapella(v) }
        binding.catalogCustomBeat.setOnClickListener { v -> onCustomBeat(v) }

        // analytics
        TalrevanLog.logPageOpen(StudioCatalogFragment::class.java.simpleName)
    }

    /**
     * The adapters are detached and the new-beats adapter's player is released before the binding
     * is dropped, because these lines still read binding; _binding must be cleared last.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.catalogRecyclerView.setAdapter(null)
        binding.studioCatalogNewBeatsRecyclerView.setAdapter(null)
        if (mNewBeatsAdapter != null) {
            mNewBeatsAdapter!!.deInit()
            mNewBeatsAdapter!!.onDestroy()
        }

        // analytics
        TalrevanLog.logPageClosed(StudioCatalogFragment::class.java.simpleName)
        _binding = null
    }

    override fun closeStudio() {
        // Finishes the host activity only while the fragment is still attached.
        if (getActivity() != null) getActivity()!!.finish()
    }

    override fun onStopFragment() {
        // Stopping the fragment pauses any beat playing in the new-beats list.
        pauseBeat()
    }

    override fun onDestroyFragment() {
        // Only logs the close; no resources are released here.
        mPresenter.logStudioCatalogClose()
    }

    override fun onResumeFragment() {}
    //endregion

    //region NEW BEATS
    override fun setBeats(beats: List<Beat>) {
        if (mNewBeatsAdapter != null) {
                // Pausing first stops any beat that is playing before the list it belongs to is
                // replaced.
                mNewBeatsAdapter!!.onPause()
            mNewBeatsAdapter!!.setBeats(beats)
        }
    }

    override fun deleteBeat(beatId: String) {
        if (mNewBeatsAdapter != null) mNewBeatsAdapter!!.deleteBeat(beatId)
    }

    override fun updateBeat(beat: Beat) {
        if (mNewBeatsAdapter != null) mNewBeatsAdapter!!.updateBeat(beat)
    }

    /**
     * Asks the adapter to move playback to the next row, and returns true whether or not an
     * adapter exists.
     */
    override fun continuePlayWhenEnd(): Boolean {
        mNewBeatsAdapter?.playNextBeat(binding.studioCatalogNewBeatsRecyclerView)
        return true
    }

    override fun onValidClick(beat: Beat) {
        // analytics
        mPresenter.logBeatValid(beat)
    }

    /**
     * The clicked position indexes the adapter's current items, and the beat found there is logged
     * as played.
     */
    override fun onBeatClicked(position: Int) {
        // analytics
        val items = mNewBeatsAdapter?.items
        if (items != null) {
            val beat: Beat? = items.get(position)
            if (beat != null) mPresenter.logBeatPlay(context, beat)
        }
    }

    /**
     * The playlist picker is laid over rootLayout as a child fragment and put on the back stack,
     * so consumeOnBackPressed pops it; commitAllowingStateLoss lets the commit run after state is
     * saved, but the overlay is then not restored.
     */
    override fun onAddToPlaylist(beat: Beat) {
        childFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.enter_from_bottom, R.anim.exit_to_top, R.anim.enter_from_top, R.anim.exit_to_bottom)
            .add(R.id.rootLayout, AddContentToPlaylistFragment.newInstance("beat", beat.id, beat.artist, AnalyticsConstants.Origin.STUDIO, "", false), AddContentToPlaylistFragment.TAG)
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }

    /**
     * Same overlay pattern as the playlist picker, using the friend picker with the share message.
     */
    override fun internalShare(shareMessage: String) {
        childFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.enter_from_bottom, R.anim.exit_to_top, R.anim.enter_from_top, R.anim.exit_to_bottom)
            .add(R.id.rootLayout, FindChatFriendFragment.newInstance(shareMessage), FindChatFriendFragment.TAG)
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }

    override fun goToBuyBeat(beat: Beat) {
        // Skips the launch when the fragment is detached, so requireActivity does not throw.
        if (activity != null) BuyBeatsActivity.startBuyBeatsActivity(requireActivity(), beat, AnalyticsConstants.Origin.STUDIO)
    }

    /**
     * Besides pausing, this clears play-when-ready so the player does not start again on its own.
     */
    fun pauseBeat() {
        if (mNewBeatsAdapter != null) {
                mNewBeatsAdapter!!.onPause()
            mNewBeatsAdapter!!.setAllowToPlayWhenReady(false)
        }
    }
    // endregion

    //region BEAT CATEGORY
    override val transitionType: Int get() {
        return 1
    }

    override fun displayCategories(beatCategories: List<BeatCategory>) {
        // Replaces the whole grid with the first page; displayMoreCategories appends later pages.
        if (mBeatCategoryAdapter != null) mBeatCategoryAdapter!!.setBeatCategories(beatCategories)
    }

    override fun displayMoreCategories(moreBeatCategories: List<BeatCategory>) {
        if (mBeatCategoryAdapter != null) mBeatCategoryAdapter!!.addBeatCategories(moreBeatCategories)
    }

    /**
     * A loading row at the end of the grid is shown while the next page is fetched and taken away
     * by removeLoadingItem.
     */
    override fun addLoadingItem() {
        if (mBeatCategoryAdapter != null) mBeatCategoryAdapter!!.addLoadingItem()
    }

    override fun removeLoadingItem() {
        if (mBeatCategoryAdapter != null) mBeatCategoryAdapter!!.removeLoadingItem()
    }

    /**
     * Both lists show three placeholder rows while the first load runs.
     */
    override fun showSkeleton() {
        mNewBeatsAdapter?.setSkeletonItemCount(3)
        if (mBeatCategoryAdapter != null) mBeatCategoryAdapter!!.setSkeletonItemCount(3)
    }

    override fun showLoadError() {
        // Setting the placeholder count to zero clears the skeletons so a failed load leaves no
        // fake rows.
        mNewBeatsAdapter?.setSkeletonItemCount(0)
        if (mBeatCategoryAdapter != null) mBeatCategoryAdapter!!.setSkeletonItemCount(0)
    }

    override fun noConnectionError() {
        // The network callback can arrive after the view is gone, so it returns without showing a
        // snackbar.
        if (_binding == null) return
        SnackbarBuilder(binding.nestedScrollView).message(getString(R.string.snackbar_alert_nointernet)).duration(Snackbar.LENGTH_SHORT).build().show()
    }

    override fun showInvalidFileError() {
        val popupOneButton = PopupOneButton.newInstance(R.drawable.styleguide_illustration_problem,
            getString(R.string.studio_custombeat_invalid_file_title),
            getString(R.string.studio_custombeat_invalid_file), getString(R.string.commun_ok))
        // The popup is shown only before state is saved, because showing a dialog afterwards
        // throws IllegalStateException; otherwise it is dropped.
        if (!parentFragmentManager.isStateSaved()) popupOneButton.show(parentFragmentManager, popupOneButton.getTag())
    }

    override fun showCatalog(acapella: Boolean, customBeat: Boolean) {
        // Each entry button is shown or removed from layout according to the mode chosen by the
        // presenter.
        binding.catalogAcapella.setVisibility(if (acapella== true) View.VISIBLE else View.GONE)
        binding.catalogCustomBeat.setVisibility(if (customBeat== true) View.VISIBLE else View.GONE)
    }

    override fun showCustombeatTranscodeProgress(visible: Boolean) {
        if (_binding == null) return
        // Returns early when the view is already destroyed, since transcoding can end after that.
        binding.custombeatTranscodeProgress.setVisibility(if (visible== true) View.VISIBLE else View.GONE)
    }

    /**
     * Retry sends the same file URI back through validation; cancel has no handler and only closes
     * the popup.
     */
    override fun onCustomBeatTranscodeFFmpegAlreadyRunningError(fileUri: Uri) {
        val popupTwoButton = PopupTwoButton.newInstance(R.drawable.styleguide_illustration_problem,
            getString(R.string.alert_common_error),
            getString(R.string.studio_custombeat_transcoding_already_running_error), getString(R.string.common_retry), getString(R.string.common_cancel))
        popupTwoButton.setOnClickListener(object : PopupClickListener {
            override fun onPositiveClicked() {
                mPresenter.validateAndSetCustomBeat(fileUri)
            }
        })
        if (!parentFragmentManager.isStateSaved()) popupTwoButton.show(parentFragmentManager, popupTwoButton.getTag())
    }
    //endregion

    //region CHOOSE BEAT / RECORD
    override fun onBeatChosen(beat: Beat) {
        // The presenter records the chosen beat before the recording screen opens, and the preview
        // is paused so it does not play over recording.
        mPresenter.onBeatChosen(beat)
        studioActivity.goToRecordingScreen()
        pauseBeat()
    }

    override fun onOpenBeatContent(beat: Beat) {
        mPresenter.onBeatChosen(beat)
        // Launched from the studio activity, so the result goes to that activity and not to this
        // fragment.
        studioActivity.startActivityForResult(BeatContentActivity.createIntent(getActivity(), beat, true, AnalyticsConstants.Origin.STUDIO), 2)
        studioActivity.overridePendingTransition(R.anim.enter_from_right, 0)
    }

    override fun goRecordingScreen() {
        studioActivity.goToRecordingScreen()
    }

    /**
     * Marks the session as a cappella in the presenter, logs it, and goes straight to recording
     * without choosing a beat.
     */
    private fun onAcapella(view: View) {
        ViewUtils.preventDoubleClick(view)
        mPresenter.setAcapella()
        mPresenter.logStudioAcapella()
        TalrevanLog.logItemClicked("acapella (" + StudioCatalogFragment::class.java.simpleName + ")")
        goRecordingScreen()
    }
    //endregion

    //region CUSTOM BEAT
    private fun onCustomBeat(view: View) {
        ViewUtils.preventDoubleClick(view)
        // GET_CONTENT limited to audio types lets the user pick any audio file from a provider;
        // the chooser title is left blank.
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "audio/*"
        chooseAudioLauncher.launch(Intent.createChooser(intent, ""))
        TalrevanLog.logItemClicked("custom instru (" + StudioCatalogFragment::class.java.simpleName + ")")
    }

    // select file from device / storage result
    private val chooseAudioLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        val data = result.data
        // A cancelled pick or a result without data is ignored, while a result with no URI shows
        // the invalid-file popup.
        if (result.resultCode == Activity.RESULT_OK && data != null) {
            val fileUri = data.data
            if (fileUri != null) mPresenter.validateAndSetCustomBeat(fileUri)
            else showInvalidFileError()
        }
    }
    // endregion

    //region CATEGORY CLICK
    // beat category click
    override fun onItemClick(position: Int) {
        // The category is null when the adapter is missing or returns no item, in which case the
        // else branch passes null on to the logger and the list screen.
        val beatCategory = mBeatCategoryAdapter?.getItem(position)
        mPresenter.logBeatCategorySelected(beatCategory)
        // The escaped dollar makes this the literal id "$talrevan", not a string template. That one
        // category opens the beatmakers screen instead of a beat list.
        if ("\$talrevan" == beatCategory?.id) {
            studioFragmentManager?.addFragment(BeatmakersFragment.newInstance(), StudioBeatmakerListFragment.TAG)
        } else {
            mPresenter.logStudioBeatCategory(beatCategory?.name, beatCategory?.id)
            studioFragmentManager?.addFragment(StudioBeatListFragment.newInstance(beatCategory), StudioBeatListFragment.TAG)
        }
    }

    // new beats
    fun moreNewBeats() {
        val beatCategory = BeatCategory()
        // The escaped dollar makes this the literal id "$new"; the list screen gets this built
        // category like any real one, with the hot-beats title as its name.
        beatCategory.id = "\$new"
        beatCategory.name = getString(R.string.commun_hot_week_beats)
        studioFragmentManager?.addFragment(StudioBeatListFragment.newInstance(beatCategory), StudioBeatListFragment.TAG)
    }

    // search
    private fun onSearch() {
        // Search opens as a new screen in the studio fragment manager, not as a child overlay.
        studioFragmentManager?.addFragment(StudioCatalogSearchFragment.newInstance(), StudioCatalogSearchFragment.TAG)
    }

    // back
    override fun consumeOnBackPressed(): Boolean {
        // Returns true only when a child overlay such as the playlist or share picker was popped;
        // false lets the host handle back.
        var consumed = false
        if (childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStack()
            consumed = true
        }
        return consumed
    }
    //endregion

    companion object {

        //region STATICS
        @JvmField
        val TAG = StudioCatalogFragment::class.java.simpleName

        // newInstance constructor for creating fragment with arguments
        @JvmStatic
        fun newInstance(): StudioCatalogFragment {
            // With no arguments set, is_restricted is missing and onViewCreated reads it as false.
            val args = Bundle()
            val fragment = StudioCatalogFragment()
            fragment.setArguments(args)
            return fragment
        }

        @JvmStatic
        fun newInstance(isRestricted: Boolean): StudioCatalogFragment {
            val args = Bundle()
            val fragment = StudioCatalogFragment()
            // The flag is read in onViewCreated and passed to the presenter's bindCatalogMode,
            // which decides which entry buttons appear.
            args.putBoolean("is_restricted", isRestricted)
            fragment.setArguments(args)
            return fragment
        }
        //endregion
    }
}
