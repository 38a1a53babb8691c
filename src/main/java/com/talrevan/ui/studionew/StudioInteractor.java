/*
 * Holds the studio session state that several screens share: the audio engine thread, the
 * MediaProcessing draft being built, its optional PrizeMoney and Quest, a hashtag, and whether a
 * headset was plugged in when recording started. initAudioEngine must run before the three
 * listener setters, because they forward to the engine thread without a null check, and
 * deInitAudioEngine releases the engine. initMediaProcessing builds a fresh draft for the chosen
 * type, stamps its creation time and CREATING state, then copies in any prize money or quest ids
 * already held. setPrizeMoney and setQuest cover the opposite order by writing the id straight
 * into an existing draft. Only the draft and the hashtag pass through the save and restore Bundle
 * methods.
 */
package com.talrevan.ui.studionew;

import android.os.Bundle;
import android.text.TextUtils;

import com.talrevan.audioengine.AudioEngineBeatPreparedListener;
import com.talrevan.audioengine.AudioEngineListener;
import com.talrevan.audioengine.AudioEngineReplayPreparedListener;
import com.talrevan.audioengine.TalrevanAudioEngineThread;
import com.talrevan.datamanagers.PrefsManager;
import com.talrevan.models.Beat;
import com.talrevan.models.CustomBeat;
import com.talrevan.models.MediaProcessing;
import com.talrevan.models.MediaProcessingBattle;
import com.talrevan.models.MediaProcessingKeak;
import com.talrevan.models.PrizeMoney;
import com.talrevan.models.ProfileBase;
import com.talrevan.models.quest.Quest;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

public class StudioInteractor {
    private String mHashtag;
    private TalrevanAudioEngineThread mTalrevanAudioEngineThread;
    /**
     * Replaced as a whole by each initMediaProcessing call or by restoreStudioInteractor; several
     * setters below return without effect while it is null.
     */
    private MediaProcessing mMediaProcessing;
    private PrizeMoney mPrizeMoney;
    private Quest mQuest;
    /**
     * Not written to the save Bundle, so a newly built interactor starts with false.
     */
    private boolean mHeadsetPluggedWhenStartRecording;

    /**
     * Dagger can build this with no arguments; all state starts null or false and is filled by the
     * init and setter calls.
     */
    @Inject
    public StudioInteractor() {
    }

    public TalrevanAudioEngineThread initAudioEngine() {
        // Each call replaces the stored engine; an earlier engine is deinitialised only through
        // deInitAudioEngine.
        mTalrevanAudioEngineThread = new TalrevanAudioEngineThread();
        return mTalrevanAudioEngineThread;
    }

    public void deInitAudioEngine() {
        // The null check lets repeated calls pass quietly; once the field is cleared the getter
        // returns null and the listener setters throw until initAudioEngine runs again.
        if (mTalrevanAudioEngineThread != null) {
            mTalrevanAudioEngineThread.deinit();
            mTalrevanAudioEngineThread = null;
        }
    }

    public TalrevanAudioEngineThread getTalrevanAudioEngineThread() {
        return mTalrevanAudioEngineThread;
    }

    public void initMediaProcessing(MediaProcessing.Type type) {
        // Each branch replaces the draft, so a title, beat or ids set on an earlier draft are
        // lost; the prize money and quest held here are applied again below.
        switch (type) {
            case KEAK:
                createNewMediaProcessingKeak();
                break;
            case BATTLE:
                createNewMediaProcessingBattle();
                break;
            case BATTLE_RESPONSE:
                createNewMediaProcessingBattleResponse();
                break;
        }
        //add prizemoney Id if it's a challenge
        if (mPrizeMoney != null && !TextUtils.isEmpty(mPrizeMoney.getId())) {
            mMediaProcessing.setPrizeMoneyId(mPrizeMoney.getId());
        }
        //add quest id if it's a quest challenge
        if (mQuest != null && !TextUtils.isEmpty(mQuest.getId())) {
            mMediaProcessing.setQuestId(mQuest.getId());
        }
    }


    public void setAudioEngineListener(AudioEngineListener audioEngineListener) {
        // Throws NullPointerException if called before initAudioEngine or after deInitAudioEngine.
        mTalrevanAudioEngineThread.setAudioEngineListener(audioEngineListener);
    }

    public void setAudioEngineReplayPreparedListener(AudioEngineReplayPreparedListener audioEngineReplayPreparedListener) {
        mTalrevanAudioEngineThread.setAudioEngineReplayPreparedListener(audioEngineReplayPreparedListener);
    }

    public void setAudioEngineBeatPreparedListener(AudioEngineBeatPreparedListener audioEngineBeatPreparedListener) {
        mTalrevanAudioEngineThread.setAudioEngineBeatPreparedListener(audioEngineBeatPreparedListener);
    }


    /***** Media Processing section *****/

    private void createNewMediaProcessingKeak() {
        // The owner is the user id read from PrefsManager at creation time; this draft type has no
        // response flag, unlike the two battle drafts.
        mMediaProcessing = new MediaProcessingKeak(PrefsManager.getTalrevanUserId());
        setMediaProcessingCreationDate();
        mMediaProcessing.setState(MediaProcessing.State.CREATING);
    }

