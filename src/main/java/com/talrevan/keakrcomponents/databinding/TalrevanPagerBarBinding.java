/*
 * Inflates talrevan_pager_bar into a parent and binds its one CenteredTabLayout, found by the id
 * tabLayout. inflate attaches the layout to the parent and binds against that parent. bind throws
 * with the tabLayout resource name when the view is absent.
 */
package com.talrevan.keakrcomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talrevan.keakrcomponents.CenteredTabLayout;
import com.talrevan.keakrcomponents.R;

/**
 * Class auto-generated based on layout/talrevan_pager_bar.xml
 */
public final class TalrevanPagerBarBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final CenteredTabLayout tabLayout;

    /**
     * Private, so an instance exists only after bind has found the tab layout.
     */
    private TalrevanPagerBarBinding(@NonNull View rootView, @NonNull CenteredTabLayout tabLayout) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
    }

    @NonNull
    public static TalrevanPagerBarBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Runtime null guard for the parent, checked before inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.talrevan_pager_bar, parent);
        return TalrevanPagerBarBinding.bind(parent);
    }

    @NonNull
    public static TalrevanPagerBarBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Only one lookup, so R.id.tabLayout is the only id that can reach the throw below.
            id = R.id.tabLayout;
            CenteredTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            return new TalrevanPagerBarBinding(rootView, tabLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
