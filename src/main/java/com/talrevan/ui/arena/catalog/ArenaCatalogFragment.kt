/*
 * Shows the beat category catalog as a grid that pages in more categories on scroll, and opens a
 * category's beat list, the beatmakers list or search as child fragments of the parent fragment.
 * In onViewCreated the fragment injects itself, attaches to the presenter and only then asks for
 * the first page. The presenter answers through the view methods below, each of which forwards to
 * the adapter. The adapter reports taps back through onItemClick. The binding exists only between
 * onCreateView and onDestroyView, and onDestroyView clears the adapter and detaches the presenter
 * before dropping the binding.
 */
package com.talrevan.ui.arena.catalog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.talrevan.app.R
import com.talrevan.databinding.FragmentArenaCatalogBinding
import com.talrevan.models.BeatCategory
import com.talrevan.toolbox.SnackbarBuilder
import com.talrevan.toolbox.TransitionHelper
import com.talrevan.toolbox.ViewUtils
import com.talrevan.ui.arena.arenabeats.ArenaBeatListFragment
import com.talrevan.ui.arena.catalog.beatmakers.ArenaBeatmakersFragment
import com.talrevan.ui.arena.catalog.search.ArenaCatalogSearchFragment
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.base.EndlessRecyclerViewScrollListener
import com.talrevan.ui.base.ParentFragment
import com.talrevan.ui.studio.beatlist.StudioBeatListFragment
import com.trello.rxlifecycle3.components.support.RxFragment
import javax.inject.Inject

class ArenaCatalogFragment : RxFragment(), ArenaCatalogMvpView, OnItemClickListener {
    private var _binding: FragmentArenaCatalogBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so any callback that touches the
     * UI must run while the view exists.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var arenaCatalogPresenter: ArenaCatalogPresenter

    /**
     * Created once per fragment instance with this fragment as click listener, so it outlives each
     * view and keeps its items across view recreation.
     */
    private val beatCategoryAdapter = BeatCategoryAdapter(this)

    companion object {
        private val TAG = ArenaCatalogFragment::class.java.simpleName
        fun newInstance(): ArenaCatalogFragment = ArenaCatalogFragment().apply { arguments = Bundle() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentArenaCatalogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseActivity).activityComponent().inject(this)
        // Attaching must precede the load at the end of this method, or the first results and the
        // skeleton call would have no view to reach.
        arenaCatalogPresenter.attachView(this)

        // The layout manager comes from the layout and must be a GridLayoutManager, or this cast
        // and the scroll listener's cast fail.
        beatCategoryAdapter.setupViewSpanSize(binding.catalogRecyclerView.layoutManager as GridLayoutManager, 3)
        binding.catalogRecyclerView.adapter = beatCategoryAdapter

        ViewUtils.addItemDivider(activity, binding.catalogRecyclerView, R.drawable.divider_transparent_5dp)

        binding.catalogRecyclerView.addOnScrollListener(object :
            EndlessRecyclerViewScrollListener(binding.catalogRecyclerView.layoutManager as GridLayoutManager) {
            // Page and count are ignored; the presenter's continuation token alone decides whether
            // another request is made.
            override fun onLoadMore(page: Int, totalItemsCount: Int) = arenaCatalogPresenter.loadMoreBeatCategories()
        })

        binding.navigationBar.setLeftIconClickListener { activity?.onBackPressed() }
        binding.navigationBar.setRightIconClickListener { onSearch() }

        arenaCatalogPresenter.loadBeatCategories()
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached here to let the old RecyclerView go.
        binding.catalogRecyclerView.adapter = null
        // Callbacks such as noConnectionError read binding, so the presenter is detached before
        // _binding is nulled.
        arenaCatalogPresenter.detachView()
        _binding = null
        super.onDestroyView()
    }

    override fun onItemClick(position: Int) {
        // The position is the one captured when the row was bound.
        beatCategoryAdapter.getItem(position).run {
            // The escaped dollar makes this the literal id "$talrevan", which opens the beatmakers
            // list instead of a beat list.
            if ("\$talrevan" == id)
                (parentFragment as ParentFragment).addChildFragment(
                    ArenaBeatmakersFragment.newInstance(),
                    ArenaBeatmakersFragment.TAG,
                    TransitionHelper.TRANSITION_LEFT_RIGHT
                )
            else
                (parentFragment as ParentFragment).addChildFragment(
                    ArenaBeatListFragment.newInstance(false, id, name),
                    StudioBeatListFragment.TAG,
                    TransitionHelper.TRANSITION_LEFT_RIGHT
                )
        }
    }

    override fun displayCategories(beatCategories: List<BeatCategory>) {
        beatCategoryAdapter.setBeatCategories(beatCategories)
    }

    override fun addLoadingItem() {
        beatCategoryAdapter.addLoadingItem()
    }

    override fun showLoadError() {
        // Setting the skeleton count to zero removes the placeholder rows when the first load
        // fails.
        beatCategoryAdapter.setSkeletonItemCount(0)
    }

    override fun removeLoadingItem() {
        beatCategoryAdapter.removeLoadingItem()
    }

    override fun displayMoreCategories(beatCategories: List<BeatCategory>) {
        beatCategoryAdapter.addBeatCategories(beatCategories)
    }

    override fun noConnectionError() {
        // The RecyclerView serves as the snackbar's anchor view.
        SnackbarBuilder(binding.catalogRecyclerView)
            .message(getString(R.string.snackbar_alert_nointernet))
            .duration(BaseTransientBottomBar.LENGTH_SHORT)
            .build()
            .show()
    }

    override fun showSkeleton() {
        // Three placeholder rows stand in for the categories while the first page loads.
        beatCategoryAdapter.setSkeletonItemCount(3)
    }

    private fun onSearch(){
        (parentFragment as ParentFragment).addChildFragment(
            ArenaCatalogSearchFragment.newInstance(),
            ArenaCatalogSearchFragment.TAG,
            TransitionHelper.TRANSITION_TOP_BOTTOM
        )
    }
}
