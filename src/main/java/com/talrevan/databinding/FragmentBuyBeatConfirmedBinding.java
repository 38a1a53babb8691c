/*
 * Binds the fragment_buy_beat_confirmed layout to typed fields, so callers can reach its sixteen
 * child views without their own findViewById calls. inflate builds the view tree from the layout
 * resource, optionally adds it to a parent, and hands the root to bind. bind looks up each child
 * by its R.id in a fixed order and stops at the first one that is absent. If all are found, it
 * passes them with the root to the private constructor. The result adds no state beyond these
 * references into that one tree.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargePrimaryButton;
import com.talrevan.keakrcomponents.card.BeatPaymentInfo;
import com.talrevan.keakrcomponents.card.BeatPaymentInfoCoins;
import com.talrevan.keakrcomponents.listitems.TalrevanSimpleItemView;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBarCoins;
import com.talrevan.keakrcomponents.textviews.TalrevanHeadingTextView;
import com.talrevan.keakrcomponents.textviews.TalrevanParagraphTextView;

/**
 * Instances are immutable: every field is final and set once in the constructor, and the only way
 * to get one is through bind or inflate.
 */
public final class FragmentBuyBeatConfirmedBinding {

    /**
     * The root passed to bind, kept private and exposed through getRoot; bind casts it to
     * ConstraintLayout, so a layout whose root is another type fails there with
     * ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Barrier, a helper that positions other children but draws nothing; it is
     * bound like any other view, and a missing one fails bind just the same.
     */
    @NonNull
    public final Barrier beatConfirmedButtonBarrier;

    @NonNull
    public final TalrevanLargePrimaryButton beatConfirmedCreateAccountButton;

    @NonNull
    public final TalrevanSimpleItemView beatConfirmedDownloadContract;

    @NonNull
    public final TalrevanSimpleItemView beatConfirmedDownloadFiles;

    @NonNull
    public final TalrevanSimpleItemView beatConfirmedDownloadInvoice;

    /**
     * Although typed as ScrollView, this is a child found under the root, not the root itself; the
     * root is always the ConstraintLayout held in rootView.
     */
    @NonNull
    public final ScrollView beatConfirmedLayout;

    @NonNull
    public final TalrevanParagraphTextView beatConfirmedParagraph1;

    @NonNull
    public final TalrevanParagraphTextView beatConfirmedParagraph2;

    @NonNull
    public final BeatPaymentInfo beatConfirmedPaymentInfo;

    @NonNull
    public final Barrier beatConfirmedPaymentInfoBarrier;

    /**
     * Both a BeatPaymentInfo and a BeatPaymentInfoCoins are required here, so the layout must
     * contain both ids; bind fails if either is missing.
     */
    @NonNull
    public final BeatPaymentInfoCoins beatConfirmedPaymentInfoCoins;

    @NonNull
    public final ImageView beatConfirmedPaymentInfoDivider;

    @NonNull
    public final ProgressBar beatConfirmedProgressBar;

    @NonNull
    public final TalrevanLargePrimaryButton beatConfirmedSeeMyPurchasesButton;

    @NonNull
    public final TalrevanHeadingTextView beatConfirmedTitle;

