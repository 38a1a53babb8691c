/*
 * Wraps the beat cell layout of three children: a square cover thumbnail, a paragraph text view
 * and a subtitle text view. inflate attaches the layout to a parent that must not be null and
 * binds that parent. bind looks up beatCover, beatMakerName and beatTitle in that order and builds
 * the binding only when all three are present.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.images.thumbnails.TalrevanSquareThumbnail;
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanSubtitleTextView;

public final class TalrevanCellApplinkBeatBinding {
    private final View rootView;
    public final TalrevanSquareThumbnail beatCover;
    public final TalrevanParagraphTextView beatMakerName;
    public final TalrevanSubtitleTextView beatTitle;

    private TalrevanCellApplinkBeatBinding(View view, TalrevanSquareThumbnail talrevanSquareThumbnail, TalrevanParagraphTextView talrevanParagraphTextView, TalrevanSubtitleTextView talrevanSubtitleTextView) {
        this.rootView = view;
        this.beatCover = talrevanSquareThumbnail;
        this.beatMakerName = talrevanParagraphTextView;
        this.beatTitle = talrevanSubtitleTextView;
    }

    public static TalrevanCellApplinkBeatBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (viewGroup == null) {
            throw new NullPointerException("parent");
        }
        // Attaches the new views under viewGroup, so the binding's root view is the parent itself.
        layoutInflater.inflate(R.layout.talrevan_cell_applink_beat, viewGroup);
        return bind(viewGroup);
    }

    /**
     * id is reassigned before every lookup so that it names the one that fails. If beatCover is
     * found but beatMakerName is not, the nested checks fall through with id equal to
     * R.id.beatMakerName. The exception message then carries that resource name.
     */
    public static TalrevanCellApplinkBeatBinding bind(View view) {
        int id = R.id.beatCover;
        TalrevanSquareThumbnail talrevanSquareThumbnail = (TalrevanSquareThumbnail) ViewBindings.findChildViewById(view, id);
        if (talrevanSquareThumbnail != null) {
            id = R.id.beatMakerName;
            TalrevanParagraphTextView talrevanParagraphTextView = (TalrevanParagraphTextView) ViewBindings.findChildViewById(view, id);
            if (talrevanParagraphTextView != null) {
                id = R.id.beatTitle;
                TalrevanSubtitleTextView talrevanSubtitleTextView = (TalrevanSubtitleTextView) ViewBindings.findChildViewById(view, id);
                if (talrevanSubtitleTextView != null) {
                    return new TalrevanCellApplinkBeatBinding(view, talrevanSquareThumbnail, talrevanParagraphTextView, talrevanSubtitleTextView);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
