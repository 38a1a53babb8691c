/*
 * Builds StudioIntroPresenter for Dagger's Factory interface: get() calls newInstance with all
 * five arguments null, and newInstance passes its arguments to the constructor in the same order.
 */
package com.talrevan.ui.studionew.intro;

import android.content.Context;

import com.talrevan.datamanagers.AnalyticsManager;
import com.talrevan.datamanagers.LiveStreamManager;
import com.talrevan.datamanagers.UserManager;
import com.talrevan.ui.studionew.StudioInteractor;

import dagger.internal.Factory;

public final class StudioIntroPresenter_Factory implements Factory<StudioIntroPresenter> {
  @Override
  public StudioIntroPresenter get() {
    return newInstance(null, null, null, null, null);
  }

  public static StudioIntroPresenter newInstance(Context context, StudioInteractor studioInteractor,
      AnalyticsManager analyticsManager, UserManager userManager, LiveStreamManager liveStreamManager) {
    return new StudioIntroPresenter(context, studioInteractor, analyticsManager, userManager, liveStreamManager);
  }
}
