// Part of the stand-in for the app's REST backend: accounts (anonymous, e-mail/password, phone, social tokens),
// sessions and access tokens, identity upgrades, profile edits, the account's own settings.
package com.talrevan.backendstub;

import static com.talrevan.backendstub.Store.b;
import static com.talrevan.backendstub.Store.o;
import static com.talrevan.backendstub.Store.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

final class Accounts {
    private Accounts() {}

    static void register(BackendStub s) {
        s.post("v1/account", r -> {
            JsonObject b = r.json();
            String type = s(b, "identityType") == null ? "anonymous" : s(b, "identityType");
            JsonObject u = newUser(r.db, type, s(b, "deviceId"));
            if ("native".equals(type)) setCredentials(r.db, u, s(b, "emailAddress"), s(b, "password"));
            if (s(b, "facebookAccessToken") != null) u.addProperty("_facebook", s(b, "facebookAccessToken"));
            if (s(b, "username") != null) setUsername(r.db, u, s(b, "username"));
            for (String f : new String[]{"birthDate", "gender", "city", "locale", "categories", "preferredStyles"}) if (b.has(f)) u.add(f.startsWith("p") ? "_" + f : f, b.get(f));
            r.db.put("user", u);
            return session(r.db, u);
        });
        s.post("v1/session", r -> signIn(r.db, r.json(), null));
        s.post("v1/session/{encodedCartToken}", r -> signIn(r.db, r.json(), r.p("encodedCartToken")));
        s.delete("v1/session", r -> { r.me(); r.db.tokens.remove(r.token); return null; });
        s.put("v1/fingerprint", r -> {
            String fp = s(r.json(), "fingerPrint");
            for (JsonObject u : r.db.t("user").values()) if (fp != null && fp.equals(s(u, "_fingerprint"))) return session(r.db, u);
            throw BackendStub.err(404, 6, "No account for this fingerprint");
        });
        s.put("v2/account/phoneNumber", r -> phoneRequest(r, true));
        s.post("v1/session/phoneNumber", r -> phoneRequest(r, false));
        // Google's reCAPTCHA server (the app's setting talrevan.recaptcha.url points it here): the SafetyNet stand-in gets
        // a token for a site key, and siteverify accepts each token it issued once
        s.post("recaptcha/api/token", r -> o("token", s(r.db.put("recaptcha", o("id", UUID.randomUUID().toString(), "package", r.q("package"))), "id")));
        // Only the response parameter is read here, so the secret is ignored and tokens never
        // expire. Google's siteverify instead rejects a wrong secret with invalid-input-secret and
        // answers timeout-or-duplicate for a token that is too old or already used, where this
        // route gives invalid-input-response.
        s.post("recaptcha/api/siteverify", r -> {
            JsonObject t = r.db.t("recaptcha").remove(String.valueOf(r.q("response")));
            JsonArray errors = new JsonArray();
            if (t == null) errors.add("invalid-input-response");
            return o("success", t != null, "challenge_ts", s(t, "createdAt"), "apk_package_name", s(t, "package"), "error-codes", errors);
        });
        s.post("v1/account/phoneNumber/check", r -> {
            JsonObject u = r.meUser();
            JsonObject rq = challenge(r.db, s(r.json(), "requestId"), s(r.json(), "challenge"));
            u.addProperty("_phone", s(rq, "phoneNumber"));
            u.addProperty("phoneNumberSet", true);
            return null;
        });
        s.put("v1/account/identityType", r -> {
            JsonObject u = r.meUser(), b = r.json();
            String type = s(b, "identityType");
            if ("native".equals(type)) setCredentials(r.db, u, s(b, "emailAddress"), s(b, "password"));
            if ("phoneNumber".equals(type)) {
                String phone = s(b, "phoneNumber") != null ? s(b, "phoneNumber") : s(u, "_phone");
                JsonObject other = byField(r.db, "_phone", phone);
                if (other != null && other != u) throw BackendStub.err(400, 127, "Phone number already registered");
                u.addProperty("_phone", phone);
                u.addProperty("phoneNumberSet", phone != null);
            }
            for (String t : new String[]{"facebook", "google", "twitter", "instagram"}) if (s(b, t + "AccessToken") != null) u.addProperty("_" + t, s(b, t + "AccessToken"));
            if (s(b, "username") != null) setUsername(r.db, u, s(b, "username"));
            for (String f : new String[]{"birthDate", "gender", "city"}) if (b.has(f)) u.add(f, b.get(f));
            if (b.has("private")) u.add("_private", b.get("private"));
            if (b.has("cohorts")) u.add("_cohorts", b.get("cohorts"));
            if (type != null) { u.addProperty("_identityType", type); u.addProperty("unregisteredUser", false); }
            return null;
        });
        s.post("v1/account/nativePasswordReset", r -> {
            JsonObject u = byField(r.db, "emailAddress", s(r.json(), "emailAddress"));
            if (u == null) throw BackendStub.err(400, 115, "Unknown e-mail address");
            r.db.put("passwordReset", o("_user", s(u, "id"), "emailAddress", s(u, "emailAddress"))); // the reset e-mail the stand-in does not send
            return null;
        });
        s.put("v1/account", r -> {
            JsonObject b = r.json(), cfg = b.has("notificationsConfiguration") ? b.getAsJsonObject("notificationsConfiguration") : b.getAsJsonObject("notificationsConfig");
            if (cfg != null) r.meUser().addProperty("_pushToken", s(cfg, "pushNotificationToken"));
            return null;
        });
        s.post("v1/account/suspend", r -> {
            JsonObject u = r.meUser();
            u.addProperty("_suspended", "user");
            u.addProperty("_reactivableUntil", Store.later(30));
            r.db.tokens.values().removeIf(u.get("id").getAsString()::equals);
            return null;
        });
        s.post("v1/email/verificationRequest", r -> { r.meUser().addProperty("_verificationSent", Store.now()); return null; });
        s.post("v1/account/artistSpaceMail", r -> { r.meUser().addProperty("_artistSpaceMail", Store.now()); return null; });
        s.post("v1/account/gdprDataRequest", r -> { r.meUser().addProperty("_gdprRequested", Store.now()); return null; });
        s.get("v1/account/firebase-auth", r -> new BackendStub.Reply(200, "text/plain", ("firebase-" + r.me()).getBytes(StandardCharsets.UTF_8)));
        s.get("v2/account", r -> {
            String me = r.me();
            JsonObject p = r.db.profile(me, me), u = r.db.user(me);
            if (r.qb("withCoinWallet")) p.add("financialDetails", o("coinWalletBalance", Store.i(u, "_coins"), "coinWalletReceivedBalance", Store.i(u, "_received")));
            if (r.qb("withSellerProperties") && u.has("_sellerProperties")) p.add("sellerProperties", u.get("_sellerProperties"));
            if (u.has("_cohorts")) p.add("cohorts", u.get("_cohorts"));
            return p;
        });
        s.get("v1/users/exist", r -> {
            if (r.q("username") != null) return byField(r.db, "username", r.q("username")) != null;
            if (r.q("emailAddress") != null) return byField(r.db, "emailAddress", r.q("emailAddress")) != null;
            if (r.q("facebookAccessToken") != null) return byField(r.db, "_facebook", r.q("facebookAccessToken")) != null;
            return byField(r.db, "_google", r.q("googleAccessToken")) != null;
        });
        s.put("v1/profile", r -> {
            JsonObject u = r.meUser(), b = r.json();
            if (s(b, "username") != null && !s(b, "username").equals(s(u, "username"))) setUsername(r.db, u, s(b, "username"));
            if (s(b, "emailAddress") != null && !s(b, "emailAddress").equals(s(u, "emailAddress"))) {
                if (byField(r.db, "emailAddress", s(b, "emailAddress")) != null) throw BackendStub.err(400, 101, "E-mail address already taken");
                u.addProperty("emailAddress", s(b, "emailAddress"));
                u.addProperty("emailVerified", false);
            }
            for (String f : new String[]{"birthDate", "gender", "city", "biography", "categories", "acceptsBattles", "dominantColor", "socialLinks"})
                if (b.has(f) && !b.get(f).isJsonNull()) u.add(f, b.get(f));
            Req.Part avatar = r.file();
            if (avatar != null && avatar.data.length > 0) {
                String url = r.db.storeFile(avatar.data, avatar.type);
                u.addProperty("pictureUrl", url);
                u.addProperty("smallPictureUrl", url);
            }
            return null;
        });
    }

