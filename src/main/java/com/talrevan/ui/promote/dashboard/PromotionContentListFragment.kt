/*
 * Lists promotions with paging on scroll and acts as the view for PromotionContentListPresenter.
 * onViewCreated injects and attaches the presenter, builds the adapter and scroll listener, then
 * asks for the first page. The presenter answers through the view methods, which forward to
 * PromotionAdapter or toggle the empty text. onDestroyView detaches the presenter and drops the
 * binding, after which binding throws.
 */
package com.talrevan.ui.promote.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.talrevan.databinding.FragmentPromotionContentBinding
import com.talrevan.models.financial.Promotion
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.base.EndlessRecyclerViewScrollListener
import com.trello.rxlifecycle3.components.support.RxFragment

import javax.inject.Inject

class PromotionContentListFragment: RxFragment(), PromotionContentListMvpView {

    companion object {
        @JvmField
        val TAG: String = PromotionContentListFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(): PromotionContentListFragment {
            return PromotionContentListFragment()
        }
    }

    private var _binding: FragmentPromotionContentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, and the !! throws outside that window.
     */
    private val binding get() = _binding!!

    @Inject @JvmField var presenter: PromotionContentListPresenter? = null

    private var adapter: PromotionAdapter? = null
    private var loadMoreListener: EndlessRecyclerViewScrollListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentPromotionContentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseActivity).activityComponent().inject(this)
        presenter?.attachView(this)

        binding.navigationBar.setLeftIconClickListener {
            activity?.onBackPressed()
        }

        adapter = PromotionAdapter()
        binding.recyclerView.adapter = adapter

        // The cast needs the layout to give recyclerView a LinearLayoutManager. page and
        // totalItemsCount are ignored, because the presenter keeps its own continuation token and
        // returns early when none is left.
        loadMoreListener = object : EndlessRecyclerViewScrollListener(binding.recyclerView.layoutManager as LinearLayoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                presenter?.loadMorePromotions()
            }
        }
        binding.recyclerView.addOnScrollListener(loadMoreListener as EndlessRecyclerViewScrollListener)

        presenter?.loadPromotions()
    }

    override fun onDestroyView() {
        // The adapter is unset and the presenter detached while binding is still valid, and
        // _binding is cleared last.
        binding.recyclerView.adapter = null
        presenter?.detachView()
        _binding = null
        super.onDestroyView()
    }

    override fun displayPromotions(promotions: List<Promotion>) {
        binding.noItemText.visibility = View.GONE
        adapter?.setData(promotions)
    }

    override fun displayMorePromotions(promotions: List<Promotion>) {
        adapter?.addData(promotions)
    }

    override fun displayEmpty() {
        binding.noItemText.visibility = View.VISIBLE
    }

    override fun addLoadingItem() {
        adapter?.addLoadingItem()
    }

    override fun removeLoadingItem() {
        adapter?.removeLoadingItem()
    }

    override fun showSkeleton() {
        // Shows three placeholder rows, which also clears any promotions already shown.
        adapter?.setSkeletonItemCount(3)
    }

    override fun showLoadError() {
        // A count of zero removes the skeletons and, through
        // PromotionAdapter.setSkeletonItemCount, any promotions too, leaving an empty list.
        adapter?.setSkeletonItemCount(0)
    }
}
