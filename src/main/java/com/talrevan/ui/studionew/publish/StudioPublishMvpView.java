/*
 * Callbacks through which the publish presenter drives the screen: cover display, field contents
 * and edit state, validation errors, the muxing outcome, privacy status, player seek and pause,
 * starting the cover, extract and privacy editors, and closing the studio. The fragment implements
 * them and registers itself through attachView.
 */
package com.talrevan.ui.studionew.publish;

import com.talrevan.models.MediaProcessing;
import com.talrevan.ui.base.MvpView;

import java.io.File;

interface StudioPublishMvpView extends MvpView {

   // Video Cover
   void showVideoCover(String fullPath);

   // HashTag
   void addHashTagToDescription(String tag);

   // Player
   void initPlayer(File videoFile);

   void pauseExtractPlayer();

   // Cover Edit Portion
   void startChooseThumbnail(String filePath);

   // Extract Edit Portion
   void startChooseExtract(String filePath);

   // Publish
   void closeStudio(MediaProcessing mediaProcessing);

   /**
    * Unlike the overload above, which reports RESULT_OK and may open sharing, this one only
    * finishes the host activity.
    */
   void closeStudio();

   // init views
   void enableEditVideoTitle(boolean editable);

   void showBeatSection(boolean visible);

   void setVideoTitle(String videoTitle);

   void enableEditBeatTitle(boolean editable);

   void setBeatTitle(String videoTitle);

   void setMessage(String message);

   // Text field Error
   void showVideoTitleError();

   void showVideoMessageError();

   void showBeatTitleError();

   // Muxing
   void displayMuxingCompleted();

   void displayMuxingFailed();

   // Edit Privacy Status
   void showEditPrivacyStatus(boolean visible);

   void setPrivacyStatus(String privacyStatus);

   void startEditPrivacyStatus(String privacyStatus);

   // Publish Button
   void enablePrimaryButton(boolean enable);

   void showMessageField(boolean visible);

   void seekExtractPlayer(int extractFrom);

}
