/*
 * Drives the screen where a recorded video is reviewed and published: the user plays it, edits
 * title, description and beat title, and chooses a cover, an extract range and a privacy status.
 * onViewCreated injects and attaches the presenter, wires the click listeners, has the presenter
 * build the video info, then puts the screen into a waiting state and starts muxing. Cover,
 * extract, link and publish controls stay disabled until displayMuxingCompleted re-enables them.
 * The presenter calls back through StudioPublishMvpView methods such as initPlayer, the field
 * setters and the error toasts, while the fragment forwards clicks and activity results to it.
 * Playback is kept in step with the presenter's playing timer and the extract start position.
 */
package com.talrevan.ui.studio.publish;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.talrevan.app.R;
import com.talrevan.databinding.FragmentStudioPublishBinding;
import com.talrevan.datamanagers.AnalyticsConstants;
import com.talrevan.datamanagers.PrefsManager;
import com.talrevan.keakrcomponents.icons.TalrevanIconTwoStateView;
import com.talrevan.keakrcomponents.images.thumbnails.Thumbnail;
import com.talrevan.models.MediaProcessing;
import com.talrevan.models.MediaProcessingKeak;
import com.talrevan.models.Mention;
import com.talrevan.toolbox.SoftInputAssist;
import com.talrevan.toolbox.logging.TalrevanLog;
import com.talrevan.ui.base.ITalrevanFragment;
import com.talrevan.ui.share.ShareVideoActivity;
import com.talrevan.ui.studio.base.StudioBaseFragment;
import com.talrevan.ui.thumbnail.ChooseThumbnailActivity;
import com.talrevan.ui.videoextract.ChooseVideoExtractActivity;
import com.talrevan.ui.videoprivacy.EditVideoPrivacyActivity;
import com.talrevan.ui.widgets.suggestions.SuggestionsHelper;
import com.yqritc.scalablevideoview.ScalableType;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.inject.Inject;

public class StudioPublishFragment extends StudioBaseFragment implements ITalrevanFragment, StudioPublishMvpView {

   public static final String TAG = StudioPublishFragment.class.getSimpleName();
   /**
    * Bundle key under which newInstance stores the video path that onViewCreated reads back.
    */
   private static final String ARG_VIDEO_FILE_PATH = "arg_video_file_path";

   @Inject StudioPublishPresenter mPresenter;


   private SoftInputAssist softInputAssist;
   /**
    * Counts the delayed initPlayer retries after setDataSource throws; retries stop once it
    * reaches 3, so this fragment instance gets at most four attempts in total.
    */
   int retryCount = 0;

   /**
    * Assigned in onCreateView; every view access in this class goes through getBinding.
    */
   private FragmentStudioPublishBinding _binding;

   /**
    * Obtains the binding object.
    *
    * @return a non-null binding reference
    */
   @NonNull
   private FragmentStudioPublishBinding getBinding() {
      return _binding;
   }

   /**
    * The path travels in the fragment arguments rather than a field, so it is still there when the
    * system recreates the fragment.
    */
   public static StudioPublishFragment newInstance(String videoFilePath) {
      StudioPublishFragment fragment = new StudioPublishFragment();
      Bundle args = new Bundle();
      args.putString(ARG_VIDEO_FILE_PATH, videoFilePath);
      fragment.setArguments(args);
      return fragment;
   }

   @Override public int getTransitionType() {
      return 2;
   }


   @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

      // attachToRoot is false because the fragment framework adds the returned root view to the
      // container itself.
      _binding = FragmentStudioPublishBinding.inflate(inflater, container, false);

