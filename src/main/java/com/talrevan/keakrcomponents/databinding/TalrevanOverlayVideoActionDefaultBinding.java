/*
 * Inflates the talrevan_overlay_video_action_default layout into a parent and binds twelve views
 * by id. The views are five three-state icons (add to playlist, comment, more, share, valid), four
 * heading text views for the counts and vote text, a vote icon, a vote FrameLayout and a
 * ProgressBar. inflate attaches the layout to the parent and passes that parent to bind as the
 * root. bind tries each id in a fixed order and stops at the first one it cannot find. It builds
 * the binding only when all twelve are present, so a caller holding an instance can use every
 * field without null checks.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.icons.TalrevanIconThreeStateView;
import com.talrevan.keakrcomponents.icons.TalrevanIconView;
import com.talrevan.keakrcomponents.textviews.TalrevanHeadingTextView;

/**
 * Class auto-generated based on layout/talrevan_overlay_video_action_default.xml
 */
public final class TalrevanOverlayVideoActionDefaultBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TalrevanIconThreeStateView overlayVideoAddToPlaylist;
    @NonNull
    public final TalrevanIconThreeStateView overlayVideoComment;
    @NonNull
    public final TalrevanHeadingTextView overlayVideoCommentNumber;
    @NonNull
    public final TalrevanIconThreeStateView overlayVideoMore;
    @NonNull
    public final TalrevanIconThreeStateView overlayVideoShare;
    @NonNull
    public final TalrevanHeadingTextView overlayVideoShareNumber;
    @NonNull
    public final TalrevanIconThreeStateView overlayVideoValid;
    @NonNull
    public final TalrevanHeadingTextView overlayVideoValidNumber;
    @NonNull
    public final TalrevanIconView overlayVideoVote;
    @NonNull
    public final FrameLayout overlayVideoVoteLayout;
    @NonNull
    public final ProgressBar overlayVideoVoteProgress;
    @NonNull
    public final TalrevanHeadingTextView overlayVideoVoteText;

    /**
     * Twelve view parameters, several of the same type (five TalrevanIconThreeStateView, four
     * TalrevanHeadingTextView). Because of this, arguments passed in the wrong order still compile
     * but store the wrong view in a field.
     */
    private TalrevanOverlayVideoActionDefaultBinding(@NonNull View rootView, @NonNull TalrevanIconThreeStateView overlayVideoAddToPlaylist, @NonNull TalrevanIconThreeStateView overlayVideoComment, @NonNull TalrevanHeadingTextView overlayVideoCommentNumber, @NonNull TalrevanIconThreeStateView overlayVideoMore, @NonNull TalrevanIconThreeStateView overlayVideoShare, @NonNull TalrevanHeadingTextView overlayVideoShareNumber, @NonNull TalrevanIconThreeStateView overlayVideoValid, @NonNull TalrevanHeadingTextView overlayVideoValidNumber, @NonNull TalrevanIconView overlayVideoVote, @NonNull FrameLayout overlayVideoVoteLayout, @NonNull ProgressBar overlayVideoVoteProgress, @NonNull TalrevanHeadingTextView overlayVideoVoteText) {
        this.rootView = rootView;
        this.overlayVideoAddToPlaylist = overlayVideoAddToPlaylist;
        this.overlayVideoComment = overlayVideoComment;
        this.overlayVideoCommentNumber = overlayVideoCommentNumber;
        this.overlayVideoMore = overlayVideoMore;
        this.overlayVideoShare = overlayVideoShare;
        this.overlayVideoShareNumber = overlayVideoShareNumber;
        this.overlayVideoValid = overlayVideoValid;
        this.overlayVideoValidNumber = overlayVideoValidNumber;
        this.overlayVideoVote = overlayVideoVote;
        this.overlayVideoVoteLayout = overlayVideoVoteLayout;
        this.overlayVideoVoteProgress = overlayVideoVoteProgress;
        this.overlayVideoVoteText = overlayVideoVoteText;
    }

    @NonNull
    public static TalrevanOverlayVideoActionDefaultBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent is refused with message "parent" before any inflation, since the
        // annotation alone does not block null at runtime.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaches the inflated views to parent, which is the root that bind searches.
        inflater.inflate(R.layout.talrevan_overlay_video_action_default, parent);
        return TalrevanOverlayVideoActionDefaultBinding.bind(parent);
    }

    @NonNull
    public static TalrevanOverlayVideoActionDefaultBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // The order of the twelve lookups decides which id the error reports when several are
            // missing: the earliest in this sequence wins.
            id = R.id.overlayVideoAddToPlaylist;
            TalrevanIconThreeStateView overlayVideoAddToPlaylist = ViewBindings.findChildViewById(rootView,
                    id);
            if (overlayVideoAddToPlaylist == null) {
                break missingId;
            }

            id = R.id.overlayVideoComment;
            TalrevanIconThreeStateView overlayVideoComment = ViewBindings.findChildViewById(rootView, id);
            if (overlayVideoComment == null) {
                break missingId;
            }

            // The comment count is a heading text view, not a three-state icon; a view of another
            // class under this id fails the cast on assignment.
            id = R.id.overlayVideoCommentNumber;
            TalrevanHeadingTextView overlayVideoCommentNumber = ViewBindings.findChildViewById(rootView,
                    id);
            if (overlayVideoCommentNumber == null) {
                break missingId;
            }

            id = R.id.overlayVideoMore;
            TalrevanIconThreeStateView overlayVideoMore = ViewBindings.findChildViewById(rootView, id);
            if (overlayVideoMore == null) {
                break missingId;
            }

            id = R.id.overlayVideoShare;
            TalrevanIconThreeStateView overlayVideoShare = ViewBindings.findChildViewById(rootView, id);
            if (overlayVideoShare == null) {
                break missingId;
            }

            id = R.id.overlayVideoShareNumber;
            TalrevanHeadingTextView overlayVideoShareNumber = ViewBindings.findChildViewById(rootView,
                    id);
            if (overlayVideoShareNumber == null) {
                break missingId;
            }

            id = R.id.overlayVideoValid;
            TalrevanIconThreeStateView overlayVideoValid = ViewBindings.findChildViewById(rootView, id);
            if (overlayVideoValid == null) {
                break missingId;
            }

            // The valid count lookup follows the valid icon, matching the pattern of each action
            // icon being checked before its number text.
            id = R.id.overlayVideoValidNumber;
            TalrevanHeadingTextView overlayVideoValidNumber = ViewBindings.findChildViewById(rootView, id);
            if (overlayVideoValidNumber == null) {
                break missingId;
            }

            id = R.id.overlayVideoVote;
            // Typed as TalrevanIconView, unlike the TalrevanIconThreeStateView actions above. A view of
            // another class under this id throws ClassCastException on assignment.
            TalrevanIconView overlayVideoVote = ViewBindings.findChildViewById(rootView, id);
            if (overlayVideoVote == null) {
                break missingId;
            }

            // The vote group (FrameLayout, ProgressBar and text) is checked after the vote icon.
            // If the icon is missing, none of these three is looked up.
            id = R.id.overlayVideoVoteLayout;
            FrameLayout overlayVideoVoteLayout = ViewBindings.findChildViewById(rootView, id);
            if (overlayVideoVoteLayout == null) {
                break missingId;
            }

            id = R.id.overlayVideoVoteProgress;
            ProgressBar overlayVideoVoteProgress = ViewBindings.findChildViewById(rootView, id);
            if (overlayVideoVoteProgress == null) {
                break missingId;
            }

            id = R.id.overlayVideoVoteText;
            TalrevanHeadingTextView overlayVideoVoteText = ViewBindings.findChildViewById(rootView, id);
            if (overlayVideoVoteText == null) {
                break missingId;
            }

            // Argument order must match the constructor's parameter order. Same-typed neighbours
            // such as overlayVideoComment and overlayVideoMore would swap silently if reordered.
            return new TalrevanOverlayVideoActionDefaultBinding(rootView, overlayVideoAddToPlaylist,
                    overlayVideoComment, overlayVideoCommentNumber, overlayVideoMore, overlayVideoShare,
                    overlayVideoShareNumber, overlayVideoValid, overlayVideoValidNumber, overlayVideoVote,
                    overlayVideoVoteLayout, overlayVideoVoteProgress, overlayVideoVoteText);
        }
        // Example: with overlayVideoShare and overlayVideoVoteText both missing, the break at
        // overlayVideoShare leaves id there, so only the share id is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