    @NonNull
    public final TalrevanNavigationBarCoins navigationBar;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null; the constructor only stores them.
     */
    private FragmentBuyBeatConfirmedBinding(@NonNull ConstraintLayout rootView,
            @NonNull Barrier beatConfirmedButtonBarrier,
            @NonNull TalrevanLargePrimaryButton beatConfirmedCreateAccountButton,
            @NonNull TalrevanSimpleItemView beatConfirmedDownloadContract,
            @NonNull TalrevanSimpleItemView beatConfirmedDownloadFiles,
            @NonNull TalrevanSimpleItemView beatConfirmedDownloadInvoice,
            @NonNull ScrollView beatConfirmedLayout,
            @NonNull TalrevanParagraphTextView beatConfirmedParagraph1,
            @NonNull TalrevanParagraphTextView beatConfirmedParagraph2,
            @NonNull BeatPaymentInfo beatConfirmedPaymentInfo,
            @NonNull Barrier beatConfirmedPaymentInfoBarrier,
            @NonNull BeatPaymentInfoCoins beatConfirmedPaymentInfoCoins,
            @NonNull ImageView beatConfirmedPaymentInfoDivider,
            @NonNull ProgressBar beatConfirmedProgressBar,
            @NonNull TalrevanLargePrimaryButton beatConfirmedSeeMyPurchasesButton,
            @NonNull TalrevanHeadingTextView beatConfirmedTitle,
            @NonNull TalrevanNavigationBarCoins navigationBar) {
        this.rootView = rootView;
        this.beatConfirmedButtonBarrier = beatConfirmedButtonBarrier;
        this.beatConfirmedCreateAccountButton = beatConfirmedCreateAccountButton;
        this.beatConfirmedDownloadContract = beatConfirmedDownloadContract;
        this.beatConfirmedDownloadFiles = beatConfirmedDownloadFiles;
        this.beatConfirmedDownloadInvoice = beatConfirmedDownloadInvoice;
        this.beatConfirmedLayout = beatConfirmedLayout;
        this.beatConfirmedParagraph1 = beatConfirmedParagraph1;
        this.beatConfirmedParagraph2 = beatConfirmedParagraph2;
        this.beatConfirmedPaymentInfo = beatConfirmedPaymentInfo;
        this.beatConfirmedPaymentInfoBarrier = beatConfirmedPaymentInfoBarrier;
        this.beatConfirmedPaymentInfoCoins = beatConfirmedPaymentInfoCoins;
        this.beatConfirmedPaymentInfoDivider = beatConfirmedPaymentInfoDivider;
        this.beatConfirmedProgressBar = beatConfirmedProgressBar;
        this.beatConfirmedSeeMyPurchasesButton = beatConfirmedSeeMyPurchasesButton;
        this.beatConfirmedTitle = beatConfirmedTitle;
        this.navigationBar = navigationBar;
    }

    /**
     * Returns the same ConstraintLayout object that bind received, so changes made through it show
     * in the live view tree.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout and binds it in one step; with attachToParent true, the new root is
     * added as the last child of parent before binding.
     */
    @NonNull
    public static FragmentBuyBeatConfirmedBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the view itself while still letting it
        // build layout params from parent; the explicit addView below does the attaching, so the
        // view is added only once.
        View root = inflater.inflate(R.layout.fragment_buy_beat_confirmed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If a required child is missing, bind throws after the root may already have been added
        // to parent, so a failing call can leave the view attached.
        return bind(root);
    }

