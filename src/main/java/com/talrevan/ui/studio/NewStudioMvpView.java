/*
 * Navigation calls the presenter makes; NewStudioActivity adds fragments, requests permissions or
 * finishes.
 */
package com.talrevan.ui.studio;

import com.talrevan.models.BeatCategory;
import com.talrevan.ui.base.MvpView;

interface NewStudioMvpView extends MvpView {

    void closeStudio();
    void goToRecordingScreen();
    void goToStudioIntro();

    void goToStudioCatalog();

    void goToRestrictedStudioCatalog();

    void goToCategory(BeatCategory category);
}
