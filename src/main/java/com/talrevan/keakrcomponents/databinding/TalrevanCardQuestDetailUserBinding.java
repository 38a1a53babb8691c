/*
 * Wraps the quest-detail card layout so callers reach its fourteen required child views through
 * typed fields instead of repeated id lookups. inflate expands the layout into a parent that must
 * not be null, then hands that parent to bind. bind can also be called directly on any view that
 * already contains the layout. It looks up each child by id in a fixed order and casts it to its
 * declared class, building an instance only once every lookup succeeds. The first id not found
 * ends the search with a NullPointerException naming that id's resource.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargePrimaryButton;
import com.talrevan.keakrcomponents.generic.label.large.TalrevanLargeLabelCoins;
import com.talrevan.keakrcomponents.icons.TalrevanIconView;
import com.talrevan.keakrcomponents.textviews.TalrevanHeadingTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanSmallTextView;

/**
 * The fields are final and are set only by the private constructor, so an instance keeps the same
 * view references for its whole life; binding a different view tree needs a new call to bind or
 * inflate.
 */
public final class TalrevanCardQuestDetailUserBinding {
    /**
     * The view that bind searched; after inflate this is the parent group passed in, not a view
     * created from the layout.
     */
    private final View rootView;
    public final AppCompatImageView questBackgroundVisual;
    public final ConstraintLayout questBottomLayout;
    public final TalrevanLargePrimaryButton questDetailButton;
    public final TalrevanIconView questDetailCoinIcon;
    public final TalrevanLargeLabelCoins questDetailCoinLabel;
    /**
     * Three fields share the TalrevanHeadingTextView type, so which view each holds depends only
     * on the id used for it in bind and on the argument position.
     */
    public final TalrevanHeadingTextView questDetailCoinsCount;
    public final TalrevanSmallTextView questDetailCoinsPerParticipantText;
    public final TalrevanParagraphTextView questDetailDescriptionText;
    public final ProgressBar questDetailProgressBar;
    public final TalrevanHeadingTextView questDetailProgressText;
    public final TalrevanHeadingTextView questDetailToWinText;
    public final ConstraintLayout questDetailTopLayout;
    public final AppCompatImageView questMiniIconBackground;
    public final TalrevanIconView questMiniIconView;

    /**
     * Arguments are matched by position, not by name. Three TalrevanHeadingTextView, two
     * ConstraintLayout, two AppCompatImageView and two TalrevanIconView parameters share a type.
     * Swapping any such pair still compiles and quietly wires the wrong view to a field, so keep
     * this order identical to the call in bind.
     */
    private TalrevanCardQuestDetailUserBinding(View view, AppCompatImageView appCompatImageView, ConstraintLayout constraintLayout, TalrevanLargePrimaryButton talrevanLargePrimaryButton, TalrevanIconView talrevanIconView, TalrevanLargeLabelCoins talrevanLargeLabelCoins, TalrevanHeadingTextView talrevanHeadingTextView, TalrevanSmallTextView talrevanSmallTextView, TalrevanParagraphTextView talrevanParagraphTextView, ProgressBar progressBar, TalrevanHeadingTextView talrevanHeadingTextView2, TalrevanHeadingTextView talrevanHeadingTextView3, ConstraintLayout constraintLayout2, AppCompatImageView appCompatImageView2, TalrevanIconView talrevanIconView2) {
        this.rootView = view;
        this.questBackgroundVisual = appCompatImageView;
        this.questBottomLayout = constraintLayout;
        this.questDetailButton = talrevanLargePrimaryButton;
        this.questDetailCoinIcon = talrevanIconView;
        this.questDetailCoinLabel = talrevanLargeLabelCoins;
        this.questDetailCoinsCount = talrevanHeadingTextView;
        this.questDetailCoinsPerParticipantText = talrevanSmallTextView;
        this.questDetailDescriptionText = talrevanParagraphTextView;
        this.questDetailProgressBar = progressBar;
        this.questDetailProgressText = talrevanHeadingTextView2;
        this.questDetailToWinText = talrevanHeadingTextView3;
        this.questDetailTopLayout = constraintLayout2;
        this.questMiniIconBackground = appCompatImageView2;
        this.questMiniIconView = talrevanIconView2;
    }