    private void createNewMediaProcessingBattle() {
        // Battle and battle-response drafts share MediaProcessingBattle and differ only in the
        // response flag: false here, true in the response variant.
        mMediaProcessing = new MediaProcessingBattle(PrefsManager.getTalrevanUserId());
        ((MediaProcessingBattle) mMediaProcessing).setResponse(false);
        setMediaProcessingCreationDate();
        mMediaProcessing.setState(MediaProcessing.State.CREATING);
    }

    private void createNewMediaProcessingBattleResponse() {
        mMediaProcessing = new MediaProcessingBattle(PrefsManager.getTalrevanUserId());
        ((MediaProcessingBattle) mMediaProcessing).setResponse(true);
        setMediaProcessingCreationDate();
        mMediaProcessing.setState(MediaProcessing.State.CREATING);
    }

    public MediaProcessing getMediaProcessing() {
        return mMediaProcessing;
    }

    public void setMediaProcessingContentType(String contentType) {
        // Has no null guard, unlike the other draft setters, so initMediaProcessing or a restore
        // must have run first.
        mMediaProcessing.setContentType(contentType);
    }

    /**
     * Local time with no zone offset, 19 characters long; digits are always written as ASCII
     * whatever the device locale.
     */
    private void setMediaProcessingCreationDate() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        String date = simpleDateFormat.format(new Date());
        mMediaProcessing.setCreatedAt(date);
    }

    public void setMediaProcessingTitle(String title) {
        if (mMediaProcessing == null) {
            return;
        }
        mMediaProcessing.setTitle(title);
    }

    public void setPrizeMoney(PrizeMoney prizeMoney) {
        // The prize money is kept even with no draft, so initMediaProcessing can apply it later;
        // here the id is copied as is, whereas initMediaProcessing skips an empty id.
        mPrizeMoney = prizeMoney;
        if (mMediaProcessing != null) {
            mMediaProcessing.setPrizeMoneyId(prizeMoney.getId());
        }
    }

    public void setQuest(Quest quest) {
        // Same ordering rule as setPrizeMoney: kept for a later draft, or written now into the
        // current one.
        mQuest = quest;
        if (mMediaProcessing != null) {
            mMediaProcessing.setQuestId(quest.getId());
        }
    }

    public PrizeMoney getPrizeMoney() {
        return mPrizeMoney;
    }

    public Quest getQuest() {
        return mQuest;
    }

    public void setMediaProcessingBeat(Beat beat) {
        if (mMediaProcessing == null) {
            return;
        }
        // Beat and custom beat are kept mutually exclusive: setting one clears the other, and
        // setMediaProcessingAcapella clears both.
        mMediaProcessing.setCustomBeat(null);
        mMediaProcessing.setBeat(beat);
    }

    public void setMediaProcessingCustomBeat(CustomBeat customBeat) {
        if (mMediaProcessing == null) {
            return;
        }
        mMediaProcessing.setBeat(null);
        mMediaProcessing.setCustomBeat(customBeat);
    }

	public void setMediaProcessingAcapella() {
		if (mMediaProcessing == null) {
			return;
		}
		// Acapella is represented only by both beat fields being null; no separate flag is set.
		mMediaProcessing.setCustomBeat(null);
		mMediaProcessing.setBeat(null);
	}

    public String getHashtag() {
        return mHashtag;
    }

    public void setHashTag(String hashtag) {
        mHashtag = hashtag;
    }

    public void setMediaProcessingOpponents(ProfileBase ownerProfile, ProfileBase opponentProfile) {
        // Past this guard the draft is cast to MediaProcessingBattle, so it must have been created
        // as BATTLE or BATTLE_RESPONSE, otherwise a ClassCastException is thrown; the opponent's
        // id also becomes the target user id.
        if (mMediaProcessing == null) {
            return;
        }
        ((MediaProcessingBattle) mMediaProcessing).setTargetUserIds(opponentProfile.getId());
        ((MediaProcessingBattle) mMediaProcessing).setBattleCreator(ownerProfile);
        ((MediaProcessingBattle) mMediaProcessing).setBattleOpponent(opponentProfile);
    }

    public boolean isHeadsetPluggedWhenStartRecording() {
        return mHeadsetPluggedWhenStartRecording;
    }

    public void setHeadsetAvailableWhenStartRecording(boolean headsetPlugged) {
        this.mHeadsetPluggedWhenStartRecording = headsetPlugged;
    }

	/**
	 * The draft must exist and be a MediaProcessingBattle, because it is cast without a null
	 * check.
	 */
	public void setBattleResponseId(String battleId) {
		((MediaProcessingBattle) getMediaProcessing()).setBattleId(battleId);
	}

	/**
	 * The keys written here must match the ones read in restoreStudioInteractor; the audio engine,
	 * prize money, quest and headset flag are not saved.
	 */
	Bundle getBundleForSaveInstanceState(Bundle args) {
		args.putParcelable("arg_media_processing", mMediaProcessing);
		args.putString("arg_hashtag", mHashtag);
		return args;
	}

	void restoreStudioInteractor(Bundle savedInstanceState) {
		// Overwrites both fields with whatever the Bundle holds; a Bundle without these keys
		// leaves both null.
		mMediaProcessing = savedInstanceState.getParcelable("arg_media_processing");
		mHashtag = savedInstanceState.getString("arg_hashtag");
	}
}
