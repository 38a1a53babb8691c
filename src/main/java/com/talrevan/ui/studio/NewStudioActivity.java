/*
 * Hosts the recording studio as one screen whose steps are fragments stacked by a
 * StudioFragmentManager. The static start helpers encode the entry point as intent extras.
 * onCreate and onNewIntent pass the intent to buildFromIntent, which either hands those extras to
 * NewStudioPresenter or adds a first fragment itself. The presenter's bind calls set up the studio
 * interactor and call back through NewStudioMvpView to pick the next screen. The presenter must be
 * injected and attached before buildFromIntent runs. The fragment manager is replaced on each
 * build and by resetAndGoToStudioIntro, so it is always read through the field or getter. Back
 * presses pop fragments until the last one finishes the activity.
 */
package com.talrevan.ui.studio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.talrevan.TalrevanApp;
import com.talrevan.app.R;
import com.talrevan.databinding.ActivityNewStudioBinding;
import com.talrevan.datamanagers.PrefsManager;
import com.talrevan.datamanagers.UserManager;
import com.talrevan.injection.components.DaggerNewStudioComponent;
import com.talrevan.injection.components.NewStudioComponent;
import com.talrevan.models.Battle;
import com.talrevan.models.Beat;
import com.talrevan.models.BeatCategory;
import com.talrevan.models.CustomBeat;
import com.talrevan.models.PrizeMoney;
import com.talrevan.models.Profile;
import com.talrevan.models.quest.Quest;
import com.talrevan.toolbox.PermissionsUtils;
import com.talrevan.ui.base.BaseActivity;
import com.talrevan.ui.base.ContentDetailEventBus;
import com.talrevan.ui.base.ITalrevanFragment;
import com.talrevan.ui.battle.BattleDisabledDialog;
import com.talrevan.ui.player.PlayerEventBus;
import com.talrevan.ui.studio.base.StudioBaseFragment;
import com.talrevan.ui.studio.beatlist.StudioBeatListFragment;
import com.talrevan.ui.studio.beatmakerlist.beatmakers.BeatmakersFragment;
import com.talrevan.ui.studio.catalog.StudioCatalogFragment;
import com.talrevan.ui.studio.intro.StudioIntroFragment;
import com.talrevan.ui.studio.intro.light.StudioIntroFragmentLight;
import com.talrevan.ui.studio.opponentlist.OpponentListFragment;
import com.talrevan.ui.studio.publish.StudioPublishFragment;
import com.talrevan.ui.studio.record.StudioRecordFragment2;

import javax.inject.Inject;

public class NewStudioActivity extends BaseActivity implements NewStudioMvpView {
	/**
	 * Built lazily by getStudioComponent on first use and reused for the rest of the activity's
	 * life.
	 */
	private NewStudioComponent studioComponent;
	@Inject NewStudioPresenter newStudioPresenter;
	ActivityNewStudioBinding binding; // DataBinding

	/**
	 * Registered in a field initialiser so the request exists before the activity starts, as the
	 * Activity Result API requires. The callback re-enters goToRecordingScreen, which checks the
	 * permissions again before adding the record fragment.
	 */
	ActivityResultLauncher<String[]> studioPermissionLauncher =
			PermissionsUtils.INSTANCE.registerStudioPermissionsRequest(this, () -> {
				goToRecordingScreen();
				return null;
			});

	public static void start(Activity activity) {
		if (activity == null) return;
		start(activity, null);
	}

	public static void start(Activity activity, Intent intent) {
		if (activity == null) return;
		// A caller-built intent keeps its extras. A plain intent carries none, so buildFromIntent
		// falls through to its last branches.
		if (intent == null) intent = new Intent(activity, NewStudioActivity.class);
		// Every launch through here uses request code 1 and the slide-up enter animation, which
		// finish reverses with exit_to_bottom.
		activity.startActivityForResult(intent, 1);
		activity.overridePendingTransition(R.anim.enter_from_bottom, 0);
	}

