/*
 * Hosts the quest-creation flow as fragments stacked in one container. It starts on the info
 * fragment and slides the video or beat picker on top of it through the back stack. When content
 * is picked, it hands that content back to the info fragment and pops the picker. A created quest
 * replaces the container's fragments with the confirmation screen, and exitWithSuccess reports
 * RESULT_OK to the fragment that launched it through startForResult. The activity enters from the
 * bottom and exits to the bottom.
 */
package com.talrevan.ui.quest.create

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.talrevan.app.R
import com.talrevan.databinding.ActivityCreateQuestBinding
import com.talrevan.models.media.IMediaItem
import com.talrevan.models.quest.Quest
import com.talrevan.ui.base.BaseActivity
import com.talrevan.ui.quest.create.beat.ChooseBeatFragment
import com.talrevan.ui.quest.create.confirmed.CreateQuestConfirmedFragment
import com.talrevan.ui.quest.create.info.CreateQuestInfoFragment
import com.talrevan.ui.quest.create.video.ChooseVideoFragment

class CreateQuestActivity : BaseActivity(), CreateQuestFragmentListener {

    private lateinit var binding: ActivityCreateQuestBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateQuestBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Only on first creation; after recreation the fragment manager restores the info
        // fragment, so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .add(
                    binding.rootLayout.id,
                    CreateQuestInfoFragment.newInstance(),
                    CreateQuestInfoFragment.TAG
                ).commitAllowingStateLoss()
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.exit_to_bottom)
    }

    override fun openChooseVideo() {
        // Uses add rather than replace so the info fragment underneath keeps its state, and the
        // back stack entry lets popBackStack or Back remove the picker.
        supportFragmentManager.beginTransaction().setCustomAnimations(
            R.anim.enter_from_right, // enter
            R.anim.exit_to_left, // exit
            R.anim.enter_from_left, // popEnter
            R.anim.exit_to_right // popExit
        ).add(
            binding.rootLayout.id,
            ChooseVideoFragment.newInstance(),
            ChooseVideoFragment.TAG
        ).addToBackStack(
            ChooseVideoFragment.TAG
        ).commitAllowingStateLoss()
    }

    override fun openChooseBeat() {
        supportFragmentManager.beginTransaction().setCustomAnimations(
            R.anim.enter_from_right, // enter
            R.anim.exit_to_left, // exit
            R.anim.enter_from_left, // popEnter
            R.anim.exit_to_right // popExit
        ).add(
            binding.rootLayout.id,
            ChooseBeatFragment.newInstance(),
            ChooseBeatFragment.TAG
        ).addToBackStack(
            ChooseBeatFragment.TAG
        ).commitAllowingStateLoss()
    }

    override fun goToConfirmedScreen(createdQuest: Quest) {
        // This transaction is not added to the back stack, so it cannot be popped to bring the
        // form back.
        supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                R.anim.enter_from_right, // enter
                R.anim.exit_to_left, // exit
                R.anim.enter_from_left, // popEnter
                R.anim.exit_to_right // popExit
            )
            .replace(
                binding.rootLayout.id,
                CreateQuestConfirmedFragment.newInstance(createdQuest),
                CreateQuestConfirmedFragment.TAG
            )
            .commitAllowingStateLoss()
    }

    override fun onContentChosen(mediaItem: IMediaItem) {
        // Looked up by tag; if the fragment is absent the choice is dropped, but the picker is
        // still popped.
        val createQuestInfoFragment: CreateQuestInfoFragment? =
            supportFragmentManager
                .findFragmentByTag(CreateQuestInfoFragment.TAG) as? CreateQuestInfoFragment
        createQuestInfoFragment?.selectContent(mediaItem)
        supportFragmentManager.popBackStack()
    }

    override fun exitWithSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    companion object {
        fun startForResult(fragment: Fragment, requestCode: Int) {
            val intent = Intent(fragment.context, CreateQuestActivity::class.java)
            fragment.startActivityForResult(intent, requestCode)
            // Runs after starting so the new activity enters from the bottom, matching the exit
            // animation in finish.
            fragment.activity?.overridePendingTransition(R.anim.enter_from_bottom, 0)
        }
    }
}