    /**
     * The two-argument inflate attaches the new views under viewGroup, and bind then searches the
     * whole parent. A view with a matching id that the parent already holds could therefore be
     * found instead of the new one.
     */
    public static TalrevanCardQuestDetailUserBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Checked before inflating, so a null parent fails with the message "parent" and nothing
        // is inflated.
        if (viewGroup == null) {
            throw new NullPointerException("parent");
        }
        // The returned view is ignored because, with a non-null root, this overload attaches the
        // inflated views to viewGroup.
        layoutInflater.inflate(R.layout.talrevan_card_quest_detail_user, viewGroup);
        // Binding the parent makes viewGroup the rootView of the result.
        return bind(viewGroup);
    }

    /**
     * The view must have all fourteen ids among its descendants. A view that is not a ViewGroup
     * has no children for findChildViewById to search, so the first lookup returns null and the
     * error names questBackgroundVisual.
     */
    public static TalrevanCardQuestDetailUserBinding bind(View view) {
        // id holds the id of the view being looked up, so a missing one can be reported
        int id = R.id.questBackgroundVisual;
        // The cast is not checked against the layout: if a view with this id exists but has
        // another class, a ClassCastException is thrown here instead of the missing-view error.
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (appCompatImageView != null) {
            id = R.id.questBottomLayout;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (constraintLayout != null) {
                id = R.id.questDetailButton;
                TalrevanLargePrimaryButton talrevanLargePrimaryButton = (TalrevanLargePrimaryButton) ViewBindings.findChildViewById(view, id);
                if (talrevanLargePrimaryButton != null) {
                    id = R.id.questDetailCoinIcon;
                    TalrevanIconView talrevanIconView = (TalrevanIconView) ViewBindings.findChildViewById(view, id);
                    if (talrevanIconView != null) {
                        id = R.id.questDetailCoinLabel;
                        TalrevanLargeLabelCoins talrevanLargeLabelCoins = (TalrevanLargeLabelCoins) ViewBindings.findChildViewById(view, id);
                        if (talrevanLargeLabelCoins != null) {
                            id = R.id.questDetailCoinsCount;
                            TalrevanHeadingTextView talrevanHeadingTextView = (TalrevanHeadingTextView) ViewBindings.findChildViewById(view, id);
                            if (talrevanHeadingTextView != null) {
                                id = R.id.questDetailCoinsPerParticipantText;
                                TalrevanSmallTextView talrevanSmallTextView = (TalrevanSmallTextView) ViewBindings.findChildViewById(view, id);
                                if (talrevanSmallTextView != null) {
                                    id = R.id.questDetailDescriptionText;
                                    TalrevanParagraphTextView talrevanParagraphTextView = (TalrevanParagraphTextView) ViewBindings.findChildViewById(view, id);
                                    if (talrevanParagraphTextView != null) {
                                        id = R.id.questDetailProgressBar;
                                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
                                        if (progressBar != null) {
                                            id = R.id.questDetailProgressText;
                                            // questDetailProgressText and questDetailToWinText
                                            // have the same type, so exchanging their ids would
                                            // still compile and cast without error.
                                            TalrevanHeadingTextView talrevanHeadingTextView2 = (TalrevanHeadingTextView) ViewBindings.findChildViewById(view, id);
                                            if (talrevanHeadingTextView2 != null) {
                                                id = R.id.questDetailToWinText;
                                                TalrevanHeadingTextView talrevanHeadingTextView3 = (TalrevanHeadingTextView) ViewBindings.findChildViewById(view, id);
                                                if (talrevanHeadingTextView3 != null) {
                                                    id = R.id.questDetailTopLayout;
                                                    ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                    if (constraintLayout2 != null) {
                                                        id = R.id.questMiniIconBackground;
                                                        AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                                        if (appCompatImageView2 != null) {
                                                            id = R.id.questMiniIconView;
                                                            TalrevanIconView talrevanIconView2 = (TalrevanIconView) ViewBindings.findChildViewById(view, id);
                                                            if (talrevanIconView2 != null) {
                                                                // Reached only when all fourteen lookups returned
                                                                // non-null.
                                                                return new TalrevanCardQuestDetailUserBinding(view, appCompatImageView, constraintLayout, talrevanLargePrimaryButton, talrevanIconView, talrevanLargeLabelCoins, talrevanHeadingTextView, talrevanSmallTextView, talrevanParagraphTextView, progressBar, talrevanHeadingTextView2, talrevanHeadingTextView3, constraintLayout2, appCompatImageView2, talrevanIconView2);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached after any null lookup, with id still set to that lookup's id. For example, if
        // every view up to questDetailProgressBar is found but questDetailProgressText is missing,
        // id is R.id.questDetailProgressText. getResourceName turns it into its package:type/entry
        // name for the message.
        String resourceName = view.getResources().getResourceName(id);
        // Throwing here means a binding with some null fields is never returned.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
