/*
 * Lists the calls one studio intro card's view receives: resources for the image, title,
 * description and action labels, and whether a secondary action shows.
 */
package com.talrevan.ui.studionew.intro;

import com.talrevan.ui.base.MvpView;

public interface StudioIntroItemMvpView extends MvpView {
  void showIntroImage(int resource);

  void showIntroTitle(int resource);

  void showIntroDescription(int resource);

  void showPrimaryActionText(int resource);

  void showSecondaryActionText(int resource);

  void hasSecondaryAction(boolean hasSecondaryAction);

  void showSecondaryActionIcon(int resource);
}