    static JsonObject newUser(Store db, String type, String deviceId) {
        String id = db.newId();
        for (JsonObject q : db.all("quest", q -> b(q, "isTalrevanQuest") && !b(q, "isTalrevanWelcomeQuest"))) Commerce.optIn(db, q, id); // the platform's quests count every user from the start (welcome quests count on the quest)
        return o("id", id, "_identityType", type, "_deviceId", deviceId, "unregisteredUser", "anonymous".equals(type),
                "acceptsBattles", true, "emailVerified", false, "phoneNumberSet", false, "affiliationToken", "aff" + id, "pictureUrl", Store.DEFAULT_PICTURE, "smallPictureUrl", Store.DEFAULT_PICTURE, "_coins", 0);
    }

    /** UserSignInResponse: the access token and who it belongs to. */
    static JsonObject session(Store db, JsonObject u) {
        String token = UUID.randomUUID().toString();
        db.tokens.put(token, s(u, "id"));
        Store.addInt(u, "_sessions", 1);
        return o("accessToken", token, "userId", s(u, "id"), "identityType", s(u, "_identityType"), "user", db.profile(s(u, "id"), s(u, "id")));
    }

    private static Object signIn(Store db, JsonObject b, String cartToken) {
        String type = String.valueOf(s(b, "identityType"));
        JsonObject u;
        if (cartToken != null) {
            JsonObject cart = null;
            for (JsonObject c : db.t("cart").values()) if (cartToken.equals(s(c, "_token"))) cart = c;
            if (cart == null || b(cart, "_revoked")) throw BackendStub.err(400, 1311, "Cart token revoked");
            u = db.user(s(cart, "userId"));
        } else if ("native".equals(type)) {
            u = byField(db, "emailAddress", s(b, "emailAddress"));
            if (u == null || !hash(String.valueOf(s(b, "password"))).equals(s(u, "_password"))) throw BackendStub.err(400, 104, "Wrong e-mail or password");
        } else if ("phoneNumber".equals(type)) {
            JsonObject rq = challenge(db, s(b, "requestId"), s(b, "challenge"));
            u = byField(db, "_phone", s(rq, "phoneNumber"));
            if (u == null) throw BackendStub.err(400, 117, "No account for this phone number");
        } else if ("facebook".equals(type) || "google".equals(type)) {
            String token = s(b, type + "AccessToken");
            if (token == null) throw BackendStub.err(400, 104, "Missing " + type + " token");
            u = byField(db, "_" + type, token);
            if (u == null) throw BackendStub.err(400, 104, "No account for this " + type + " token"); // the app signs up with it (v1/account/identityType)
        } else throw BackendStub.err(400, 104, "Unknown identity type " + type);
        String suspended = s(u, "_suspended");
        if ("talrevan".equals(suspended)) throw BackendStub.err(403, 9, "Account suspended");
        if ("user".equals(suspended)) {
            if (!b(b, "reactivate")) throw new BackendStub.ApiError(400, 12, "Account suspended by its user",
                    o("reactivableByUserUntil", s(u, "_reactivableUntil"), "now", Store.now()));
            u.remove("_suspended");
        }
        return session(db, u);
    }

