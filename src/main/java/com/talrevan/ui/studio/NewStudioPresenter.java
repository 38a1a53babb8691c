/*
 * Turns each studio entry point into setup of a shared StudioInteractor plus a navigation call on
 * the view. Most bind methods start a media processing of the right type, then set its content
 * type, beat, opponents or prize money, and finally ask the view for the next screen. Every view
 * call is guarded by isViewAttached, so nothing navigates while no view is attached. Invalid
 * input, such as a null quest or a restriction missing its beat, closes the studio. Save and
 * restore are delegated to the interactor.
 */
package com.talrevan.ui.studio;

import android.os.Bundle;

import com.talrevan.datamanagers.AnalyticsManager;
import com.talrevan.datamanagers.UserManager;
import com.talrevan.datamanagers.modelmanagers.BeatsDataManager;
import com.talrevan.models.Battle;
import com.talrevan.models.Beat;
import com.talrevan.models.BeatCategory;
import com.talrevan.models.CustomBeat;
import com.talrevan.models.MediaProcessing;
import com.talrevan.models.PrizeMoney;
import com.talrevan.models.PrizeMoneyRestriction;
import com.talrevan.models.ProfileBase;
import com.talrevan.models.quest.Quest;
import com.talrevan.toolbox.DeviceUtils;
import com.talrevan.toolbox.logging.TalrevanLog;
import com.talrevan.ui.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class NewStudioPresenter extends BasePresenter<NewStudioMvpView> {
	private final StudioInteractor mStudioInteractor;
	private final AnalyticsManager mAnalyticsManager;
	private final BeatsDataManager mBeatsDataManager;

	/**
	 * Compared exactly and case-sensitively with DeviceUtils.getDeviceName() by
	 * isRequiredLightIntro; a match selects the light intro.
	 */
	private final static String[] devices = new String[] {
		"Huawei ANE-L02K",
		"Huawei ANE-L02",
		"Huawei ANE-L03",
		"Huawei ANE-L12JPZ",
		"Huawei ANE-L21",
		"Huawei ANE-L22",
		"Huawei ANE-L23",
		"Huawei ANE-LX1"
	};

	@Inject
	public NewStudioPresenter(StudioInteractor mStudioInteractor, AnalyticsManager mAnalyticsManager, BeatsDataManager mBeatsDataManager) {
		this.mStudioInteractor = mStudioInteractor;
		this.mAnalyticsManager = mAnalyticsManager;
		this.mBeatsDataManager = mBeatsDataManager;
	}

	public void bindNewBattle( ProfileBase profile ){
		mStudioInteractor.initMediaProcessing(MediaProcessing.Type.BATTLE);
		// The current user comes first, then the challenged profile. bindResponseToBattle reverses
		// this, putting the battle's creator first.
		mStudioInteractor.setMediaProcessingOpponents(UserManager.getMyCachedProfile().getProfile(), profile);

		if(isViewAttached()) {
			getMvpView().goToStudioCatalog();
		}
	}

	public void bindNewHashtagKeak(String suggestedHashTag) {
		mStudioInteractor.initMediaProcessing(MediaProcessing.Type.KEAK);
		mStudioInteractor.setHashTag(suggestedHashTag);

		if(isViewAttached()) {
			getMvpView().goToStudioCatalog();
		}
	}

	//bind new keak with a selected beat
	public void bindNewKeakWithBeat(Beat beat){
		mStudioInteractor.initMediaProcessing(MediaProcessing.Type.KEAK);
		// A preselected beat always records as freestyle and goes straight to recording, skipping
		// the catalog.
		mStudioInteractor.setMediaProcessingContentType("freestyle");
		mStudioInteractor.setMediaProcessingBeat(beat);

		if(isViewAttached()) {
			getMvpView().goToRecordingScreen();
		}
	}

	public void bindPrizeMoneyAndCheckRestriction(PrizeMoney prizeMoney, CustomBeat customBeat){
		if(prizeMoney != null){
			// Prize money is stored even when no restriction applies, so the intro path still
			// carries it.
			mStudioInteractor.setPrizeMoney(prizeMoney);

			if( prizeMoney.getRestriction() != null ) {
				mStudioInteractor.initMediaProcessing(MediaProcessing.Type.KEAK);
				// Only an exact "dance" restriction changes the content type; null or any other
				// value stays "freestyle".
				String contentType = "freestyle";
				if("dance".equals(prizeMoney.getContentTypeRestriction())){
					contentType = "dance";
				}
				mStudioInteractor.setMediaProcessingContentType(contentType);
				checkPrizeMoneyRestrictions(prizeMoney.getRestriction(), customBeat);
			} else {
				if(isViewAttached()) {
					getMvpView().goToStudioIntro();
				}
			}
		} else {
			if(isViewAttached()) {
				getMvpView().closeStudio();
			}
		}
	}

	/**
	 * Dispatches on the restriction type string, which must be non-null, since switching on a null
	 * String throws NullPointerException. Nothing happens at all while no view is attached. The
	 * beat, customBeat and beatCategory types close the studio when their item is missing; unknown
	 * types fall back to the intro. Example: type "customBeat" with a null customBeat from the
	 * intent closes the studio.
	 */
	void checkPrizeMoneyRestrictions(PrizeMoneyRestriction prizeMoneyRestriction, CustomBeat customBeat) {
		if(isViewAttached()) {
			String restriction = prizeMoneyRestriction.getType();

			switch (restriction) {
				case "beat":
					Beat beat = prizeMoneyRestriction.getBeat();
					if(beat != null) {
						mStudioInteractor.setMediaProcessingBeat(beat);
						getMvpView().goToRecordingScreen();
					} else {
						getMvpView().closeStudio();
					}
					break;
				case "customBeat":
					if(customBeat != null) {
						mStudioInteractor.setMediaProcessingCustomBeat(customBeat);
						getMvpView().goToRecordingScreen();
					} else {
						getMvpView().closeStudio();
					}
					break;
				case "beatCategory":
					BeatCategory category = prizeMoneyRestriction.getCategory();
					if(category != null) {
						getMvpView().goToCategory(category);
					} else {
						getMvpView().closeStudio();
					}
					break;
				case "talrevan":
					getMvpView().goToRestrictedStudioCatalog();
					break;
				case "acapella":
					// Acapella needs no beat, so recording can start at once.
					mStudioInteractor.setMediaProcessingAcapella();
					getMvpView().goToRecordingScreen();
					break;
				default:
					getMvpView().goToStudioIntro();
			}
		}

	}

	public void bindQuest(Quest quest) {
		if( quest != null ) {
			mStudioInteractor.setQuest(quest);
			if(isViewAttached() ) {
				getMvpView().goToStudioIntro();
			}
		} else {
			if(isViewAttached() ) {
				getMvpView().closeStudio();
			}
		}
	}

	public void bindResponseToBattle(Battle battle){
		mStudioInteractor.initMediaProcessing(MediaProcessing.Type.BATTLE_RESPONSE);
		mStudioInteractor.setMediaProcessingContentType("freestyle");
		mStudioInteractor.setMediaProcessingOpponents(battle.getCreator().getProfile(), UserManager.getMyCachedProfile().getProfile());
		// Title and response id come from the battle being answered. Without a battle beat, the
		// response is recorded acapella.
		mStudioInteractor.setMediaProcessingTitle(battle.getTitle());
		mStudioInteractor.setBattleResponseId(battle.getId());

		if(battle.getBeat() != null){
			mStudioInteractor.setMediaProcessingBeat(battle.getBeat());
		} else {
			mStudioInteractor.setMediaProcessingAcapella();
		}

		if(isViewAttached()) {
			getMvpView().goToRecordingScreen();
		}
	}

	public void initBattle() {
		mStudioInteractor.initMediaProcessing(MediaProcessing.Type.BATTLE);
	}

	public void initKeak() {
		mStudioInteractor.initMediaProcessing(MediaProcessing.Type.KEAK);
	}

	void logStudioClose() {
		mAnalyticsManager.logCloseStudio();
	}

	Bundle getBundleForSaveInstanceState(Bundle outState) {
		return mStudioInteractor.getBundleForSaveInstanceState(outState);
	}

	void restoreStudioInteractor(Bundle outState) {
		mStudioInteractor.restoreStudioInteractor(outState);
	}

	boolean isRequiredLightIntro() {
		// Scans all eight names and returns true on the first exact match. Example: "Huawei
		// ANE-LX1" matches, while "HUAWEI ANE-LX1" does not.
		for(String device: devices) {
			if(DeviceUtils.getDeviceName().equals(device)) {
				return true;
			}
		}
		return false;
	}

	public void downloadAndGoToBeatCategory(String categoryId) {
		// Switches to the main thread before touching the interactor and the view, so both run on
		// the UI thread. The KEAK media processing starts only once the category arrives. On error
		// the failure is logged and the studio closes.
		mBeatsDataManager.getBeatCategory(categoryId)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(category -> {
				mStudioInteractor.initMediaProcessing(MediaProcessing.Type.KEAK);
				mStudioInteractor.setMediaProcessingContentType("freestyle");
				if(isViewAttached()) {
					getMvpView().goToCategory(category);
				}
			}, e -> {
				TalrevanLog.addLog(e);
				if(isViewAttached()) {
					getMvpView().closeStudio();
				}
			});
	}
}