    /**
     * Works on any view whose tree contains the expected ids, not only one made by inflate.
     */
    @NonNull
    public static FragmentBuyBeatConfirmedBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Example: if every view up to beatConfirmedTitle exists but that one does not, the break
        // leaves id equal to R.id.beatConfirmedTitle, and navigationBar is never searched.
        missingId: {
            id = R.id.beatConfirmedButtonBarrier;
            // ViewBindings.findChildViewById searches only the children of rootView and their
            // subtrees, returning null when nothing has the id; the result is cast to the declared
            // type, so a view of another class under this id throws ClassCastException instead of
            // being reported missing.
            Barrier beatConfirmedButtonBarrier = ViewBindings.findChildViewById(rootView, id);
            if (beatConfirmedButtonBarrier == null) {
                break missingId;
            }

            id = R.id.beatConfirmedCreateAccountButton;
            TalrevanLargePrimaryButton beatConfirmedCreateAccountButton = ViewBindings.findChildViewById(rootView, id);
            if (beatConfirmedCreateAccountButton == null) {
                break missingId;
            }

            id = R.id.beatConfirmedDownloadContract;
            TalrevanSimpleItemView beatConfirmedDownloadContract = ViewBindings.findChildViewById(rootView, id);
            if (beatConfirmedDownloadContract == null) {
                break missingId;
            }

            id = R.id.beatConfirmedDownloadFiles;
            TalrevanSimpleItemView beatConfirmedDownloadFiles = ViewBindings.findChildViewById(rootView, id);
            if (beatConfirmedDownloadFiles == null) {
                break missingId;
            }

            id = R.id.beatConfirmedDownloadInvoice;
            TalrevanSimpleItemView beatConfirmedDownloadInvoice = ViewBindings.findChildViewById(rootView, id);
            if (beatConfirmedDownloadInvoice == null) {
                break missingId;
            }

            id = R.id.beatConfirmedLayout;
            ScrollView beatConfirmedLayout = ViewBindings.findChildViewById(rootView, id);
            if (beatConfirmedLayout == null) {
                break missingId;
            }

            id = R.id.beatConfirmedParagraph1;
            TalrevanParagraphTextView beatConfirmedParagraph1 = ViewBindings.findChildViewById(rootView, id);
            if (beatConfirmedParagraph1 == null) {
                break missingId;
            }

            id = R.id.beatConfirmedParagraph2;
            TalrevanParagraphTextView beatConfirmedParagraph2 = ViewBindings.findChildViewById(rootView, id);
            if (beatConfirmedParagraph2 == null) {
                break missingId;
            }

            id = R.id.beatConfirmedPaymentInfo;
            BeatPaymentInfo beatConfirmedPaymentInfo = ViewBindings.findChildViewById(rootView, id);
            if (beatConfirmedPaymentInfo == null) {
                break missingId;
            }

            id = R.id.beatConfirmedPaymentInfoBarrier;
            Barrier beatConfirmedPaymentInfoBarrier = ViewBindings.findChildViewById(rootView, id);
            if (beatConfirmedPaymentInfoBarrier == null) {
                break missingId;
            }

            id = R.id.beatConfirmedPaymentInfoCoins;
            BeatPaymentInfoCoins beatConfirmedPaymentInfoCoins = ViewBindings.findChildViewById(rootView, id);
            if (beatConfirmedPaymentInfoCoins == null) {
                break missingId;
            }

            id = R.id.beatConfirmedPaymentInfoDivider;
            ImageView beatConfirmedPaymentInfoDivider = ViewBindings.findChildViewById(rootView, id);
            if (beatConfirmedPaymentInfoDivider == null) {
                break missingId;
            }

            id = R.id.beatConfirmedProgressBar;
            ProgressBar beatConfirmedProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (beatConfirmedProgressBar == null) {
                break missingId;
            }

            id = R.id.beatConfirmedSeeMyPurchasesButton;
            TalrevanLargePrimaryButton beatConfirmedSeeMyPurchasesButton = ViewBindings.findChildViewById(rootView, id);
            if (beatConfirmedSeeMyPurchasesButton == null) {
                break missingId;
            }

            id = R.id.beatConfirmedTitle;
            TalrevanHeadingTextView beatConfirmedTitle = ViewBindings.findChildViewById(rootView, id);
            if (beatConfirmedTitle == null) {
                break missingId;
            }

            // The navigationBar id appears in several layouts. Here it must be a
            // TalrevanNavigationBarCoins.
            id = R.id.navigationBar;
            TalrevanNavigationBarCoins navigationBar = ViewBindings.findChildViewById(rootView, id);
            if (navigationBar == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups succeeded; the cast of rootView assumes the
            // layout's root is a ConstraintLayout.
            return new FragmentBuyBeatConfirmedBinding((ConstraintLayout) rootView,
                    beatConfirmedButtonBarrier, beatConfirmedCreateAccountButton,
                    beatConfirmedDownloadContract, beatConfirmedDownloadFiles,
                    beatConfirmedDownloadInvoice, beatConfirmedLayout, beatConfirmedParagraph1,
                    beatConfirmedParagraph2, beatConfirmedPaymentInfo,
                    beatConfirmedPaymentInfoBarrier, beatConfirmedPaymentInfoCoins,
                    beatConfirmedPaymentInfoDivider, beatConfirmedProgressBar,
                    beatConfirmedSeeMyPurchasesButton, beatConfirmedTitle, navigationBar);
        }
        // Turns the numeric id into its full resource name, in package:type/entry form, so the
        // message names the view, for example a name ending in id/beatConfirmedTitle.
        String missingId = rootView.getResources().getResourceName(id);
        // This is an unchecked exception, so callers need no try block, and a layout that lacks
        // any required id fails at bind time.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
