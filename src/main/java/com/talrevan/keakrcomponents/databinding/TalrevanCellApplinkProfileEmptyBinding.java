/*
 * Wraps an empty-state profile cell made of an avatar image, a small body text and a subtitle
 * text. inflate requires a parent, attaches the layout to it and binds it. bind looks up
 * profileEmptyAvatar, profileEmptyBody and profileEmptyUsername in turn. It builds the binding
 * only when all three resolve.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.textviews.TalrevanSmallTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanSubtitleTextView;

public final class TalrevanCellApplinkProfileEmptyBinding {
    private final View rootView;
    public final AppCompatImageView profileEmptyAvatar;
    public final TalrevanSmallTextView profileEmptyBody;
    public final TalrevanSubtitleTextView profileEmptyUsername;

    private TalrevanCellApplinkProfileEmptyBinding(View view, AppCompatImageView appCompatImageView, TalrevanSmallTextView talrevanSmallTextView, TalrevanSubtitleTextView talrevanSubtitleTextView) {
        this.rootView = view;
        this.profileEmptyAvatar = appCompatImageView;
        this.profileEmptyBody = talrevanSmallTextView;
        this.profileEmptyUsername = talrevanSubtitleTextView;
    }

    /**
     * Passing null throws NullPointerException("parent") before any inflation, so no layout is
     * added anywhere.
     */
    public static TalrevanCellApplinkProfileEmptyBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (viewGroup == null) {
            throw new NullPointerException("parent");
        }
        layoutInflater.inflate(R.layout.talrevan_cell_applink_profile_empty, viewGroup);
        return bind(viewGroup);
    }

    /**
     * Lookups stop at the first null. With profileEmptyAvatar present but profileEmptyBody absent,
     * profileEmptyUsername is never searched and the message names profileEmptyBody.
     */
    public static TalrevanCellApplinkProfileEmptyBinding bind(View view) {
        int id = R.id.profileEmptyAvatar;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (appCompatImageView != null) {
            id = R.id.profileEmptyBody;
            TalrevanSmallTextView talrevanSmallTextView = (TalrevanSmallTextView) ViewBindings.findChildViewById(view, id);
            if (talrevanSmallTextView != null) {
                id = R.id.profileEmptyUsername;
                TalrevanSubtitleTextView talrevanSubtitleTextView = (TalrevanSubtitleTextView) ViewBindings.findChildViewById(view, id);
                if (talrevanSubtitleTextView != null) {
                    // The root stored is the view given to bind, which after inflate is the parent
                    // group.
                    return new TalrevanCellApplinkProfileEmptyBinding(view, appCompatImageView, talrevanSmallTextView, talrevanSubtitleTextView);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
