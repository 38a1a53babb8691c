// Stand-in for SafetyNet's reCAPTCHA client (play-services-safetynet, which needs Play services and is left out of the
// build): verifyWithRecaptcha asks the reCAPTCHA server for a token for the site key and the app's package, with
// POST recaptcha/api/token?k=SITE_KEY&package=PACKAGE answering {"token": ...}. The server is the one the app checks
// the token with: the system property talrevan.recaptcha.url (default https://www.google.com/); the backend stand-in
// plays it here, and its siteverify answers success only for a token it issued this way.
package com.google.android.gms.safetynet;

import android.app.Activity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class SafetyNetClient {
    private static final Executor NETWORK = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "safetynet");
        t.setDaemon(true);
        return t;
    });
    private final Activity activity;

    SafetyNetClient(Activity activity) {
        this.activity = activity;
    }

    public Task<SafetyNetApi.RecaptchaTokenResponse> verifyWithRecaptcha(String siteKey) {
        String packageName = activity.getPackageName();
        return Tasks.call(NETWORK, () -> {
            URL url = new URL(System.getProperty("talrevan.recaptcha.url", "https://www.google.com/") + "recaptcha/api/token?k="
                    + URLEncoder.encode(siteKey, "UTF-8") + "&package=" + URLEncoder.encode(packageName, "UTF-8"));
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            c.setRequestMethod("POST");
            if (c.getResponseCode() != 200) throw new IOException("reCAPTCHA token request failed: HTTP " + c.getResponseCode());
            try (InputStream in = c.getInputStream()) {
                String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                return new SafetyNetApi.RecaptchaTokenResponse(JsonParser.parseString(body).getAsJsonObject().get("token").getAsString());
            }
        });
    }
}
