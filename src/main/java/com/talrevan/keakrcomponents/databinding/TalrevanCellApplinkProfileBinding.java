/*
 * Wraps the profile cell layout, exposing an avatar view and a subtitle text view for the
 * username. inflate attaches the layout to a parent that must not be null and binds that parent.
 * bind finds avatarView, then usernameTextView, and returns a binding only if both exist.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.images.avatar.TalrevanAvatarView;
import com.talrevan.keakrcomponents.textviews.TalrevanSubtitleTextView;

public final class TalrevanCellApplinkProfileBinding {
    private final View rootView;
    public final TalrevanAvatarView avatarView;
    public final TalrevanSubtitleTextView usernameTextView;

    private TalrevanCellApplinkProfileBinding(View view, TalrevanAvatarView talrevanAvatarView, TalrevanSubtitleTextView talrevanSubtitleTextView) {
        this.rootView = view;
        this.avatarView = talrevanAvatarView;
        this.usernameTextView = talrevanSubtitleTextView;
    }

    public static TalrevanCellApplinkProfileBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (viewGroup == null) {
            throw new NullPointerException("parent");
        }
        layoutInflater.inflate(R.layout.talrevan_cell_applink_profile, viewGroup);
        return bind(viewGroup);
    }

    /**
     * The two lookups are nested, so usernameTextView is searched only after avatarView is found.
     * If both are missing, the error names avatarView alone.
     */
    public static TalrevanCellApplinkProfileBinding bind(View view) {
        int id = R.id.avatarView;
        TalrevanAvatarView talrevanAvatarView = (TalrevanAvatarView) ViewBindings.findChildViewById(view, id);
        if (talrevanAvatarView != null) {
            id = R.id.usernameTextView;
            TalrevanSubtitleTextView talrevanSubtitleTextView = (TalrevanSubtitleTextView) ViewBindings.findChildViewById(view, id);
            if (talrevanSubtitleTextView != null) {
                return new TalrevanCellApplinkProfileBinding(view, talrevanAvatarView, talrevanSubtitleTextView);
            }
        }
        // Turns the numeric id into its package:type/entry name so the message identifies the view
        // by its layout id.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
