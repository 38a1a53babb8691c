/*
 * Inflates talrevan_overlay_progress_problem into a parent and exposes its icon view and paragraph
 * text view as typed fields. inflate attaches the inflated views to the parent and then binds
 * against that parent. bind checks the icon id and then the paragraph id. A missing view becomes a
 * NullPointerException that carries the missing id's resource name, so a broken layout fails at
 * bind time rather than at first use.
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
 * Class auto-generated based on layout/talrevan_overlay_progress_problem.xml
 */
public final class TalrevanOverlayProgressProblemBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TalrevanIconView talrevanProgressImgProblem;
    @NonNull
    public final TalrevanParagraphTextView talrevanProgressParagraphProblem;

    /**
     * Private constructor, so instances come only from bind after both lookups succeed.
     */
    private TalrevanOverlayProgressProblemBinding(@NonNull View rootView, @NonNull TalrevanIconView talrevanProgressImgProblem, @NonNull TalrevanParagraphTextView talrevanProgressParagraphProblem) {
        this.rootView = rootView;
        this.talrevanProgressImgProblem = talrevanProgressImgProblem;
        this.talrevanProgressParagraphProblem = talrevanProgressParagraphProblem;
    }

    @NonNull
    public static TalrevanOverlayProgressProblemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Explicit null check, because the @NonNull annotation does not stop a Java caller from
        // passing null.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The views are added to parent, so bind below searches parent's hierarchy.
        inflater.inflate(R.layout.talrevan_overlay_progress_problem, parent);
        return TalrevanOverlayProgressProblemBinding.bind(parent);
    }

    @NonNull
    public static TalrevanOverlayProgressProblemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.talrevanProgressImgProblem;
            // If the icon is absent, the paragraph lookup never runs and the error names only the
            // icon id.
            TalrevanIconView talrevanProgressImgProblem = ViewBindings.findChildViewById(rootView, id);
            if (talrevanProgressImgProblem == null) {
                break missingId;
            }

            id = R.id.talrevanProgressParagraphProblem;
            TalrevanParagraphTextView talrevanProgressParagraphProblem = ViewBindings.findChildViewById(rootView, id);
            if (talrevanProgressParagraphProblem == null) {
                break missingId;
            }

            return new TalrevanOverlayProgressProblemBinding(rootView, talrevanProgressImgProblem, talrevanProgressParagraphProblem);
        }
        // Reached only through a break, with id set to the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
