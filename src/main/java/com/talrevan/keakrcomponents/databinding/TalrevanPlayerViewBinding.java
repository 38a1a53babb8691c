/*
 * Inflates talrevan_player_view into a parent and binds five views by id: a duration paragraph
 * text view, a ConstraintLayout Barrier, a three-state icon, a two-state play/pause icon and a
 * SeekBar. inflate attaches the layout's views to the parent and passes that parent to bind, so
 * the parent serves as the binding's root. bind looks up the ids in order and builds the binding
 * only when all five are found. Otherwise it throws with the resource name of the first missing
 * id, which keeps a mismatched layout from producing a binding with null fields.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.icons.TalrevanIconThreeStateView;
import com.talrevan.keakrcomponents.icons.TalrevanIconTwoStateView;
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView;

/**
 * Class auto-generated based on layout/talrevan_player_view.xml
 */
public final class TalrevanPlayerViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TalrevanParagraphTextView playerDurationText;
    @NonNull
    public final Barrier playerEndBarrier;
    @NonNull
    public final TalrevanIconThreeStateView playerForceIcon;
    @NonNull
    public final TalrevanIconTwoStateView playerPlayPauseIcon;
    @NonNull
    public final SeekBar playerSeekBar;

    /**
     * Private constructor: bind is the only caller, so the fields are set only from successful
     * lookups.
     */
    private TalrevanPlayerViewBinding(@NonNull View rootView, @NonNull TalrevanParagraphTextView playerDurationText, @NonNull Barrier playerEndBarrier, @NonNull TalrevanIconThreeStateView playerForceIcon, @NonNull TalrevanIconTwoStateView playerPlayPauseIcon, @NonNull SeekBar playerSeekBar) {
        this.rootView = rootView;
        this.playerDurationText = playerDurationText;
        this.playerEndBarrier = playerEndBarrier;
        this.playerForceIcon = playerForceIcon;
        this.playerPlayPauseIcon = playerPlayPauseIcon;
        this.playerSeekBar = playerSeekBar;
    }

    @NonNull
    public static TalrevanPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Explicit null check, because a Java caller can still pass null despite @NonNull; nothing
        // is inflated in that case.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root, the inflated views are added to parent, which bind then searches.
        inflater.inflate(R.layout.talrevan_player_view, parent);
        return TalrevanPlayerViewBinding.bind(parent);
    }

    @NonNull
    public static TalrevanPlayerViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.playerDurationText;
            TalrevanParagraphTextView playerDurationText = ViewBindings.findChildViewById(rootView, id);
            if (playerDurationText == null) {
                break missingId;
            }

            id = R.id.playerEndBarrier;
            // The Barrier is a View with its own id, so it is looked up like the other views and
            // must exist in the layout for bind to succeed.
            Barrier playerEndBarrier = ViewBindings.findChildViewById(rootView, id);
            if (playerEndBarrier == null) {
                break missingId;
            }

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
            // Declared as android.widget.SeekBar, so any SeekBar subclass under this id is
            // accepted, while other view classes fail the cast.
            SeekBar playerSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (playerSeekBar == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order: duration text, barrier, force
            // icon, play/pause icon, seek bar.
            return new TalrevanPlayerViewBinding(rootView, playerDurationText, playerEndBarrier, playerForceIcon,
                    playerPlayPauseIcon, playerSeekBar);
        }
        // Example: if playerEndBarrier is missing, id holds R.id.playerEndBarrier, and the message
        // names it even when later views are also missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