    private static Object phoneRequest(Req r, boolean signUp) {
        JsonObject b = r.json();
        String phone = s(b, "phoneNumber");
        if (phone == null || !phone.matches("\\+[1-9][0-9]{6,14}") || !hash("PHONE_SALT_PREFIX_PLACEHOLDER" + phone + "PHONE_SALT_SUFFIX_PLACEHOLDER").equals(s(b, "secret")))
            throw BackendStub.err(400, 117, "Invalid phone number");
        JsonObject owner = byField(r.db, "_phone", phone);
        if (signUp && owner != null && !owner.get("id").getAsString().equals(r.viewer())) throw BackendStub.err(400, 127, "Phone number already registered");
        if (!signUp && owner == null) throw BackendStub.err(400, 117, "No account for this phone number");
        String code = String.format("%06d", Math.abs(UUID.randomUUID().hashCode()) % 1_000_000);
        JsonObject rq = r.db.put("phoneRequest", o("phoneNumber", phone, "code", code, "tries", 0));
        System.out.println("[backend stand-in] SMS code for " + phone + ": " + code);
        return o("requestId", s(rq, "id"));
    }

    /** Checks a phone challenge: 118 unknown request, 119 wrong code, 120 too many tries. */
    private static JsonObject challenge(Store db, String requestId, String code) {
        JsonObject rq = db.get("phoneRequest", requestId);
        if (rq == null || b(rq, "used")) throw BackendStub.err(400, 118, "Invalid request id");
        if (Store.i(rq, "tries") >= 3) throw BackendStub.err(400, 120, "Too many attempts");
        if (!s(rq, "code").equals(code)) {
            throw BackendStub.err(400, Store.addInt(rq, "tries", 1) >= 3 ? 120 : 119, "Wrong verification code");
        }
        rq.addProperty("used", true);
        return rq;
    }

    private static void setCredentials(Store db, JsonObject u, String email, String password) {
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw BackendStub.err(400, 115, "Invalid e-mail address");
        JsonObject other = byField(db, "emailAddress", email);
        if (other != null && other != u) throw BackendStub.err(400, 101, "E-mail address already taken");
        u.addProperty("emailAddress", email);
        if (password != null) u.addProperty("_password", hash(password));
    }

    private static void setUsername(Store db, JsonObject u, String name) {
        JsonObject other = byField(db, "username", name);
        if (other != null && other != u) throw BackendStub.err(400, 114, "Username already taken");
        u.addProperty("username", name);
        u.addProperty("slug", name.toLowerCase().replaceAll("[^a-z0-9]+", "-"));
    }

    static JsonObject byField(Store db, String field, String value) {
        if (value == null) return null;
        for (JsonObject u : db.t("user").values()) if (value.equalsIgnoreCase(String.valueOf(s(u, field)))) return u;
        return null;
    }

    static String hash(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
