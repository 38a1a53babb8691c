// Stand-in for rxbinding3's RxView: hands on to the served rxbinding2 RxView.
package com.jakewharton.rxbinding3.view;

import android.view.View;

import io.reactivex.Observable;

public final class RxView {
    private RxView() {}

    /** Emits the current focus state at once, then every change. */
    public static Observable<Boolean> focusChanges(View view) {
        return com.jakewharton.rxbinding2.view.RxView.focusChanges(view);
    }
}
