/*
 * Lists the calls a view of the edit-video studio answers. They cover configuring voice volume,
 * beat volume and latency controls, showing video and sound effect lists, preparing and replaying
 * the video, reporting filter progress, and closing or moving on to publishing.
 */
package com.talrevan.ui.studio.editvideo;

import com.talrevan.models.SoundEffect;
import com.talrevan.ui.base.MvpView;
import com.talrevan.ui.videofilter.filter.TalrevanGlEffect;

import java.util.List;

interface StudioEditVideoMvpView extends MvpView {
    void setupVoiceVolume(int volume);
    void setupBeatVolume(int volume);
    void setupLatencyView(int latency);

    void setupVideoEffects(List<TalrevanGlEffect> effects);
    void setupSoundEffects(List<SoundEffect> soundEffects);
    void hideSoundEffects();
    void prepareVideo();
    void startFirstReplay();
    void closeStudio();
    void proposePublishOriginalVideo();
    void showFilterProgress(boolean show);
    void updateFilterProgress(int progress);
    void updateProgress();

    void setVideoSource(String performanceTypeString);

    void launchPublishWithVideoFilePath(String videoPath);
}
