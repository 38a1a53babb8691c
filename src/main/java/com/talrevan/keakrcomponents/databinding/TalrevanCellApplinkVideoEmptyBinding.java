/*
 * Wraps an empty-state video cell made of a small body text, a thumbnail image and a subtitle
 * text. inflate attaches the layout to a parent that must not be null and returns the result of
 * bind on that parent. bind finds videoEmptyBody, videoEmptyThumbnail and videoEmptyTitle in that
 * order and casts each to its declared class. It throws a NullPointerException naming the first
 * one missing.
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

/**
 * The public fields are final and set once in the private constructor, so instances come only from
 * inflate or bind.
 */
public final class TalrevanCellApplinkVideoEmptyBinding {
    private final View rootView;
    public final TalrevanSmallTextView videoEmptyBody;
    public final AppCompatImageView videoEmptyThumbnail;
    public final TalrevanSubtitleTextView videoEmptyTitle;

    private TalrevanCellApplinkVideoEmptyBinding(View view, TalrevanSmallTextView talrevanSmallTextView, AppCompatImageView appCompatImageView, TalrevanSubtitleTextView talrevanSubtitleTextView) {
        this.rootView = view;
        this.videoEmptyBody = talrevanSmallTextView;
        this.videoEmptyThumbnail = appCompatImageView;
        this.videoEmptyTitle = talrevanSubtitleTextView;
    }

    public static TalrevanCellApplinkVideoEmptyBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (viewGroup == null) {
            throw new NullPointerException("parent");
        }
        // The inflated views go under viewGroup and are not returned directly; callers reach them
        // through the binding's fields.
        layoutInflater.inflate(R.layout.talrevan_cell_applink_video_empty, viewGroup);
        return bind(viewGroup);
    }

    public static TalrevanCellApplinkVideoEmptyBinding bind(View view) {
        int id = R.id.videoEmptyBody;
        TalrevanSmallTextView talrevanSmallTextView = (TalrevanSmallTextView) ViewBindings.findChildViewById(view, id);
        if (talrevanSmallTextView != null) {
            id = R.id.videoEmptyThumbnail;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (appCompatImageView != null) {
                id = R.id.videoEmptyTitle;
                TalrevanSubtitleTextView talrevanSubtitleTextView = (TalrevanSubtitleTextView) ViewBindings.findChildViewById(view, id);
                if (talrevanSubtitleTextView != null) {
                    return new TalrevanCellApplinkVideoEmptyBinding(view, talrevanSmallTextView, appCompatImageView, talrevanSubtitleTextView);
                }
            }
        }
        // id still holds the last id searched, for example R.id.videoEmptyThumbnail when only the
        // body view exists. The message therefore ends with that entry's name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
