/*
 * Shows one hashtag page. It holds a navigation bar titled "#tag", a subtitle, and two tabbed
 * video lists supplied by TagDetailPagerAdapter. The tag comes from the "suggestion" argument set
 * by newInstance. Its action button goes straight to the studio for a signed-in user. For an
 * anonymous account, it records a pending action, has the presenter listen for it, and opens the
 * authentication menu. The presenter then calls continueKeakHashtag when that action is published.
 */
package com.talrevan.ui.tagdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talrevan.app.R
import com.talrevan.databinding.FragmentTagDetailBinding
import com.talrevan.datamanagers.AnalyticsConstants
import com.talrevan.datamanagers.PrefsManager
import com.talrevan.toolbox.logging.TalrevanLog
import com.talrevan.ui.authen.PendingActionEventBus
import com.talrevan.ui.authen.menu.AuthenticationMenu
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.base.ParentFragment
import com.talrevan.ui.studio.NewStudioActivity
import javax.inject.Inject

class TagDetailFragment : ParentFragment(), TagDetailMvpView {
    private var mSuggestion: String? = null
    /**
     * Injected in onViewCreated rather than onCreate, so it is still null before the view exists.
     */
    @Inject @JvmField var mPresenter: TagDetailPresenter? = null

    private var _binding: FragmentTagDetailBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mSuggestion = arguments?.getString("suggestion")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTagDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? BaseActivity)?.activityComponent()?.inject(this)
        mPresenter?.attachView(this)

        TalrevanLog.logPageOpen(TagDetailFragment::class.java.simpleName)

        // A missing argument yields the text "#null", since String.format renders the null value.
        binding.navigationBar.setTitle(String.format("#%s", mSuggestion))
        binding.navigationBar.setLeftIconClickListener{ back() }
        binding.tagSubtitleTextView.text = "\n${getString(R.string.tag_detail_description)}\n${String.format("#%s", mSuggestion)}\n"

        val pagerAdapter = TagDetailPagerAdapter(activity, childFragmentManager, mSuggestion)
        binding.beatContentPager.adapter = pagerAdapter
        binding.tagcontentTabLayout.setupWithViewPager(binding.beatContentPager)

        binding.chooseTag.setOnClickListener { onChooseTag() }
    }

    override fun onDestroyView() {
        // The pager's adapter is detached before the presenter, which also disposes its
        // pending-action subscription.
        binding.beatContentPager.adapter = null
        mPresenter?.detachView()
        super.onDestroyView()
    }

    fun onChooseTag() {
        // The pending action is set before subscribing and showing the menu, so the event that
        // completes the flow carries "action_keak_hashtag".
        if (PrefsManager.hasAnonymousAccount()) {
            PendingActionEventBus.updatePendingAction("action_keak_hashtag")
            mPresenter?.subscribeToPendingActionBus()

            childFragmentManager.let {
                AuthenticationMenu.display(it, AnalyticsConstants.AuthenTrigger.TAG_INFO_PAGE_KEAK_IT, null, null)
            }
        } else {
            continueKeakHashtag()
        }
    }

    override fun continueKeakHashtag() {
        mPresenter?.logOpenStudio()
        // The studio receives the tag with a leading # and a trailing space, for example "#dance
        // ".
        NewStudioActivity.startHashtag(activity, "#$mSuggestion ")
    }

    fun back() {
        TalrevanLog.logPageClosed(TagDetailFragment::class.java.simpleName)
        activity?.onBackPressed()
    }

    companion object {
        fun newInstance(suggestion: String?): TagDetailFragment {
            val tagFragment = TagDetailFragment()
            val args = Bundle()
            args.putString("suggestion", suggestion)
            tagFragment.arguments = args
            return tagFragment
        }
    }

    /**
     * Points at the container that this fragment's own child content goes into.
     */
    override val fragmentLayoutId: Int get() {
        return R.id.main_content
    }
}
