/*
 * Wraps an empty-state beat cell made of a small body text, a cover image and a subtitle text.
 * inflate requires a parent, attaches the layout to it and binds it. bind searches the given
 * view's descendants for beatEmptyBody, beatEmptyCover and beatEmptyTitle in that order. It throws
 * a NullPointerException naming the first one absent.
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

public final class TalrevanCellApplinkBeatEmptyBinding {
    private final View rootView;
    public final TalrevanSmallTextView beatEmptyBody;
    public final AppCompatImageView beatEmptyCover;
    public final TalrevanSubtitleTextView beatEmptyTitle;

    private TalrevanCellApplinkBeatEmptyBinding(View view, TalrevanSmallTextView talrevanSmallTextView, AppCompatImageView appCompatImageView, TalrevanSubtitleTextView talrevanSubtitleTextView) {
        this.rootView = view;
        this.beatEmptyBody = talrevanSmallTextView;
        this.beatEmptyCover = appCompatImageView;
        this.beatEmptyTitle = talrevanSubtitleTextView;
    }

    public static TalrevanCellApplinkBeatEmptyBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (viewGroup == null) {
            throw new NullPointerException("parent");
        }
        layoutInflater.inflate(R.layout.talrevan_cell_applink_beat_empty, viewGroup);
        return bind(viewGroup);
    }

    /**
     * Each cast assumes the layout declares that class for the id. A view of another class under
     * beatEmptyCover would raise a ClassCastException instead of the missing-view error.
     */
    public static TalrevanCellApplinkBeatEmptyBinding bind(View view) {
        int id = R.id.beatEmptyBody;
        TalrevanSmallTextView talrevanSmallTextView = (TalrevanSmallTextView) ViewBindings.findChildViewById(view, id);
        if (talrevanSmallTextView != null) {
            id = R.id.beatEmptyCover;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (appCompatImageView != null) {
                id = R.id.beatEmptyTitle;
                TalrevanSubtitleTextView talrevanSubtitleTextView = (TalrevanSubtitleTextView) ViewBindings.findChildViewById(view, id);
                if (talrevanSubtitleTextView != null) {
                    return new TalrevanCellApplinkBeatEmptyBinding(view, talrevanSmallTextView, appCompatImageView, talrevanSubtitleTextView);
                }
            }
        }
        // Reached only after a lookup returns null. For example, a layout without beatEmptyTitle
        // leaves id at R.id.beatEmptyTitle, so the message ends with that entry's full resource
        // name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
