/*
 * Inflates the talrevan_overlay_progress_loading layout into a caller's parent and gives typed
 * access to four views found there by id: a circular ProgressBar, a FrameLayout, a second
 * ProgressBar and a paragraph text view. inflate adds the layout's views to the parent and then
 * passes that same parent to bind, so the binding's root is the parent rather than a newly created
 * view. bind looks up each id in a fixed order. It either builds the binding with all four views
 * or throws an exception that names the first id it could not find.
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
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView;

/**
 * Class auto-generated based on layout/talrevan_overlay_progress_loading.xml
 */
public final class TalrevanOverlayProgressLoadingBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ProgressBar talrevanProgressCircularProgress;
    @NonNull
    public final FrameLayout talrevanProgressImgLayout;
    @NonNull
    public final ProgressBar talrevanProgressImgLoading;
    @NonNull
    public final TalrevanParagraphTextView talrevanProgressParagraphLoading;

    /**
     * Private, so bind is the only way to get an instance, and every public field holds a view
     * that bind found non-null.
     */
    private TalrevanOverlayProgressLoadingBinding(@NonNull View rootView, @NonNull ProgressBar talrevanProgressCircularProgress, @NonNull FrameLayout talrevanProgressImgLayout, @NonNull ProgressBar talrevanProgressImgLoading, @NonNull TalrevanParagraphTextView talrevanProgressParagraphLoading) {
        this.rootView = rootView;
        this.talrevanProgressCircularProgress = talrevanProgressCircularProgress;
        this.talrevanProgressImgLayout = talrevanProgressImgLayout;
        this.talrevanProgressImgLoading = talrevanProgressImgLoading;
        this.talrevanProgressParagraphLoading = talrevanProgressParagraphLoading;
    }

    @NonNull
    public static TalrevanOverlayProgressLoadingBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The @NonNull annotation is not enforced at runtime, so a null parent from a Java caller
        // is rejected here before anything is inflated, with "parent" as the message.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root and no attach flag, the inflater attaches the new views to parent,
        // which is why bind can then search parent itself.
        inflater.inflate(R.layout.talrevan_overlay_progress_loading, parent);
        return TalrevanOverlayProgressLoadingBinding.bind(parent);
    }

    @NonNull
    public static TalrevanOverlayProgressLoadingBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.talrevanProgressCircularProgress;
            // findChildViewById returns null when no view under rootView has the id, and the
            // result is cast to the declared type on assignment.
            ProgressBar talrevanProgressCircularProgress = ViewBindings.findChildViewById(rootView, id);
            if (talrevanProgressCircularProgress == null) {
                break missingId;
            }

            id = R.id.talrevanProgressImgLayout;
            FrameLayout talrevanProgressImgLayout = ViewBindings.findChildViewById(rootView, id);
            if (talrevanProgressImgLayout == null) {
                break missingId;
            }

            id = R.id.talrevanProgressImgLoading;
            ProgressBar talrevanProgressImgLoading = ViewBindings.findChildViewById(rootView, id);
            if (talrevanProgressImgLoading == null) {
                break missingId;
            }

            id = R.id.talrevanProgressParagraphLoading;
            TalrevanParagraphTextView talrevanProgressParagraphLoading = ViewBindings.findChildViewById(rootView, id);
            if (talrevanProgressParagraphLoading == null) {
                break missingId;
            }

            return new TalrevanOverlayProgressLoadingBinding(rootView, talrevanProgressCircularProgress, talrevanProgressImgLayout, talrevanProgressImgLoading, talrevanProgressParagraphLoading);
        }
        // id still holds the last id tried, which is the missing one; getResourceName turns it
        // into a readable "package:type/entry" string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
