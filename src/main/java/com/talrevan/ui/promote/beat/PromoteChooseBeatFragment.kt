/*
 * Shows the user's licensable beats in an endlessly scrolling list for the promote flow. The
 * presenter loads and pages the beats and pushes results back through the PromoteChooseBeatMvpView
 * methods, and scrolling asks it for further pages. Tapping a beat logs the choice and asks the
 * host activity to open the detail page. Presenter wiring and view binding both exist only between
 * onViewCreated and onDestroyView.
 */
package com.talrevan.ui.promote.beat

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.talrevan.app.R
import com.talrevan.databinding.FragmentPromoteChooseBeatBinding
import com.talrevan.models.Beat
import com.talrevan.toolbox.listeners.OnContentClickListener
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.base.EndlessRecyclerViewScrollListener
import com.talrevan.ui.beatpreview.BeatPreviewAdapter
import com.talrevan.ui.promote.PromoteFragmentListener
import com.trello.rxlifecycle3.components.support.RxFragment

import javax.inject.Inject

class PromoteChooseBeatFragment : RxFragment(), PromoteChooseBeatMvpView, OnContentClickListener {

    companion object {
        private val TAG = PromoteChooseBeatFragment::class.java.simpleName

        fun newInstance(): PromoteChooseBeatFragment {
            return PromoteChooseBeatFragment()
        }
    }

    @JvmField
    @Inject
    var presenter: PromoteChooseBeatPresenter? = null

    private var listener: PromoteFragmentListener? = null
    private var loadMoreListener: EndlessRecyclerViewScrollListener? = null
    private var adapter: BeatPreviewAdapter? = null

    private var _binding: FragmentPromoteChooseBeatBinding? = null
    /**
     * Throws outside the view lifetime, so view callbacks must not run after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The host must implement PromoteFragmentListener; otherwise attaching fails with a
            // message naming the context.
            listener = context as PromoteFragmentListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement PromoteFragmentListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPromoteChooseBeatBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as BaseActivity).activityComponent().inject(this)
        presenter?.attachView(this)

        binding.navigationBar.setLeftIconClickListener {
            activity?.onBackPressed()
        }

        adapter = BeatPreviewAdapter(requireActivity(), this)
        binding.beatRecyclerView.adapter = adapter

        val layoutManager = binding.beatRecyclerView.layoutManager!!
        // The cast assumes the layout gives the list a LinearLayoutManager.
        loadMoreListener = object : EndlessRecyclerViewScrollListener(layoutManager as LinearLayoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                // page and totalItemsCount are ignored; the presenter tracks paging itself and
                // stops once no continuation token remains.
                presenter?.loadMoreBeats()
            }
        }
        loadMoreListener?.let { binding.beatRecyclerView.addOnScrollListener(it) }
        presenter?.loadBeats()
    }

    override fun onDestroyView() {
        binding.beatRecyclerView.adapter = null
        // Detaches before _binding is cleared, because displayBeats and displayEmpty read binding
        // and would throw once it is null.
        presenter?.detachView()
        _binding = null
        super.onDestroyView()
    }

    override fun displayBeats(beats: List<Beat>) {
        binding.noBeatText.visibility = View.GONE
        adapter?.setBeats(beats)
    }

    override fun displayMoreBeats(beats: List<Beat>) {
        adapter?.addBeats(beats)
    }

    override fun displayEmpty() {
        binding.noBeatText.visibility = View.VISIBLE
        adapter?.clear()
    }

    override fun addLoadingItem() {
        adapter?.addLoadingItem()
    }

    override fun removeLoadingItem() {
        adapter?.removeLoadingItem()
    }

    override fun showSkeleton() {
        // Three placeholder rows are shown while the first page loads.
        adapter?.setSkeletonItemCount(3)
    }

    override fun showLoadError() {
        adapter?.setSkeletonItemCount(0)
        // A first-page failure always shows the no-internet message, whatever the error was.
        Toast.makeText(context, R.string.common_no_internet, Toast.LENGTH_SHORT).show()
    }

    override fun onContentClick(position: Int) {
        val beatList = adapter?.beatList ?: return
        // A null entry at that position is ignored.
        val beat = beatList[position] ?: return
        // A beat with no id is logged with an empty string, and the beat itself goes to the detail
        // page as an IMediaItem.
        presenter?.logWamPromoteSelection(beat.id ?: "")
        listener?.goToPromotePage(beat)
    }
}
