/*
 * Inflates talrevan_player_vertical into a parent and binds five views: a three-state icon, a
 * two-state play/pause icon, a VerticalSeekBar, and two plain views with the ids space_bottom and
 * space_top. inflate attaches the layout to the parent and passes that parent to bind as the root.
 * bind checks the ids in a fixed order and throws at the first one that is missing. Even the two
 * plain spacing views are required, so removing either from the layout makes bind fail.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.VerticalSeekBar;
import com.talrevan.keakrcomponents.icons.TalrevanIconThreeStateView;
import com.talrevan.keakrcomponents.icons.TalrevanIconTwoStateView;

/**
 * Class auto-generated based on layout/talrevan_player_vertical.xml
 */
public final class TalrevanPlayerVerticalBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TalrevanIconThreeStateView playerForceIcon;
    @NonNull
    public final TalrevanIconTwoStateView playerPlayPauseIcon;
    @NonNull
    public final VerticalSeekBar playerSeekBar;
    @NonNull
    public final View spaceBottom;
    @NonNull
    public final View spaceTop;

    /**
     * Private, so every field is a non-null view that bind found under rootView.
     */
    private TalrevanPlayerVerticalBinding(@NonNull View rootView, @NonNull TalrevanIconThreeStateView playerForceIcon, @NonNull TalrevanIconTwoStateView playerPlayPauseIcon, @NonNull VerticalSeekBar playerSeekBar, @NonNull View spaceBottom, @NonNull View spaceTop) {
        this.rootView = rootView;
        this.playerForceIcon = playerForceIcon;
        this.playerPlayPauseIcon = playerPlayPauseIcon;
        this.playerSeekBar = playerSeekBar;
        this.spaceBottom = spaceBottom;
        this.spaceTop = spaceTop;
    }

    @NonNull
    public static TalrevanPlayerVerticalBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The annotation is not checked at runtime, so null is rejected here with message "parent"
        // before inflating.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaches to parent, so bind searches parent's views, including the ones just inflated.
        inflater.inflate(R.layout.talrevan_player_vertical, parent);
        return TalrevanPlayerVerticalBinding.bind(parent);
    }

    @NonNull
    public static TalrevanPlayerVerticalBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.playerForceIcon;
            TalrevanIconThreeStateView playerForceIcon = ViewBindings.findChildViewById(rootView, id);
            if (playerForceIcon == null) {
                break missingId;
            }

            id = R.id.playerPlayPauseIcon;
            TalrevanIconTwoStateView playerPlayPauseIcon = ViewBindings.findChildViewById(rootView, id);
            if (playerPlayPauseIcon == null) {
                break missingId;
            }

            id = R.id.playerSeekBar;
            // Declared as VerticalSeekBar, so a view of any other class under this id fails the
            // cast on assignment.
            VerticalSeekBar playerSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (playerSeekBar == null) {
                break missingId;
            }

            // The ids here are snake_case (space_bottom, space_top) while the fields are
            // camelCase, so search the layout by the id, not by the field name.
            id = R.id.space_bottom;
            // Typed as plain View, so any view class under this id is accepted.
            View spaceBottom = ViewBindings.findChildViewById(rootView, id);
            if (spaceBottom == null) {
                break missingId;
            }

            id = R.id.space_top;
            View spaceTop = ViewBindings.findChildViewById(rootView, id);
            if (spaceTop == null) {
                break missingId;
            }

            return new TalrevanPlayerVerticalBinding(rootView, playerForceIcon, playerPlayPauseIcon,
                    playerSeekBar, spaceBottom, spaceTop);
        }
        // id holds whichever of the five lookups returned null first, so the message names that
        // view's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
