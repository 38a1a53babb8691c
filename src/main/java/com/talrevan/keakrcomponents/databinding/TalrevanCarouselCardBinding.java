/*
 * Wraps the carousel card layout, whose one required child is an image view exposed as
 * cardImageView. inflate attaches the layout to a parent that must not be null and binds that
 * parent. bind finds the image by id and throws a NullPointerException naming cardImageView if it
 * is absent.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.R;

public final class TalrevanCarouselCardBinding {
    private final View rootView;
    public final AppCompatImageView cardImageView;

    private TalrevanCarouselCardBinding(View view, AppCompatImageView appCompatImageView) {
        this.rootView = view;
        this.cardImageView = appCompatImageView;
    }

    public static TalrevanCarouselCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (viewGroup == null) {
            throw new NullPointerException("parent");
        }
        layoutInflater.inflate(R.layout.talrevan_carousel_card, viewGroup);
        return bind(viewGroup);
    }

    /**
     * With only one lookup, id never changes, so a failure message always names cardImageView.
     */
    public static TalrevanCarouselCardBinding bind(View view) {
        int id = R.id.cardImageView;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (appCompatImageView != null) {
            return new TalrevanCarouselCardBinding(view, appCompatImageView);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
