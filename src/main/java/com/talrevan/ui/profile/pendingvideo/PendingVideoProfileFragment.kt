/*
 * Shows the pending uploads in a three-column grid with pull-to-refresh. onViewCreated injects the
 * presenter, attaches it, passes the user id and wires an inline adapter, but loading itself
 * starts in onResume and on each pull. The presenter answers through displayPendingVideos, which
 * swaps the items list the adapter reads and clears both loading indicators. Each holder reports
 * taps back here, and a tap opens RePublishActivity for that upload.
 */
package com.talrevan.ui.profile.pendingvideo

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.talrevan.app.R
import com.talrevan.databinding.FragmentPendingVideoProfileBinding
import com.talrevan.models.MediaProcessing
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.profile.republishnew.RePublishActivity
import com.talrevan.ui.profile.video.MediaProcessingViewHolder
import com.trello.rxlifecycle3.components.support.RxFragment
import javax.inject.Inject

/**
 * The user's failed and publish-later uploads; a tap opens the republish screen for that upload.
 */
class PendingVideoProfileFragment : RxFragment(), PendingVideoProfilePresenter.View, SwipeRefreshLayout.OnRefreshListener, MediaProcessingViewHolder.OnContentClick {
    @JvmField
    @Inject
    var mPresenter: PendingVideoProfilePresenter? = null
    private var _binding: FragmentPendingVideoProfileBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; read outside that window it throws.
     */
    private val binding get() = _binding!!
    private var items: List<MediaProcessing> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentPendingVideoProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseActivity?)!!.activityComponent().inject(this)
        // The injection just above must run first, or mPresenter is still null and attachView is
        // skipped; the host activity must be a BaseActivity or the cast throws.
        mPresenter?.attachView(this)
        TalrevanLog.logPageOpen(PendingVideoProfileFragment::class.java.simpleName)
        mPresenter?.userId = arguments?.getString(ARG_USER_ID)

        binding.navigationBar.setTitle(R.string.profile_label_my_last_content)
        binding.navigationBar.setLeftIconClickListener { activity?.onBackPressed() }
        // Three cells per row, so seven uploads fill two rows plus one cell of a third.
        binding.pendingVideoProfileRecyclerView.layoutManager = GridLayoutManager(context, 3)
        binding.pendingVideoProfileRecyclerView.adapter = object : RecyclerView.Adapter<MediaProcessingViewHolder>() {
            // Every holder gets this fragment as its click listener, so taps reach
            // onContentClickListener.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MediaProcessingViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.widget_mediaprocessing_thumnail, parent, false)
            ).also { it.bindListener(this@PendingVideoProfileFragment) }

            override fun onBindViewHolder(holder: MediaProcessingViewHolder, position: Int) = holder.bind(items[position])
            override fun getItemCount() = items.size
        }
        binding.swipeToRefresh.setOnRefreshListener(this)
    }

    /**
     * Runs on first display too, so this, not onViewCreated, starts the initial load.
     */
    override fun onResume() {
        super.onResume()
        // Coming back from the republish screen shows what is still pending.
        mPresenter?.loadPendingVideos()
    }

    override fun onDestroyView() {
        binding.pendingVideoProfileRecyclerView.adapter = null
        // Detached before the binding is cleared, since displayPendingVideos goes through binding
        // and would throw if it arrived afterwards.
        mPresenter?.detachView()
        _binding = null
        super.onDestroyView()
    }

    override fun onRefresh() {
        mPresenter?.loadPendingVideos()
    }

    /**
     * Replaces the list whole and redraws every cell; an empty list leaves an empty grid with both
     * spinners hidden.
     */
    override fun displayPendingVideos(mediaProcessings: List<MediaProcessing>) {
        items = mediaProcessings
        binding.swipeToRefresh.isRefreshing = false
        binding.progressBar.visibility = View.GONE
        binding.pendingVideoProfileRecyclerView.adapter?.notifyDataSetChanged()
    }

    override fun onContentClickListener(mediaProcessingId: String, type: MediaProcessing.Type, context: Context) {
        startActivity(RePublishActivity.createIntent(context, mediaProcessingId, type))
    }

    companion object {
        val TAG: String = PendingVideoProfileFragment::class.java.simpleName
        private const val ARG_USER_ID = "user_id_pending_video_profile"
        fun newInstance(userId: String?): PendingVideoProfileFragment {
            val fragment = PendingVideoProfileFragment()
            // Kept in the arguments so the id survives fragment recreation; a null id is read back
            // as null in onViewCreated.
            fragment.arguments = Bundle().apply { putString(ARG_USER_ID, userId) }
            return fragment
        }
    }
}
