/*
 * Lets the user pick up to three moods from a paged list. After the view is created, the fragment
 * injects its dependencies and attaches the presenter, and the presenter fills the adapter through
 * bindMoods. Scrolling near the end asks for more pages. Moods chosen earlier arrive in the
 * arguments and reach the presenter before the first load, so they start selected. Confirming
 * posts the selected moods as a fragment result and goes back, and a refused selection flashes the
 * warning text.
 */
package com.talrevan.ui.moods

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.talrevan.app.R
import com.talrevan.databinding.FragmentMoodListBinding
import com.talrevan.models.BeatMood
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.base.EndlessRecyclerViewScrollListener

import javax.inject.Inject

class MoodsListFragment : Fragment(), MoodsListMvp,
    MoodsListAdapter.BeatMoodSelectErrorListener {
    private var _binding: FragmentMoodListBinding? = null
    /**
     * Valid only after onCreateView has set the backing field; reading it earlier throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private lateinit var beatMoodsListAdapter: MoodsListAdapter

    @Inject
    lateinit var moodsListPresenter: MoodsListPresenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMoodListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as BaseActivity).activityComponent().inject(this)
        // Paired with detachView in onDestroyView.
        moodsListPresenter.attachView(this)

        binding.moodsRecyclerView.setHasFixedSize(true)
        binding.moodsRecyclerView.layoutManager =
            LinearLayoutManager(binding.moodsRecyclerView.context)
        binding.moodsRecyclerView.addOnScrollListener(
            object : EndlessRecyclerViewScrollListener(
                binding.moodsRecyclerView.layoutManager as LinearLayoutManager
            ) {
                // The page number and count are ignored; the presenter decides from its pagination
                // state whether another request is made.
                override fun onLoadMore(page: Int, totalItemsCount: Int) {
                    moodsListPresenter.loadMoreBeatMoods()
                }
            })
        beatMoodsListAdapter = MoodsListAdapter(this@MoodsListFragment)
        binding.moodsRecyclerView.adapter = beatMoodsListAdapter

        binding.navigationBar.setLeftIconClickListener {
            activity?.onBackPressed()
        }
        binding.navigationBar.setLinkButtonClickListener {
            // The selected moods go out under MOOD_LIST_KEY with the request key; a listener
            // registered on the parent fragment manager for that key receives them.
            parentFragmentManager.setFragmentResult(
                "request_choose_moods",
                Bundle().apply {
                    putParcelableArrayList(MOOD_LIST_KEY, ArrayList(beatMoodsListAdapter.getSelectedMoods()))
                }
            )
            activity?.onBackPressed()
        }

        // Shown before the first request; the presenter hides it on both success and failure.
        binding.moodLoadProgress.visibility = View.VISIBLE

        // This must run before loadBeatMoods, because the presenter reads the list when results
        // arrive. A missing argument becomes an empty list, so no mood starts selected.
        val previousSelectedMoods = arguments?.getParcelableArrayList<BeatMood>(MOOD_LIST_KEY)
        moodsListPresenter.setPreviouslySelectedMoodsList(previousSelectedMoods ?: arrayListOf())
        moodsListPresenter.loadBeatMoods()
    }

    override fun onDestroyView() {
        moodsListPresenter.detachView()
        super.onDestroyView()
    }

    override fun bindMoods(beatMoods: List<BeatMood>) {
        val adapter = binding.moodsRecyclerView.adapter as MoodsListAdapter
        adapter.addMoods(beatMoods)
    }

    override fun onBeatMoodSelectError() {
        context?.let {
            // Flashes the warning text from white to green and back over 600 ms. ArgbEvaluator
            // makes the ints blend as colors rather than as plain numbers. The animation is
            // skipped when no context is attached.
            val valueAnimator = ObjectAnimator.ofInt(binding.warningTextViewMoods, "textColor",
                ContextCompat.getColor(it, R.color.white),
                ContextCompat.getColor(it, R.color.green),
                ContextCompat.getColor(it, R.color.white)
            )
            valueAnimator.setEvaluator(ArgbEvaluator())
            valueAnimator.duration = 600
            valueAnimator.start()
        }
    }

    override fun showBeatLoadProgress(show: Boolean) {
        binding.moodLoadProgress.visibility = if (show) View.VISIBLE else View.GONE
    }

    companion object {
        const val MOOD_LIST_KEY = "mood_list"
        /**
         * Earlier selections travel in the arguments and are read back in onViewCreated.
         */
        fun newInstance(beatMoods: ArrayList<BeatMood>) =
            MoodsListFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(MOOD_LIST_KEY, beatMoods)
                }
            }
    }
}
