/*
 * Binds the fragment_buy_beat_payment_info_coins layout to nine typed child fields and its
 * ConstraintLayout root. inflate inflates the resource, optionally appends it to parent, then
 * delegates to bind. bind looks up each child by id in field order and throws on the first one
 * missing. Compared with the payment-info binding, it expects a TalrevanNavigationBarCoins and a
 * BeatPaymentInfoCoins card under the same navigationBar and paymentInfoBeatInfo ids. It has no
 * name fields, only the mail field.
 */
package com.talrevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talrevan.app.R;
import com.talrevan.keakrcomponents.buttons.large.TalrevanLargePrimaryButton;
import com.talrevan.keakrcomponents.card.BeatPaymentInfoCoins;
import com.talrevan.keakrcomponents.forms.titled.TitledFormField;
import com.talrevan.keakrcomponents.icons.TalrevanIconTwoStateView;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBarCoins;
import com.talrevan.keakrcomponents.textviews.TalrevanBodyTextView;

/**
 * Immutable, with final fields set once; only bind and inflate create it.
 */
public final class FragmentBuyBeatPaymentInfoCoinsBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TalrevanNavigationBarCoins navigationBar;

    /**
     * Same field name as in the payment-info binding but of type BeatPaymentInfoCoins, so code
     * written against one binding's paymentInfoBeatInfo needs a change of type to work with the
     * other.
     */
    @NonNull
    public final BeatPaymentInfoCoins paymentInfoBeatInfo;

    @NonNull
    public final TalrevanLargePrimaryButton paymentInfoConfirmButton;

    @NonNull
    public final ImageView paymentInfoDivider;

    @NonNull
    public final ScrollView paymentInfoLayout;

    @NonNull
    public final TalrevanIconTwoStateView paymentInfoLegalCheckBoxIcon;

    @NonNull
    public final TalrevanBodyTextView paymentInfoLegalCheckText;

    @NonNull
    public final TitledFormField paymentInfoMail;

    @NonNull
    public final ProgressBar paymentInfoProgressBar;

    /**
     * Private; it stores the references bind has already checked.
     */
    private FragmentBuyBeatPaymentInfoCoinsBinding(@NonNull ConstraintLayout rootView,
            @NonNull TalrevanNavigationBarCoins navigationBar,
            @NonNull BeatPaymentInfoCoins paymentInfoBeatInfo,
            @NonNull TalrevanLargePrimaryButton paymentInfoConfirmButton,
            @NonNull ImageView paymentInfoDivider, @NonNull ScrollView paymentInfoLayout,
            @NonNull TalrevanIconTwoStateView paymentInfoLegalCheckBoxIcon,
            @NonNull TalrevanBodyTextView paymentInfoLegalCheckText,
            @NonNull TitledFormField paymentInfoMail,
            @NonNull ProgressBar paymentInfoProgressBar) {
        this.rootView = rootView;
        this.navigationBar = navigationBar;
        this.paymentInfoBeatInfo = paymentInfoBeatInfo;
        this.paymentInfoConfirmButton = paymentInfoConfirmButton;
        this.paymentInfoDivider = paymentInfoDivider;
        this.paymentInfoLayout = paymentInfoLayout;
        this.paymentInfoLegalCheckBoxIcon = paymentInfoLegalCheckBoxIcon;
        this.paymentInfoLegalCheckText = paymentInfoLegalCheckText;
        this.paymentInfoMail = paymentInfoMail;
        this.paymentInfoProgressBar = paymentInfoProgressBar;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the coins layout without attaching it, adds the root to parent only when
     * attachToParent is true, then binds it.
     */
    @NonNull
    public static FragmentBuyBeatPaymentInfoCoinsBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_buy_beat_payment_info_coins, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A throw from bind leaves an already added root in parent.
        return bind(root);
    }

    /**
     * Works on any view whose descendants carry these ids; lookups run in field order, so with
     * several ids missing only the first is reported, navigationBar if it is among them.
     */
    @NonNull
    public static FragmentBuyBeatPaymentInfoCoinsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Labelled block: a break skips the return and falls to the throw below, and the block
        // cannot end normally without returning.
        missingId: {
            id = R.id.navigationBar;
            // A TalrevanNavigationBar under this id, as used in the non-coins layout, throws
            // ClassCastException here.
            TalrevanNavigationBarCoins navigationBar = ViewBindings.findChildViewById(rootView, id);
            if (navigationBar == null) {
                break missingId;
            }

            id = R.id.paymentInfoBeatInfo;
            // A BeatPaymentInfo under this id, as in the non-coins layout, would fail the cast
            // with ClassCastException rather than count as missing.
            BeatPaymentInfoCoins paymentInfoBeatInfo = ViewBindings.findChildViewById(rootView, id);
            if (paymentInfoBeatInfo == null) {
                break missingId;
            }

            id = R.id.paymentInfoConfirmButton;
            TalrevanLargePrimaryButton paymentInfoConfirmButton = ViewBindings.findChildViewById(rootView, id);
            if (paymentInfoConfirmButton == null) {
                break missingId;
            }

            id = R.id.paymentInfoDivider;
            ImageView paymentInfoDivider = ViewBindings.findChildViewById(rootView, id);
            if (paymentInfoDivider == null) {
                break missingId;
            }

            id = R.id.paymentInfoLayout;
            ScrollView paymentInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (paymentInfoLayout == null) {
                break missingId;
            }

            id = R.id.paymentInfoLegalCheckBoxIcon;
            TalrevanIconTwoStateView paymentInfoLegalCheckBoxIcon = ViewBindings.findChildViewById(rootView, id);
            if (paymentInfoLegalCheckBoxIcon == null) {
                break missingId;
            }

            id = R.id.paymentInfoLegalCheckText;
            TalrevanBodyTextView paymentInfoLegalCheckText = ViewBindings.findChildViewById(rootView, id);
            if (paymentInfoLegalCheckText == null) {
                break missingId;
            }

            id = R.id.paymentInfoMail;
            TitledFormField paymentInfoMail = ViewBindings.findChildViewById(rootView, id);
            if (paymentInfoMail == null) {
                break missingId;
            }

            id = R.id.paymentInfoProgressBar;
            ProgressBar paymentInfoProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (paymentInfoProgressBar == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeed; the cast requires the root to be a
            // ConstraintLayout.
            return new FragmentBuyBeatPaymentInfoCoinsBinding((ConstraintLayout) rootView,
                    navigationBar, paymentInfoBeatInfo, paymentInfoConfirmButton, paymentInfoDivider,
                    paymentInfoLayout, paymentInfoLegalCheckBoxIcon, paymentInfoLegalCheckText,
                    paymentInfoMail, paymentInfoProgressBar);
        }
        // Converts the id to its package:type/entry resource name, so the message ends in, for
        // example, id/paymentInfoProgressBar when that is the first missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
