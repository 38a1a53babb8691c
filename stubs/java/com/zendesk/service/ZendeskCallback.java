// Stand-in for Zendesk's ZendeskCallback: the answer to one Zendesk call, delivered on the main thread.
package com.zendesk.service;

import android.os.Handler;
import android.os.Looper;

public abstract class ZendeskCallback<T> {
    public abstract void onSuccess(T result);

    public abstract void onError(ErrorResponse error);

    /** Used by the stand-ins: answers later on the main thread, as the SDK answers after its network call. */
    public final void postSuccess(T result) {
        new Handler(Looper.getMainLooper()).post(() -> onSuccess(result));
    }

    /** Used by the stand-ins: reports the error later on the main thread. */
    public final void postError(ErrorResponse error) {
        new Handler(Looper.getMainLooper()).post(() -> onError(error));
    }
}
