// Stand-in for SafetyNet (play-services-safetynet, which needs Play services and is left out of the build): see
// SafetyNetClient.
package com.google.android.gms.safetynet;

import android.app.Activity;

public final class SafetyNet {
    private SafetyNet() {}

    public static SafetyNetClient getClient(Activity activity) {
        return new SafetyNetClient(activity);
    }
}
