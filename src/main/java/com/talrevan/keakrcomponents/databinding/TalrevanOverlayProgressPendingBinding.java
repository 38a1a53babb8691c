/*
 * Inflates talrevan_overlay_progress_pending into a given parent and binds its icon view and
 * paragraph text view by id. inflate adds the layout's views to the parent and hands that parent
 * to bind, which keeps it as the binding's root. bind checks the icon first and the paragraph
 * second. It returns a binding only when both are found and otherwise throws with the first
 * missing id.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.icons.TalrevanIconView;
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView;

/**
 * Class auto-generated based on layout/talrevan_overlay_progress_pending.xml
 */
public final class TalrevanOverlayProgressPendingBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TalrevanIconView talrevanProgressImgPending;
    @NonNull
    public final TalrevanParagraphTextView talrevanProgressParagraphPending;

    /**
     * Reachable only from bind, so both view fields hold the non-null results of its lookups.
     */
    private TalrevanOverlayProgressPendingBinding(@NonNull View rootView, @NonNull TalrevanIconView talrevanProgressImgPending, @NonNull TalrevanParagraphTextView talrevanProgressParagraphPending) {
        this.rootView = rootView;
        this.talrevanProgressImgPending = talrevanProgressImgPending;
        this.talrevanProgressParagraphPending = talrevanProgressParagraphPending;
    }

    @NonNull
    public static TalrevanOverlayProgressPendingBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Runtime guard for callers that ignore the annotation: a null parent fails here with the
        // message "parent" before the inflater is used.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaches to parent, so the lookups in bind search the views just added along with any
        // views parent already had.
        inflater.inflate(R.layout.talrevan_overlay_progress_pending, parent);
        return TalrevanOverlayProgressPendingBinding.bind(parent);
    }

    @NonNull
    public static TalrevanOverlayProgressPendingBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.talrevanProgressImgPending;
            TalrevanIconView talrevanProgressImgPending = ViewBindings.findChildViewById(rootView, id);
            if (talrevanProgressImgPending == null) {
                break missingId;
            }

            id = R.id.talrevanProgressParagraphPending;
            TalrevanParagraphTextView talrevanProgressParagraphPending = ViewBindings.findChildViewById(rootView, id);
            if (talrevanProgressParagraphPending == null) {
                break missingId;
            }

            return new TalrevanOverlayProgressPendingBinding(rootView, talrevanProgressImgPending, talrevanProgressParagraphPending);
        }
        // Example: if only the paragraph is absent, id equals
        // R.id.talrevanProgressParagraphPending here, and the message ends with that id's resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
