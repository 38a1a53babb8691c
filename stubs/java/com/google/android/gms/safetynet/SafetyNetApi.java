// Stand-in for SafetyNet's SafetyNetApi (play-services-safetynet, left out: see SafetyNetClient): the answer of a
// reCAPTCHA check.
package com.google.android.gms.safetynet;

public interface SafetyNetApi {
    class RecaptchaTokenResponse {
        private final String tokenResult;

        RecaptchaTokenResponse(String tokenResult) {
            this.tokenResult = tokenResult;
        }

        public String getTokenResult() {
            return tokenResult;
        }
    }
}
