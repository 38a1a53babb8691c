// Part of the stand-in for the app's REST backend: platform settings, the maintenance and emergency files served
// beside the API, tracked events, online sessions, log uploads, onboarding styles and the arena homepage aggregate.
package com.talrevan.backendstub;

import static com.talrevan.backendstub.Store.o;
import static com.talrevan.backendstub.Store.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class Platform {
    private Platform() {}

    static void register(BackendStub s) {
        s.get("v1/platform/config", r -> {
            JsonObject c = Store.pub(r.db.need("config", "platform"));
            c.remove("id");
            c.addProperty("chatMediaUploadUrl", r.db.url("stubaccount/chat"));
            c.addProperty("chatMediaBaseUrl", r.db.url("stubaccount/chat/"));
            return c;
        });
        s.get("emergencyStatus.json", r -> o("emergencyLevel", r.db.emergencyLevel));
        s.get("apps/maintenance.txt", r -> new BackendStub.Reply(200, "text/plain", Integer.toString(r.db.maintenanceMinute).getBytes(StandardCharsets.UTF_8)));
        // the platform's default picture (Store.DEFAULT_PICTURE's path; the runner's phone points its media host here): a plain grey PNG
        s.get("profiles/default-profile-picture", r -> new BackendStub.Reply(200, "image/png", java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGNoAAAAggCBd81ytgAAAABJRU5ErkJggg==")));
        s.get("apps/{file}", r -> {
            String f = r.p("file");
            if (!f.matches("emergencyContentsLevel\\d\\.json")) throw BackendStub.notFound(f);
            List<JsonElement> items = new ArrayList<>();
            for (String id : r.db.emergencyKeaks) { JsonObject k = r.db.get("keak", id); if (k != null) items.add(r.db.item("keak", k, r.viewer())); }
            return o("items", Store.arr(items), "redirectionURL", r.db.emergencyRedirection);
        });
        s.put("v1/platform/track", r -> {
            JsonObject e = r.json();
            e.addProperty("_user", r.viewer());
            r.db.put("event", e);
            return null;
        });
        s.post("v1/platform/notifications/uploadFailed", r -> {
            String me = r.me();
            r.db.put("notif", o("_to", me, "type", "uploadFailed", "title", "uploadFailed", "message", "", "metaData", r.json(), "read", false, "new", true));
            return null;
        });
        // a chat message's push to the other users of the conversation, kept as the payload FCM would deliver
        s.post("v1/platform/chatNotifications", r -> {
            String me = r.me();
            JsonObject b = r.json();
            String type = s(b, "type") == null ? "TEXT" : s(b, "type");
            String name = s(r.db.user(me), "username") == null ? "" : s(r.db.user(me), "username");
            for (JsonElement to : b.getAsJsonArray("userIds"))
                r.db.put("push", o("_to", to.getAsString(), "notificationType", "chat" + type.charAt(0) + type.substring(1).toLowerCase() + "MessageReceived",
                        "conversationId", s(b, "conversationId"), "senderId", me, "bodyArgs", Store.arr(List.of(new JsonPrimitive(name), new JsonPrimitive(String.valueOf(s(b, "message")))))));
            return b;
        });
        s.post("v1/online", r -> {
            String me = r.me();
            JsonObject b = r.json();
            JsonObject session = r.db.put("online", o("_user", me, "locale", s(b, "locale"), "versionNumber", s(b, "versionNumber"), "timezoneOffset", b.get("timezoneOffset")));
            session.addProperty("sessionId", s(session, "id"));
            if (s(b, "locale") != null) r.db.user(me).addProperty("locale", s(b, "locale"));
            return o("sessionId", s(session, "id"), "locale", s(b, "locale"), "versionNumber", s(b, "versionNumber"), "timezoneOffset", b.get("timezoneOffset"));
        });
        s.delete("v1/online/{sessionId}", r -> {
            JsonObject session = r.db.need("online", r.p("sessionId"));
            if (!r.me().equals(s(session, "_user"))) throw BackendStub.notFound("session");
            session.addProperty("endedAt", Store.now());
            return null;
        });
        s.put("v1/users/{userId}/logUpload", r -> {
            JsonObject u = r.meUser();
            if (!s(u, "id").equals(r.p("userId"))) throw BackendStub.err(403, 401, "Not this user's log");
            Req.Part f = r.file();
            if (f == null) throw BackendStub.err(400, 400, "No log file");
            u.addProperty("_lastLog", r.db.storeFile(f.data, f.type));
            u.addProperty("logUploadRequested", false);
            return null;
        });
        s.get("v11/games/homepage", r -> {
            String locale = r.q("locale") == null ? "" : "&locale=" + r.q("locale");
            JsonObject out = new JsonObject();
            String[][] parts = {
                    {"topics", "stub/topics?take=" + r.qi("requestedTopicsCount", 1)},
                    {"trendingTags", "v1/hashtags/trending?take=10"},
                    {"latestSingles", "v1/beats/latest?singles=true&take=" + r.qi("requestedLatestSinglesCount", 3)},
                    {"topSingles", "v1/beats/featured?singles=true&take=" + r.qi("requestedTopSinglesCount", 3)},
                    {"topBeats", "v1/beats/featured?singles=false&take=10"},
                    {"bestSellablesBeats", "stub/bestSellers?take=10"},
                    {"topBeatCategories", "v1/beatCategories?head=true&take=10"},
                    {"latestContent", "v1/content/latest?take=10" + locale},
                    {"topContent", "v1/content/keakrBestOf?take=10"},
                    {"gameHits", "v1/content/keakrBestOf?take=10&from=10"},
                    {"activeLives", "v1/keaks/lives/active?take=10"},
                    {"liveBattles", "v2/battles/live?take=10"},
                    {"performers", "v1/performers?take=" + r.qi("requestedPerformersCount", 7)},
                    {"discovr", "v1/users/discover?take=10"},
                    {"quests", "v1/quests?take=10"},
                    {"topAlbums", "v2/playlists/featured?albums=true&take=" + r.qi("requestedTopAlbumsCount", 7)},
                    {"gamePlaylists", "v2/playlists/featured?albums=false&take=10"},
                    {"prizeMoney", "v1/prizeMoneys/current"}};
            for (String[] p : parts) { JsonElement e = r.stub.fetch(r, p[1]); if (e != null) out.add(p[0], e); }
            JsonArray locales = new JsonArray();
            for (JsonObject l : r.db.t("locale").values()) locales.add(Store.pub(l));
            out.add("supportedLocales", locales);
            JsonObject carousel = Store.pub(r.db.need("config", "carousel"));
            carousel.remove("id");
            out.add("carroussel", carousel);
            return out;
        });
        s.get("stub/topics", r -> Store.page(Social.map(r.db.all("topic", t -> true), Store::pub), r, 20));
        s.get("stub/bestSellers", r -> {
            List<JsonObject> beats = r.db.all("beat", b -> "approved".equals(s(b, "approvalStatus")) && b.has("sellable"));
            beats.sort(java.util.Comparator.comparingInt(b -> -r.db.all("purchase", p -> s(b, "id").equals(s(p, "targetId"))).size()));
            return Store.page(Social.map(beats, b -> r.db.beat(b, r.viewer(), false)), r, 10);
        });
    }

}
