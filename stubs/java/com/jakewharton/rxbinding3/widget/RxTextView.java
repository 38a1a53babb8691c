// Stand-in for rxbinding3's RxTextView: hands on to the served rxbinding2 RxTextView.
package com.jakewharton.rxbinding3.widget;

import android.widget.TextView;

import io.reactivex.Observable;

public final class RxTextView {
    private RxTextView() {}

    /** Emits the current text at once, then every change. */
    public static Observable<CharSequence> textChanges(TextView view) {
        return com.jakewharton.rxbinding2.widget.RxTextView.textChanges(view);
    }
}
