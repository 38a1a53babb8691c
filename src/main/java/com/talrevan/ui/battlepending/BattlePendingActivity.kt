/*
 * Hosts the pending-battle screen. It loads a pending-battle fragment for the content id from the
 * intent, then warns and closes if a response video for that battle is still processing. As the
 * fragment's interactor, it stores the current battle, exposes the video container and swaps in
 * the declined screen on cancellation. Companion helpers build the launch intent.
 */
package com.talrevan.ui.battlepending

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import com.talrevan.app.R
import com.talrevan.databinding.ActivityBattlePendingBinding
import com.talrevan.keakrcomponents.dialog.PopupClickListener
import com.talrevan.keakrcomponents.dialog.PopupOneButton
import com.talrevan.models.Battle
import com.talrevan.models.MediaProcessingBattle
import com.talrevan.ui.base.BaseActivity
import io.realm.Realm

class BattlePendingActivity : BaseActivity(), BattlePendingFragment.FragmentInteractor {
	/**
	 * Set in onCreate before any use; reading it earlier throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var binding: ActivityBattlePendingBinding
	private var mBattle: Battle? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ActivityBattlePendingBinding.inflate(layoutInflater)
		setContentView(binding.root)
		makeStatusBarTransparent()

		val contentId: String? = intent.getStringExtra(ARG_CONTENT_ID)
		val battleIdCancel: String? = intent.getStringExtra(ARG_BATTLE_ID_CANCEL)
		// The fragment is placed first, so the processing popup, when needed, shows over it.
		supportFragmentManager.beginTransaction().replace(R.id.main_content, BattlePendingFragment.showPendingBattle(contentId, battleIdCancel)).commit()
		checkIfMediaProcessingForBattleExists()
	}

	// Warns and closes the screen when a response video for this battle is still being processed.
	private fun checkIfMediaProcessingForBattleExists() {
		// use closes the Realm instance when the block ends.
		Realm.getDefaultInstance().use {
			// Matches processing records whose battleId equals the content id extra, and any match
			// triggers the popup.
			if (it.where(MediaProcessingBattle::class.java).equalTo("battleId", intent.getStringExtra(ARG_CONTENT_ID)).findFirst() != null) {
				val title: String = getString(R.string.dialog_battleresponse_inprogress_title)
				val message: String = getString(R.string.dialog_battleresponse_inprogress_description)
				val okText: String = getString(R.string.commun_ok)

				val popup: PopupOneButton = PopupOneButton.newInstance(R.drawable.styleguide_illustration_info, title, message, okText)
				popup.setOnClickListener(object : PopupClickListener {
					override fun onPositiveClicked() {
						this@BattlePendingActivity.finish()
					}
				})

				// The popup cannot be cancelled, so its OK button, which finishes the activity, is
				// the only way to dismiss it.
				popup.setCancelable(false)

				// Skipped after state is saved, since committing a dialog then fails.
				if (!supportFragmentManager.isStateSaved) popup.show(supportFragmentManager, PopupOneButton.getTAG())
			}
		}
	}

	override fun setBattle(battle: Battle?) {
		mBattle = battle
	}

	override val battleVideoContainer: FrameLayout get() {
		return binding.pendingBattleVideoContainer
	}

	override fun showCancelledFragment(battle: Battle?) {
		val transaction = supportFragmentManager.beginTransaction()
		// Requires a non-null battle; commitAllowingStateLoss lets the swap happen even after
		// state is saved.
		transaction.replace(R.id.main_content, BattleDeclinedFragment.newInstance(battle!!)).commitAllowingStateLoss()
	}

	companion object {
		private const val ARG_CONTENT_ID = "contentId"
		private const val ARG_BATTLE_ID_CANCEL: String = "battle_id_cancel"

		fun startActivityForResult(activity: Activity, contentId: String?, battleIdCancel: String?) {
			val intent = createIntent(activity, contentId, battleIdCancel)
			// Launches the screen with request code 123, then slides it in from the right.
			activity.startActivityForResult(intent, 123)
			activity.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left)
		}

		fun createIntent(context: Context?, contentId: String?, battleIdCancel: String?): Intent {
			val intent = Intent(context, BattlePendingActivity::class.java)
			intent.putExtra(ARG_CONTENT_ID, contentId)
			intent.putExtra(ARG_BATTLE_ID_CANCEL, battleIdCancel)
			return intent
		}

		/**
		 * Leaves the cancel extra unset, so onCreate reads null for it.
		 */
		fun createIntent(context: Context?, contentId: String?): Intent {
			val intent = Intent(context, BattlePendingActivity::class.java)
			intent.putExtra(ARG_CONTENT_ID, contentId)
			return intent
		}
	}
}