	public static void startHashtag(Activity activity, String suggestion)
	{
		Intent intent = new Intent( activity, NewStudioActivity.class);
		// A null or empty suggestion is ignored by buildFromIntent, which then goes on to the
		// later branches.
		intent.putExtra("suggestion", suggestion );
		start(activity, intent);
	}

	/**
	 * Does nothing for an opponent who is the Talrevan account or the current user. With battles
	 * disabled, a FragmentActivity caller gets the dialog and any other caller still opens the
	 * studio. A null opponent leads to the opponent list.
	 */
	public static void startBattle(Activity activity, Profile opponent) {
		if (activity == null ) return;
		if (opponent != null && (UserManager.isTalrevan(opponent.getId()) || UserManager.isMe(opponent.getId()))) return;

		if(!PrefsManager.acceptsBattles() && activity instanceof FragmentActivity) {
			BattleDisabledDialog.show((FragmentActivity) activity);
		} else {
			Intent intent = new Intent(activity, NewStudioActivity.class);
			intent.putExtra("start_battle", true);
			intent.putExtra("battle_opponent", opponent);
			start(activity, intent);
		}
	}

	/**
	 * Launched from the fragment, so the result comes back to the fragment's onActivityResult. It
	 * does not go through start, so no enter animation plays. Without a beat the extra is absent
	 * and buildFromIntent passes null to the presenter.
	 */
	public static void startPrizeStudio(Fragment fragment, PrizeMoney pm, CustomBeat beat){
		Intent intent = new Intent(fragment.getContext(), NewStudioActivity.class);
		intent.putExtra("extra_pm", pm);
		if(beat != null) {
			intent.putExtra("prize_money_custom_beat", beat);
		}
		fragment.startActivityForResult(intent, 1);
	}

	/**
	 * Like startPrizeStudio, this does not go through start, so no enter animation plays.
	 */
	public static void startQuestStudio(Activity activity, Quest quest) {
		Intent intent = new Intent(activity, NewStudioActivity.class);
		intent.putExtra("extra_quest", quest);
		activity.startActivityForResult(intent, 1);
	}

	/**
	 * buildFromIntent hands the beat to bindNewKeakWithBeat, which skips the catalog and asks the
	 * view for the recording screen.
	 */
	public static void startRecordWithBeatChosen(Activity activity, Beat beat) {
		Intent intent = new Intent(activity, NewStudioActivity.class);
		intent.putExtra("beat", beat);
		start(activity,intent);
	}

	/**
	 * Reuses the start_battle flag with a battle extra and no opponent, which buildFromIntent
	 * turns into a battle response.
	 */
	public static void startBattleResponseStudio(Activity activity, Battle battle) {
		if(activity == null || battle == null) return;
		Intent intent = new Intent(activity, NewStudioActivity.class);
		intent.putExtra("start_battle", true);
		intent.putExtra("battle", battle);
		start(activity, intent);
	}

	public static void startBeatCatalog(Activity activity) {
		Intent intent = new Intent(activity, NewStudioActivity.class);
		intent.putExtra("beat_catalog", true);
		start(activity,intent);
	}

	public static void startBeatmakers(Activity activity) {
		Intent intent = new Intent(activity, NewStudioActivity.class);
		intent.putExtra("beatmakers", true);
		start(activity,intent);
	}

	public static void startUploadClip(Activity activity) {
		Intent intent = new Intent(activity, NewStudioActivity.class);
		intent.putExtra("uploadClip", true);
		start(activity,intent);
	}

	public static void startBeatUpload(Activity activity) {
		Intent intent = new Intent(activity, NewStudioActivity.class);
		intent.putExtra("beatUpload", true);
		start(activity,intent);
	}

