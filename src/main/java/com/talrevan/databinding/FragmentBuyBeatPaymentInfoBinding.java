/*
 * Binds the fragment_buy_beat_payment_info layout to eleven typed child-view fields plus its
 * ConstraintLayout root. inflate inflates the resource, optionally adds it to the given parent,
 * then calls bind. bind finds every child by id in field order and throws on the first one absent;
 * otherwise it builds the object through the private constructor. Unlike the coins binding below,
 * this one expects a plain TalrevanNavigationBar, a BeatPaymentInfo card, and separate given-name
 * and family-name form fields.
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
import com.talrevan.keakrcomponents.card.BeatPaymentInfo;
import com.talrevan.keakrcomponents.forms.titled.TitledFormField;
import com.talrevan.keakrcomponents.icons.TalrevanIconTwoStateView;
import com.talrevan.keakrcomponents.navigation.navigationbar.TalrevanNavigationBar;
import com.talrevan.keakrcomponents.textviews.TalrevanBodyTextView;

/**
 * Immutable holder: each field is final and assigned once, and instances exist only through bind
 * or inflate.
 */
public final class FragmentBuyBeatPaymentInfoBinding {

    /**
     * Private root, the view given to bind and returned by getRoot; bind's cast requires it to be
     * a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TalrevanNavigationBar navigationBar;

    @NonNull
    public final BeatPaymentInfo paymentInfoBeatInfo;

    @NonNull
    public final TalrevanLargePrimaryButton paymentInfoConfirmButton;

    @NonNull
    public final ImageView paymentInfoDivider;

    /**
     * Three TitledFormField children share one type, so swapping their ids in the layout would
     * still bind without error; only the ids tell them apart.
     */
    @NonNull
    public final TitledFormField paymentInfoFamilyName;

    @NonNull
    public final TitledFormField paymentInfoGivenName;

    @NonNull
    public final ScrollView paymentInfoLayout;

    /**
     * A TalrevanIconTwoStateView; this binding only holds the reference and keeps no checked state
     * of its own.
     */
    @NonNull
    public final TalrevanIconTwoStateView paymentInfoLegalCheckBoxIcon;

    @NonNull
    public final TalrevanBodyTextView paymentInfoLegalCheckText;

    @NonNull
    public final TitledFormField paymentInfoMail;

    @NonNull
    public final ProgressBar paymentInfoProgressBar;

    /**
     * Private; bind has already null-checked every argument, so the constructor only assigns.
     */
    private FragmentBuyBeatPaymentInfoBinding(@NonNull ConstraintLayout rootView,
            @NonNull TalrevanNavigationBar navigationBar,
            @NonNull BeatPaymentInfo paymentInfoBeatInfo,
            @NonNull TalrevanLargePrimaryButton paymentInfoConfirmButton,
            @NonNull ImageView paymentInfoDivider,
            @NonNull TitledFormField paymentInfoFamilyName,
            @NonNull TitledFormField paymentInfoGivenName, @NonNull ScrollView paymentInfoLayout,
            @NonNull TalrevanIconTwoStateView paymentInfoLegalCheckBoxIcon,
            @NonNull TalrevanBodyTextView paymentInfoLegalCheckText,
            @NonNull TitledFormField paymentInfoMail,
            @NonNull ProgressBar paymentInfoProgressBar) {
        this.rootView = rootView;
        this.navigationBar = navigationBar;
        this.paymentInfoBeatInfo = paymentInfoBeatInfo;
        this.paymentInfoConfirmButton = paymentInfoConfirmButton;
        this.paymentInfoDivider = paymentInfoDivider;
        this.paymentInfoFamilyName = paymentInfoFamilyName;
        this.paymentInfoGivenName = paymentInfoGivenName;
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
     * Inflates with attaching left to this method, adds the root to parent only when
     * attachToParent is true, then binds the result.
     */
    @NonNull
    public static FragmentBuyBeatPaymentInfoBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_buy_beat_payment_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws here, a root added just above stays inside parent.
        return bind(root);
    }

    /**
     * Accepts any view tree holding these ids; lookups follow field order starting with
     * navigationBar, so when several ids are missing, the earliest in that order is the one
     * reported.
     */
    @NonNull
    public static FragmentBuyBeatPaymentInfoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Labelled block: any break jumps past the final return straight to the throw after the
        // block, and the block can only end normally by returning.
        missingId: {
            id = R.id.navigationBar;
            // In this layout navigationBar must be a TalrevanNavigationBar. A TalrevanNavigationBarCoins
            // under the same id fails the cast.
            TalrevanNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
            if (navigationBar == null) {
                break missingId;
            }

            id = R.id.paymentInfoBeatInfo;
            // Null from findChildViewById means no descendant of rootView has this id; a view of
            // another class under it throws ClassCastException instead.
            BeatPaymentInfo paymentInfoBeatInfo = ViewBindings.findChildViewById(rootView, id);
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

            id = R.id.paymentInfoFamilyName;
            TitledFormField paymentInfoFamilyName = ViewBindings.findChildViewById(rootView, id);
            if (paymentInfoFamilyName == null) {
                break missingId;
            }

            id = R.id.paymentInfoGivenName;
            TitledFormField paymentInfoGivenName = ViewBindings.findChildViewById(rootView, id);
            if (paymentInfoGivenName == null) {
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

            // Reached only after all eleven lookups return non-null.
            return new FragmentBuyBeatPaymentInfoBinding((ConstraintLayout) rootView, navigationBar,
                    paymentInfoBeatInfo, paymentInfoConfirmButton, paymentInfoDivider,
                    paymentInfoFamilyName, paymentInfoGivenName, paymentInfoLayout,
                    paymentInfoLegalCheckBoxIcon, paymentInfoLegalCheckText, paymentInfoMail,
                    paymentInfoProgressBar);
        }
        // getResourceName gives the package:type/entry name of the failing id, for example one
        // ending in id/paymentInfoMail when only that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so a layout missing a required id stops bind immediately, with no partly
        // built binding returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
