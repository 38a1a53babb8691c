/*
 * Binds the coin icon and coin text of the coins label layout, whose views inflate adds straight
 * into the given parent. bind then searches parent, which serves as the binding's root.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.icons.TalrevanIconView;
import com.talrevan.keakrcomponents.textviews.TalrevanHeadingTextView;

public final class TalrevanLabelCoinsBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TalrevanIconView labelCoinsIcon;

  @NonNull
  public final TalrevanHeadingTextView labelCoinsText;

  private TalrevanLabelCoinsBinding(@NonNull View rootView, @NonNull TalrevanIconView labelCoinsIcon,
      @NonNull TalrevanHeadingTextView labelCoinsText) {
    this.rootView = rootView;
    this.labelCoinsIcon = labelCoinsIcon;
    this.labelCoinsText = labelCoinsText;
  }

  @NonNull
  public static TalrevanLabelCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected with an exception named parent, because bind is called on parent
    // and nothing else would hold the inflated views.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.talrevan_label_coins, parent);
    return bind(parent);
  }

  @NonNull
  public static TalrevanLabelCoinsBinding bind(@NonNull View rootView) {
    int id;
    // The icon is checked before the text, and id stays on whichever lookup returned null.
    // getResourceName below turns it into a name for the message.
    missingId: {
      id = R.id.labelCoinsIcon;
      TalrevanIconView labelCoinsIcon = ViewBindings.findChildViewById(rootView, id);
      if (labelCoinsIcon == null) {
        break missingId;
      }

      id = R.id.labelCoinsText;
      TalrevanHeadingTextView labelCoinsText = ViewBindings.findChildViewById(rootView, id);
      if (labelCoinsText == null) {
        break missingId;
      }

      return new TalrevanLabelCoinsBinding(rootView, labelCoinsIcon, labelCoinsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