	/**
	 * The category is fetched by id before anything is shown. A failed fetch closes the studio.
	 */
	public static void startBeatCategory(Activity activity, String categoryId) {
		Intent intent = new Intent(activity, NewStudioActivity.class);
		intent.putExtra("beat_category", true);
		intent.putExtra("beat_category_id", categoryId);
		start(activity,intent);
	}

	public static void startFreestyle(Activity activity) {
		Intent intent = new Intent(activity, NewStudioActivity.class);
		intent.putExtra("freestyle", true);
		start(activity,intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//init data binding
		binding = ActivityNewStudioBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		// Injection must come before attachView, since newStudioPresenter is null until inject
		// assigns it. The view must be attached before buildFromIntent, because every presenter
		// bind call navigates only while a view is attached.
		getStudioComponent().inject(this);
		newStudioPresenter.attachView(this);
		// A recreated activity adopts its restored fragments instead of rebuilding from the extras.
		buildFromIntent(savedInstanceState == null ? getIntent() : new Intent());
		PlayerEventBus.INSTANCE.sendServiceEvent(3);
		ContentDetailEventBus.INSTANCE.sendEvent(
			0,
			"id_all_content_instances"
		);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A reused activity rebuilds from the new intent, which also replaces
		// mStudioFragmentManager with a fresh one over the same support fragment manager.
		buildFromIntent(intent);
	}

	/**
	 * Checks the extras in a fixed priority order and acts on the first match only. For example,
	 * an intent carrying both beat and extra_quest is treated as a beat launch. A new
	 * StudioFragmentManager is made first, since every branch adds fragments through it.
	 */
	private void buildFromIntent(Intent intent) {
		mStudioFragmentManager = new StudioFragmentManager(getSupportFragmentManager());
		if(intent.getBooleanExtra("start_battle",false)) {
			// An opponent means a new battle against that profile. Without one, a battle extra
			// means a response to that battle, and with neither the user picks an opponent from
			// the list.
			if (intent.getParcelableExtra("battle_opponent") != null) {
				Profile opponent = intent.getParcelableExtra("battle_opponent");
				newStudioPresenter.bindNewBattle(opponent.getProfile());
				mStudioFragmentManager.addFragment(StudioCatalogFragment.newInstance(), StudioCatalogFragment.TAG);
			} else if (intent.getParcelableExtra("battle") != null) {
				Battle battle = intent.getParcelableExtra("battle");
				newStudioPresenter.bindResponseToBattle(battle);
			} else {
				goToStudioBattle();
			}
		} else if (!TextUtils.isEmpty(intent.getStringExtra("suggestion"))) {
			String suggestion = intent.getStringExtra("suggestion");
			newStudioPresenter.bindNewHashtagKeak(suggestion);
		} else if (intent.getParcelableExtra("beat")!= null) {
			newStudioPresenter.bindNewKeakWithBeat((Beat)intent.getParcelableExtra("beat"));
		} else if (intent.getParcelableExtra("extra_pm") != null) {
			newStudioPresenter.bindPrizeMoneyAndCheckRestriction(
				(PrizeMoney) intent.getParcelableExtra("extra_pm"),
				(CustomBeat) intent.getParcelableExtra("prize_money_custom_beat")
			);
		} else if (intent.getParcelableExtra("extra_quest") != null) {
			newStudioPresenter.bindQuest((Quest) intent.getParcelableExtra("extra_quest"));
		} else if(intent.getBooleanExtra("beat_catalog", false)) {
			// Starts a KEAK media processing here because opening the catalog directly, unlike the
			// bind branches above, sets none up.
			newStudioPresenter.initKeak();
			goToRestrictedStudioCatalog();
		} else if(intent.hasExtra("beatmakers")) {
			newStudioPresenter.initKeak();
			goToBeatmakers();
		} else if(intent.getBooleanExtra("uploadClip", false)) {
			goToStudioIntroClipUploadCard();
		} else if(intent.getBooleanExtra("beatUpload", false)) {
			goToStudioIntroBeatUploadCard();
		} else if(intent.getBooleanExtra("freestyle", false)) {
			goToStudioIntroFreestyle();
		} else if(intent.getBooleanExtra("beat_category", false)) {
			newStudioPresenter.downloadAndGoToBeatCategory(intent.getStringExtra("beat_category_id"));
		} else if( getSupportFragmentManager().getFragments().size() > 0 ){
			for (Fragment fragment : getSupportFragmentManager().getFragments() ) {
				if (fragment instanceof ITalrevanFragment ){
					mStudioFragmentManager.addWithoutCommit( fragment );
				}
			}
		} else {
			goToStudioIntro();
		}
	}

	@Override
	public void finish() {
		super.finish();
		// Applied after super.finish so the slide-down exit replaces the default close transition.
		// This also covers closeStudio and back-press exits.
		overridePendingTransition(0, R.anim.exit_to_bottom);
	}

	private StudioFragmentManager mStudioFragmentManager;

	public StudioFragmentManager getStudioFragmentManager() {
		return mStudioFragmentManager;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Teardown order is log, clear the studio fragments, then detach the view. Later presenter
		// callbacks, such as a pending category download, then no longer navigate.
		newStudioPresenter.logStudioClose();
		mStudioFragmentManager.clearFragmentManager();
		newStudioPresenter.detachView();
	}

	@Override
	public void onBackPressed() {
		// The top fragment gets the first chance to handle back. The activity pops only if it
		// declines or there is no fragment.
		StudioBaseFragment fragment = mStudioFragmentManager.getTopFragment();
		boolean consumed = fragment != null && fragment.consumeOnBackPressed();

		if (!consumed) {
			// The last fragment closes the studio rather than leaving an empty screen. Removal is
			// skipped once the activity is finishing or destroyed, to avoid fragment transactions
			// on a dying activity.
			if (mStudioFragmentManager.isLast()) {
				finish();
			} else if (!isFinishing() && !isDestroyed()) {
				mStudioFragmentManager.removeTopFragment();
			}
		}
	}

	/**
	 * Building the component needs getApplication() to be a TalrevanApp, since it depends on the
	 * application-wide component.
	 */
	public NewStudioComponent getStudioComponent() {
		if (studioComponent == null) {
			studioComponent = DaggerNewStudioComponent.builder()
					.applicationComponent(((TalrevanApp) getApplication()).getComponent())
					.build();
		}
		return studioComponent;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only successful results are handled. Code 140 is forwarded to the publish fragment if it
		// is on the stack, and code 2 opens the recording screen; any other code or a cancelled
		// result is ignored.
		if( resultCode == RESULT_OK ){
			switch (requestCode) {
				case 140:
					StudioPublishFragment studioPublishFragment = (StudioPublishFragment) getStudioFragmentManager().findFragmentByTag(StudioPublishFragment.TAG);
					if (studioPublishFragment != null){
						studioPublishFragment.onActivityResult(requestCode, resultCode, data);
					}
					break;
				case 2:
					goToRecordingScreen();
					break;
			}
		}
	}

	@Override
	public void goToRecordingScreen() {
		// Checked on each call. With permissions the record fragment is added at once; otherwise
		// the launcher asks, and its callback calls this method again.
		if (PermissionsUtils.INSTANCE.hasStudioPermissions(this)) {
			mStudioFragmentManager.addFragment(StudioRecordFragment2.newInstance(), StudioRecordFragment2.TAG);
		} else {
			PermissionsUtils.INSTANCE.askStudioPermissions(studioPermissionLauncher);
		}
	}
	@Override
	public void goToStudioIntro() {
		// On devices the presenter lists, the light intro is added under its literal tag. The
		// three card variants below make the same choice.
		if(newStudioPresenter.isRequiredLightIntro()) {
			mStudioFragmentManager.addFragment(StudioIntroFragmentLight.Companion.newInstance(), "StudioIntroFragmentLight");
		} else {
			mStudioFragmentManager.addFragment(StudioIntroFragment.newInstance(), StudioIntroFragment.TAG);
		}
	}

	public void goToStudioIntroClipUploadCard() {
		if(newStudioPresenter.isRequiredLightIntro()) {
			mStudioFragmentManager.addFragment(StudioIntroFragmentLight.Companion.goToUploadClipCard(), "StudioIntroFragmentLight");
		} else {
			mStudioFragmentManager.addFragment(StudioIntroFragment.goToUploadClipCard(), StudioIntroFragment.TAG);
		}
	}

	public void goToStudioIntroBeatUploadCard() {
		if(newStudioPresenter.isRequiredLightIntro()) {
			mStudioFragmentManager.addFragment(StudioIntroFragmentLight.Companion.goToBeatUploadCard(), "StudioIntroFragmentLight");
		} else {
			mStudioFragmentManager.addFragment(StudioIntroFragment.goToBeatUploadCard(), StudioIntroFragment.TAG);
		}
	}

	public void goToStudioIntroFreestyle() {
		if(newStudioPresenter.isRequiredLightIntro()) {
			mStudioFragmentManager.addFragment(StudioIntroFragmentLight.Companion.goToFreestyleCard(), "StudioIntroFragmentLight");
		} else {
			mStudioFragmentManager.addFragment(StudioIntroFragment.goToFreestyleCard(), StudioIntroFragment.TAG);
		}
	}

	/**
	 * Clears every tracked fragment and starts a fresh manager, so the intro begins a new stack.
	 */
	public void resetAndGoToStudioIntro() {
		mStudioFragmentManager.clearFragmentManager();
		mStudioFragmentManager = new StudioFragmentManager( getSupportFragmentManager() );
		goToStudioIntro();
	}


	public void goToStudioBattle() {
		// The BATTLE media processing starts before the opponent list appears, with no opponents
		// set yet.
		newStudioPresenter.initBattle();
		getStudioFragmentManager().addFragment(OpponentListFragment.newInstance(), OpponentListFragment.TAG);
	}

	@Override
	public void goToStudioCatalog() {
		mStudioFragmentManager.addFragment(StudioCatalogFragment.newInstance(), StudioCatalogFragment.TAG);
	}

	@Override
	public void goToRestrictedStudioCatalog() {
		mStudioFragmentManager.addFragment(StudioCatalogFragment.newInstance(true), StudioCatalogFragment.TAG);
	}

	@Override
	public void goToCategory(BeatCategory category) {
		// The "$talrevan" category id opens the beatmakers list instead of a beat list.
		if ( "$talrevan".equals(category.getId()) ) {
			goToBeatmakers();
		} else {
			getStudioFragmentManager().addFragment(StudioBeatListFragment.newInstance(category), StudioBeatListFragment.TAG);
		}
	}

	public void goToBeatmakers() {
		getStudioFragmentManager().addFragment(BeatmakersFragment.newInstance(), BeatmakersFragment.TAG);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// super receives the bundle the interactor returns for outState, so the studio state goes
		// into what the system saves.
		Bundle bundle = newStudioPresenter.getBundleForSaveInstanceState(outState);
		super.onSaveInstanceState(bundle);
	}

	@Override
	public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
		// Same path as the single-bundle variant, with the persistable bundle passed through
		// untouched.
		Bundle bundle = newStudioPresenter.getBundleForSaveInstanceState(outState);
		super.onSaveInstanceState(bundle, outPersistentState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Runs after onCreate, so the interactor is restored after buildFromIntent has already
		// adopted the restored fragments.
		newStudioPresenter.restoreStudioInteractor(savedInstanceState);
	}

	@Override
	public void closeStudio() {
		// Called by the presenter when an entry point cannot be set up, such as a missing prize
		// money, quest or category.
		finish();
	}
}
