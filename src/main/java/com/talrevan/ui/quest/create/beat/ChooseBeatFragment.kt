/*
 * Shows a paged list of beats the user can pick while creating a quest, and hands the picked beat
 * to the host activity. The fragment is the presenter's view. onViewCreated injects and attaches
 * the presenter, wires the adapter and an endless-scroll listener, then starts the first load. The
 * presenter calls back into the display methods, and onDestroyView detaches it before the binding
 * is dropped.
 */
package com.talrevan.ui.quest.create.beat

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.talrevan.app.R
import com.talrevan.databinding.FragmentQuestChooseBeatBinding
import com.talrevan.models.Beat
import com.talrevan.toolbox.listeners.OnContentClickListener
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.base.EndlessRecyclerViewScrollListener
import com.talrevan.ui.beatpreview.BeatPreviewAdapter
import com.talrevan.ui.quest.create.CreateQuestFragmentListener
import com.trello.rxlifecycle3.components.support.RxFragment
import javax.inject.Inject

class ChooseBeatFragment : RxFragment(), ChooseBeatMvpView, OnContentClickListener {

    /**
     * Holds the binding only between onCreateView and onDestroyView, so any read of binding
     * outside that window fails.
     */
    private var _binding: FragmentQuestChooseBeatBinding? = null
    private val binding: FragmentQuestChooseBeatBinding
        get() = _binding!!

    /**
     * Filled by the activity component in onViewCreated, so it is null before then and every use
     * goes through a safe call.
     */
    @JvmField
    @Inject
    var presenter: ChooseBeatPresenter? = null

    private var adapter: BeatPreviewAdapter? = null

    /**
     * Set in onAttach from the host context, and receives the chosen beat.
     */
    private var listener: CreateQuestFragmentListener? = null
    private var loadMoreListener: EndlessRecyclerViewScrollListener? = null

    companion object {
        val TAG = ChooseBeatFragment::class.java.simpleName

        fun newInstance(): ChooseBeatFragment {
            return ChooseBeatFragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host context must implement CreateQuestFragmentListener; otherwise the cast failure
        // is rethrown with a message naming the context.
        try {
            listener = context as CreateQuestFragmentListener

        } catch (e: ClassCastException) {

            throw ClassCastException("$context must implement CreateQuestFragmentListener")
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding =
            FragmentQuestChooseBeatBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as BaseActivity).activityComponent().inject(this)

        // Injection above must run first, because presenter stays null until then. The cast
        // assumes the host is a BaseActivity.
        presenter?.attachView(this)

        binding.navigationBar.setLeftIconClickListener({ activity?.onBackPressed() })

        adapter = BeatPreviewAdapter(activity as Context, this)
        binding.beatRecyclerView.adapter = adapter

        // The cast requires the RecyclerView's layout manager to be a LinearLayoutManager, or it
        // throws ClassCastException.
        val layoutManager = binding.beatRecyclerView.layoutManager
        loadMoreListener = object : EndlessRecyclerViewScrollListener(layoutManager as LinearLayoutManager) {
            // page and totalItemsCount are ignored, because the presenter tracks its own
            // continuation token for the next page.
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                presenter?.loadMoreBeats()
            }
        }
        loadMoreListener?.let { binding.beatRecyclerView.addOnScrollListener(it) }

        presenter?.loadBeats()
    }

    override fun onDestroyView() {
        // The presenter is detached before _binding is nulled, because each view callback reads
        // binding or the adapter.
        binding.beatRecyclerView.adapter = null

        presenter?.detachView()

        _binding = null

        super.onDestroyView()
    }

    /**
     * For the first page, this hides the empty-state text and replaces the adapter's list.
     */
    override fun displayBeats(beats: List<Beat>) {
        binding.noBeatText.visibility = View.GONE
        adapter?.setBeats(beats)
    }

    override fun displayMoreBeats(beats: List<Beat>) {
        adapter?.addBeats(beats)
    }

    /**
     * An empty result shows the empty-state text and clears the list.
     */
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

    /**
     * Three placeholder rows stand in for content until the first page arrives.
     */
    override fun showSkeleton() {
        adapter?.setSkeletonItemCount(3)
    }

    /**
     * The skeleton rows are removed before the toast reports the failure.
     */
    override fun showLoadError() {
        adapter?.setSkeletonItemCount(0)
        Toast.makeText(context, R.string.common_no_internet, Toast.LENGTH_SHORT).show()
    }

    /**
     * position indexes adapter.beatList. Null entries are ignored, and a click on a beat pending
     * approval does nothing.
     */
    override fun onContentClick(position: Int) {
        adapter?.beatList?.let {
            val beat = it[position]
            beat ?: return
            if(!beat.isPendingApproval) {
                listener?.onContentChosen(beat)
            }
        }
    }

}