      return getBinding().getRoot();
   }

   @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);

      // Setup
      getStudioActivity().getStudioComponent().inject(this);
      // Injection on the previous line must come first so mPresenter is non-null here; attaching
      // this view before any other presenter call lets the presenter call back into the fragment
      // from the calls below.
      bindPresenter(mPresenter);
      mPresenter.attachView(this);

      // Stop here if the media processing is not valid
      if (!mPresenter.checkMediaProcessingValid()) {
         // Returning early leaves every listener unset and never starts muxing.
         return;
      }

      // Views initialisation
      getBinding().navigationBarStudioPublish.setLeftIconClickListener(v -> {
         // Guards against a click arriving after the fragment has lost its activity.
         if (getLifecycleActivity() != null) {
            getLifecycleActivity().onBackPressed();
         }
      });
      // The link button is hidden here; updatePublishWaitingState later only toggles whether it is
      // enabled.
      getBinding().navigationBarStudioPublish.showLinkButton(false);

      getBinding().playIconPublishStudio.setOnClickListener(v -> onClickPlay());
      getBinding().coverPublishStudioButton.setOnClickListener(v -> onEditCover());
      getBinding().extractPublishStudioButton.setOnClickListener(v -> onEditExtract());
      // The method reference passes the publish button itself, so publish can disable the same
      // view it was tapped on.
      getBinding().publishStudio.setOnClickListener(this::onPublish);
      getBinding().privacyStatusPublishStudio.setOnClickListener(v -> onEditPrivacyStatus());
      getBinding().tooltipClickArea.setOnClickListener(this::onClickTooltip);
      SuggestionsHelper.bindViews(
            getBinding().messageFormFieldPublishStudio,
            getBinding().messageSuggestionsResultPublishStudio,
            null
      );
      // Clips the cover image to the shape of the view's outline.
      getBinding().coverPublishStudio.setClipToOutline(true);

      // Generate video information
      String videoFilePath = getArguments().getString(ARG_VIDEO_FILE_PATH);
      // The presenter builds the video information from the path given to newInstance.
      mPresenter.generateVideoInfo(videoFilePath);

      // Start muxing
      updatePublishWaitingState(false);
      // The waiting state is set before muxing starts, so cover, extract and link stay disabled
      // and the publish button shows progress until displayMuxingCompleted runs.
      mPresenter.startMuxing();

      TalrevanLog.logPageOpen(this.getClass().getSimpleName());

      // Created only on API 29 and below; on newer versions the field stays null and the forwards
      // in onResume, onPause and onDestroy are skipped.
      if (Build.VERSION.SDK_INT <= 29) {
         softInputAssist = new SoftInputAssist(getLifecycleActivity());
      }
   }

   /**
    * Instantiates player and puts it into its layout.
    */
   @SuppressLint("ClickableViewAccessibility") @Override public void initPlayer(File videoFile) {
      getBinding().playerLayoutPublishStudio.setClipToOutline(true);

      // The player view is taken out of the layout while it prepares and put back at index 0,
      // below the other children, only once preparation succeeds.
      getBinding().playerLayoutPublishStudio.removeView(getBinding().playerPublishStudio);

      try {
         getBinding().playerPublishStudio.setDataSource(videoFile.getAbsolutePath());
         getBinding().playerPublishStudio.setScalableType(ScalableType.CENTER_CROP);
         // The callback runs later, after preparation finishes, so the player view is checked
         // before it is used.
         getBinding().playerPublishStudio.prepareAsync(player -> {
            if (getBinding().playerPublishStudio != null) {
               // Preparation must not leave it playing; playback starts only from a tap on the
               // play icon.
               if (player.isPlaying()) player.pause();
               getBinding().playerLayoutPublishStudio.addView(getBinding().playerPublishStudio, 0);
               getBinding().playIconPublishStudio.setVisibility(View.VISIBLE);

               player.setVolume(1, 1);
               // Marked ready before seekToExtractStart below, because seekExtractPlayer,
               // startExtractPlayer and pauseExtractPlayer all return early while the player is
               // not ready.
               getBinding().playerPublishStudio.setIsReady(true);
               // Only a positive duration is handed to the presenter; zero or a negative value is
               // never saved.
               if (player.getDuration() > 0) {
                  mPresenter.saveDuration(player.getDuration());
               }
               // Puts the player at the start of the chosen extract, so the first play begins
               // there.
               mPresenter.seekToExtractStart();
            }
         });

         // On completion the icon goes back to its play state and the playing timer is cancelled
         // before the seek back to the extract start.
         getBinding().playerPublishStudio.setOnCompletionListener(mediaPlayer -> {
            if (getBinding().playIconPublishStudio != null) {
               getBinding().playIconPublishStudio.setState(TalrevanIconTwoStateView.State.DEFAULT);
            }
            mPresenter.cancelPlayingTimer();
            // The timer would have sent the player back to the extract start; do it here instead.
            mPresenter.seekToExtractStart();
         });
      } catch (IOException e) {
         // The retry is posted 500 ms later: with retryCount at 0, 1 and 2 a retry is scheduled
         // and the count rises; at 3 the error is only logged.
         TalrevanLog.addLog(e);
         if (retryCount < 3) {
            getBinding().playerLayoutPublishStudio.postDelayed(() -> {
               // The retry runs only if the layout view is still present when the delay expires.
               if (getBinding().playerLayoutPublishStudio != null) {
                  retryCount++;
                  initPlayer(videoFile);
               }
            }, 500);
         }
      }

      // Runs after the try block, so it also runs when setDataSource failed; the flag is cleared
      // at once, so retries and later calls never show the tooltip again.
      if (PrefsManager.isFirstStudioExtract()) {
         showExtractToolTip();
         PrefsManager.setFirstStudioExtract(false);
      }
   }

   @Override public void onDestroyView() {

      // The player is stopped only if it is playing; otherwise it is left as is.
      if (getBinding().playerPublishStudio != null && getBinding().playerPublishStudio.isPlaying()) {
         getBinding().playerPublishStudio.stop();
      }

      // Presenter cleanup happens before super.onDestroyView, while the views still exist.
      mPresenter.cleanUnfinished();

      TalrevanLog.logPageClosed(this.getClass().getSimpleName());
      super.onDestroyView();
   }

   /**
    * Finishes the host activity only if the fragment is still attached to one.
    */
   @Override public void closeStudio() {
      if (getLifecycleActivity() != null) {
         getLifecycleActivity().finish();
      }
   }

   @Override public void onDestroyFragment() {

   }

   @Override public void onStopFragment() {

   }

   /**
    * Forwards the lifecycle event to SoftInputAssist when one was created.
    */
   @Override public void onResume() {
      super.onResume();
      if (softInputAssist != null) {
         softInputAssist.onResume();
      }
   }

   @Override public void onPause() {
      // Pausing also cancels the presenter's playing timer, so neither keeps running while the
      // fragment is paused.
      pauseExtractPlayer();
      if (softInputAssist != null) {
         softInputAssist.onPause();
      }
      super.onPause();
   }

   @Override public void onDestroy() {
      if (softInputAssist != null) {
         softInputAssist.onDestroy();
      }
      super.onDestroy();
   }

   @Override public void onResumeFragment() {

   }

   // //////////////////////////////////////////////////
   // Video Cover
   // //////////////////////////////////////////////////

   @Override public void showVideoCover(String fullPath) {
      getBinding().coverPublishStudio.loadThumbnail(new Thumbnail(fullPath, false));
   }

   // //////////////////////////////////////////////////
   // Hashtag
   // //////////////////////////////////////////////////

   @Override public void addHashTagToDescription(String tag) {
      // append adds the tag after the existing description text, not at the cursor, and inserts no
      // separator.
      getBinding().messageFormFieldPublishStudio.getEditText().append(tag);
   }

   // //////////////////////////////////////////////////
   // Play Portion
   // //////////////////////////////////////////////////

   void onClickPlay() {
      // Taps before the prepare callback has set the ready flag are ignored.
      if (getBinding().playerPublishStudio == null || !getBinding().playerPublishStudio.isReady()) {
         // We do nothing if player is not ready
         return;
      }

      if (getBinding().playerPublishStudio.isPlaying()) {
         // If the player is already playing, we pause and save position
         pauseExtractPlayer();
         // The position is read after pausing, so the presenter gets the point where playback
         // stopped.
         mPresenter.saveCurrentPosition(getBinding().playerPublishStudio.getCurrentPosition());
      } else {
         // Otherwise it's not playing, so we start
         startExtractPlayer();
      }
   }

   // //////////////////////////////////////////////////
   // Cover Edit Portion
   // //////////////////////////////////////////////////

   void onEditCover() {
      mPresenter.onEditCover();
   }

   // //////////////////////////////////////////////////
   // Extract Edit Portion
   // //////////////////////////////////////////////////

   void onEditExtract() {
      mPresenter.onEditExtract();
   }

   @Override public void startChooseThumbnail(String filePath) {
      // Request code 101 is matched in onActivityResult to read back the chosen thumbnail path.
      ChooseThumbnailActivity.startForResult(this, filePath, 101);
   }

   @Override public void startChooseExtract(String filePath) {
      // Request code 103 is matched in onActivityResult to read back the chosen extract bounds.
      ChooseVideoExtractActivity.startForResult(this, filePath, 103);
   }

   // //////////////////////////////////////////////////
   // Publish
   // //////////////////////////////////////////////////

   void onPublish(View v) {
      publish(v);
   }

   private void publish(View v) {

      // Disabled at once so a second tap cannot send a second publish; it is re-enabled only when
      // validation fails and stays disabled while the presenter publishes.
      v.setEnabled(false);

      String title = getBinding().titleFormFieldPublishStudio.getFieldText();
      String message = getBinding().messageFormFieldPublishStudio.getText();
      String beatTitle = getBinding().beatTitledFormFieldPublishStudio.getFieldText();
      // The mentions are taken from the description field and sent along with the three text
      // values.
      ArrayList<Mention> mentions = getBinding().messageFormFieldPublishStudio.getMentionArrayList();

      // Publishing goes ahead only when the presenter accepts title, description and beat title
      // together.
      if (mPresenter.validateInput(title, message, beatTitle)) {
         mPresenter.publish(title, message, mentions, beatTitle);
      } else {
         v.setEnabled(true);
      }
   }

   @Override public void closeStudio(MediaProcessing mediaProcessing) {
      // The studio activity reports RESULT_OK and finishes before the share screen is started.
      getStudioActivity().setResult(Activity.RESULT_OK);
      getStudioActivity().finish();

      // Initialize Share Activity
      if (mediaProcessing instanceof MediaProcessingKeak &&
            !mediaProcessing.getContentType().equals("importedVideo") &&
            !"private".equals(mediaProcessing.getPrivacyStatus()) ) {
         ((MediaProcessingKeak) mediaProcessing).isSharing(true);
         // Reached only for a MediaProcessingKeak whose content type is not "importedVideo" and
         // whose privacy status is not "private". ShareVideoActivity receives only the id, so the
         // sharing flag is saved first.
         mediaProcessing.saveToRealm();
         ShareVideoActivity.startMediaProcessing(getContext(), mediaProcessing.getId(), AnalyticsConstants.Origin.STUDIO);
      }
   }

   // //////////////////////////////////////////////////
   // Lifecycle
   // //////////////////////////////////////////////////

   @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // The request codes match startChooseThumbnail (101), startEditPrivacyStatus (102) and
      // startChooseExtract (103); results other than RESULT_OK are ignored.
      if (resultCode == Activity.RESULT_OK && requestCode == 101) {
         String filePath = data.getStringExtra("extra_video_thumbnail_path");
         showVideoCover(filePath);
         mPresenter.saveCoverPath(filePath);
      } else if (resultCode == Activity.RESULT_OK && requestCode == 103) {
         // Save extract
         long extractFrom = data.getLongExtra("extra_video_extract_from", 0);
         // A missing extra gives 0 for either bound.
         long extractTo = data.getLongExtra("extra_video_extract_to", 0);

         mPresenter.saveVideoExtract(extractFrom, extractTo);
         // After a new extract is saved, the player is moved to its start so the next play begins
         // at the new range.
         mPresenter.seekToExtractStart();

      } else if (resultCode == Activity.RESULT_OK && requestCode == 102 && data != null) {
         // The privacy status string from the editor goes to the presenter, which then updates the
         // shown status.
         mPresenter.updateVideoPrivacyStatus(data.getStringExtra("extra_private_status"));
      }
   }

   // //////////////////////////////////////////////////
   // Init Views
   // //////////////////////////////////////////////////

   // Video Title
   @Override public void enableEditVideoTitle(boolean editable) {
      getBinding().titleFormFieldPublishStudio.setEnable(editable);
   }

   @Override public void setVideoTitle(String title) {
      getBinding().titleFormFieldPublishStudio.getFieldEditText().setText(title);
   }

   @Override public void showBeatSection(boolean visible) {
      getBinding().beatTitledFormFieldPublishStudio.setVisibility(visible ? View.VISIBLE : View.GONE);
   }

   // Beat Title
   @Override public void enableEditBeatTitle(boolean editable) {
      // Besides disabling the beat title field, it is drawn at 40% opacity when it cannot be
      // edited.
      getBinding().beatTitledFormFieldPublishStudio.setAlpha(editable ? 1.0f : 0.4f);
      getBinding().beatTitledFormFieldPublishStudio.setEnable(editable);
   }

   @Override
   public void setBeatTitle(String title) {
      getBinding().beatTitledFormFieldPublishStudio.getFieldEditText().setText(title);
   }

   // Message Field
   @Override public void setMessage(String message) {
      getBinding().messageFormFieldPublishStudio.getEditText().setText(message);
   }

   // Errors
   @Override public void showVideoTitleError() {
      Toast.makeText(getContext(), getString(R.string.studio_publish_titleerror), Toast.LENGTH_SHORT).show();
   }

   @Override public void showVideoMessageError() {
      Toast.makeText(getContext(), getString(R.string.studio_publish_descriptionerror), Toast.LENGTH_SHORT).show();
   }

   @Override public void showBeatTitleError() {
      Toast.makeText(getLifecycleActivity(), getString(R.string.studio_publish_customTitle_error), Toast.LENGTH_SHORT)
           .show();
   }

   // //////////////////////////////////////////////////
   // States
   // //////////////////////////////////////////////////

   @Override public void displayMuxingCompleted() {
      // Display play icon and make player clickable
      getBinding().playIconPublishStudio.setVisibility(View.VISIBLE);
      // The player only accepts clicks once muxing has finished.
      getBinding().playerPublishStudio.setClickable(true);
      // Re-enables cover, extract and link, and hides the cover progress.
      updatePublishWaitingState(true);

   }

   @Override public void displayMuxingFailed() {
      if (getContext() != null) {
         // The dialog cannot be cancelled, so the user must either press OK, which dismisses it
         // and goes back, or Retry, which restarts muxing. The views are still in the waiting
         // state from onViewCreated, so Retry needs no reset.
         new AlertDialog.Builder(getContext(), R.style.AppTheme_Dialog).setCancelable(false)
                                                                       .setTitle(getString(R.string.studio_publish_muxing_failed_title))
                                                                       .setMessage(getString(R.string.studio_publish_muxing_failed_body))
                                                                       .setPositiveButton(android.R.string.ok,
                                                                             (dialog, which) -> {
                                                                                dialog.dismiss();
                                                                                if (getLifecycleActivity() != null) {
                                                                                   getLifecycleActivity().onBackPressed();
                                                                                }
                                                                             })
                                                                       .setNegativeButton(R.string.retry,
                                                                             (dialog, which) -> mPresenter.startMuxing())
                                                                       .show();
      }
   }

   /**
    * ready=true starts the presenter watching the title, description and beat title fields, clears
    * the publish progress and enables the other controls. It does not activate the publish button;
    * enablePrimaryButton is the only other place in this class that does. ready=false deactivates
    * everything and shows the progress indicators.
    */
   void updatePublishWaitingState(boolean ready) {
      if (ready) {
         // Enable views
         mPresenter.observeFieldsNotEmpty(getBinding().titleFormFieldPublishStudio.getFieldEditText(),
               getBinding().messageFormFieldPublishStudio.getEditText(),
               getBinding().beatTitledFormFieldPublishStudio.getFieldEditText());
         getBinding().publishStudio.setProgress(false);
         getBinding().coverPublishStudioButton.setActive(true);
         getBinding().coverPublishStudioButton.setEnable(true);
         getBinding().extractPublishStudioButton.setActive(true);
         getBinding().extractPublishStudioButton.setEnable(true);
         getBinding().navigationBarStudioPublish.enableLinkButton(true);
         getBinding().progressCoverPublishStudio.setVisibility(View.GONE);

      } else {
         // Disable views
         getBinding().publishStudio.setActive(false);
         // The publish button shows progress while it waits for muxing.
         getBinding().publishStudio.setProgress(true);
         getBinding().coverPublishStudioButton.setActive(false);
         getBinding().coverPublishStudioButton.setEnable(false);
         getBinding().extractPublishStudioButton.setActive(false);
         getBinding().extractPublishStudioButton.setEnable(false);
         getBinding().navigationBarStudioPublish.enableLinkButton(false);
         getBinding().progressCoverPublishStudio.setVisibility(View.VISIBLE);
      }
   }

   // //////////////////////////////////////////////////
   // PrivacyStatus Status
   // //////////////////////////////////////////////////

   @Override
   public void showEditPrivacyStatus(boolean visible) {
      getBinding().privacyStatusPublishStudio.setVisibility(visible ? View.VISIBLE : View.GONE);
   }

   @Override
   public void setPrivacyStatus(String privacyStatus) {
      // Secondary text is switched on before it is set, so the status line is shown.
      getBinding().privacyStatusPublishStudio.hasSecondaryText(true);
      getBinding().privacyStatusPublishStudio.setSecondaryText(privacyStatus);
   }

   void onEditPrivacyStatus() {
      mPresenter.onEditPrivacyStatus();
   }

   @Override public void startEditPrivacyStatus(String privacyStatus) {
      // Request code 102 is matched in onActivityResult to read back the new privacy status.
      EditVideoPrivacyActivity.startForResult(this,
            privacyStatus,
            false,
            102);
   }

   @Override public void enablePrimaryButton(boolean enable) {
      // Active and enabled are always set together, to the same value.
      getBinding().publishStudio.setActive(enable);
      getBinding().publishStudio.setEnable(enable);
   }

   @Override public void showMessageField(boolean visible) {
      getBinding().messageFormFieldPublishStudio.setVisibility(visible ? View.VISIBLE : View.GONE);
   }

   @Override public void seekExtractPlayer(int extractFrom) {
      // The seek is ignored while the player is not ready.
      if (!getBinding().playerPublishStudio.isReady()) return;
      getBinding().playerPublishStudio.seekToPreciseIfPossible(extractFrom);
   }

   // //////////////////////////////////////////////////
   // Player Controls
   // //////////////////////////////////////////////////

   /**
    * Starts the player if it is ready.
    */
   private void startExtractPlayer() {
      // Does nothing until the prepare callback has marked the player ready.
      if (!getBinding().playerPublishStudio.isReady()) return;
      getBinding().playerPublishStudio.start();
      getBinding().playIconPublishStudio.setState(TalrevanIconTwoStateView.State.INACTIVE);
      // The timer starts only after playback has started; pauseExtractPlayer and the completion
      // listener cancel it.
      mPresenter.startPlayingTimer();
   }

   @Override
   public void pauseExtractPlayer() {
      // The early return also skips the icon reset and the timer cancel, so onPause before
      // preparation leaves both untouched.
      if (!getBinding().playerPublishStudio.isReady()) return;
      if (getBinding().playerPublishStudio.isPlaying()) getBinding().playerPublishStudio.pause();
      getBinding().playIconPublishStudio.setState(TalrevanIconTwoStateView.State.DEFAULT);
      mPresenter.cancelPlayingTimer();
   }

   // //////////////////////////////////////////////////
   // ToolTip
   // //////////////////////////////////////////////////

   private void showExtractToolTip() {
      // The click area and the tooltip are shown together; tapping the area hides both again in
      // onClickTooltip.
      getBinding().tooltipClickArea.setVisibility(View.VISIBLE);
      getBinding().tooltipExtract.setVisibility(View.VISIBLE);
   }

   private void onClickTooltip(View v) {
      getBinding().tooltipClickArea.setVisibility(View.GONE);
      getBinding().tooltipExtract.setVisibility(View.GONE);
   }


}
