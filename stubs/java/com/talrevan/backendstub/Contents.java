// Part of the stand-in for the app's REST backend: videos ("keaks", clips, lives), likes/views/shares on them,
// media upload URLs and the blob sink they point at, hashtags, search, feeds, content lists, day-by-day stats.
package com.talrevan.backendstub;

import static com.talrevan.backendstub.Store.i;
import static com.talrevan.backendstub.Store.o;
import static com.talrevan.backendstub.Store.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves the in-memory backend's video routes: register binds each path to a handler that reads
 * and writes the shared Store in r.db. The blob routes keep uploaded bytes in db.files, and keak
 * creation and the beat playlist look up those bytes by media id.
 */
final class Contents {
    private Contents() {}

    private static final Pattern HASHTAG = Pattern.compile("#(\\w+)");

    static void register(BackendStub s) {
        // uploads: an upload URL per media id, and the blob sink (path style: /account/container/blob) behind it
        s.get("v1/media/uploadUrl", r -> {
            r.me();
            String id = r.db.newId();
            return o("mediaId", id, "uploadUrl", r.db.url("stubaccount/media/" + id));
        });
        s.put("stubaccount/{container}/{blob}", Contents::blobPut);
        s.get("stubaccount/{container}/{blob}", r -> {
            byte[] data = r.db.files.get(r.p("container") + "/" + r.p("blob"));
            if (data == null) throw BackendStub.notFound("blob");
            return new BackendStub.Reply(200, r.db.fileTypes.get(r.p("container") + "/" + r.p("blob")), data);
        });
        s.get("beats/hls/{mediaId}/beat.m3u8", r -> {
            int seconds = 0;
            for (JsonObject b : r.db.t("beat").values()) if (r.p("mediaId").equals(s(b, "mediaId"))) seconds = Math.max(1, i(b, "duration"));
            if (!r.db.files.containsKey("media/" + r.p("mediaId"))) throw BackendStub.notFound("beat media");
            String m3u8 = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + seconds + "\n#EXTINF:" + seconds + ",\n"
                    + r.db.url("stubaccount/media/" + r.p("mediaId")) + "\n#EXT-X-ENDLIST\n";
            return new BackendStub.Reply(200, "application/vnd.apple.mpegurl", m3u8.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        });
        s.get("files/{id}", r -> {
            byte[] data = r.db.files.get(r.p("id"));
            if (data == null) throw BackendStub.notFound("file");
            return new BackendStub.Reply(200, r.db.fileTypes.get(r.p("id")), data);
        });

        // keaks: creation (three body kinds on one route), reading, edits, lives
        s.post("v1/keaks", r -> {
            JsonObject b = r.json();
            return "live".equals(s(b, "contentType")) ? createLive(r, b) : o("keakId", s(createKeak(r, b, r.me()), "id"));
        });
        s.get("v2/keaks/{keakId}", r -> r.db.item("keak", viewable(r, r.db.need("keak", r.p("keakId"))), r.viewer()));
        s.get("v2/keaks/slug/{slug}", r -> r.db.item("keak", viewable(r, r.db.bySlug("keak", r.p("slug"))), r.viewer()));
        s.delete("v1/keaks/{keakId}", r -> {
            JsonObject k = owned(r, r.db.need("keak", r.p("keakId")), "_author");
            r.db.remove("keak", s(k, "id"));
            r.db.dropEdgesOf(s(k, "id"));
            return null;
        });
        s.put("v1/keaks/{keakId}", r -> {
            JsonObject k = r.db.need("keak", r.p("keakId"));
            if (!r.me().equals(s(k, "_author"))) throw BackendStub.err(403, 7, "Only the author may change this video");
            if (s(r.json(), "privacyStatus") != null) k.addProperty("privacyStatus", s(r.json(), "privacyStatus"));
            return null;
        });
        s.get("v1/keaks/{targetId}/stats", r -> stats(r, r.db.need("keak", r.p("targetId"))));
        s.get("v1/keaks/{keakId}/liveData", r -> {
            JsonObject k = r.db.need("keak", r.p("keakId"));
            return o("stats", stats(r, k), "comments", Social.page(Social.comments(r, s(k, "id"), "comment"), null, 50), "likeHistogram", histogram(k, r.q("likeCreatedAfter"), r.q("likeFromTimestamp")));
        });
        s.patch("v1/keaks/livestream/{keakId}/start", r -> {
            JsonObject k = owned(r, r.db.need("keak", r.p("keakId")), "_author");
            k.addProperty("liveStatus", "broadcastingPendingConnection");
            return o("keakId", s(k, "id"), "livestreamSlot", k.get("_slot"));
        });
        s.patch("v1/keaks/livestream/{keakId}", r -> {
            JsonObject k = owned(r, r.db.need("keak", r.p("keakId")), "_author");
            k.addProperty("liveStatus", "broadcastingConnected");
            k.addProperty("_onAirAt", System.currentTimeMillis());
            for (String f : r.db.in("follow", s(k, "_author"))) r.db.notify(f, "livestreamStarted", s(k, "_author"), o("keakId", s(k, "id")));
            return null;
        });
        s.delete("v1/keaks/livestream/{keakId}", r -> {
            owned(r, r.db.need("keak", r.p("keakId")), "_author").addProperty("liveStatus", "replayReady");
            return null;
        });
        s.get("v1/keaks/lives/active", r -> Store.page(r.db.items("keak", r.db.all("keak", k -> "broadcastingConnected".equals(s(k, "liveStatus"))
                && visible(r.db, k, r.viewer())), r.viewer()), r, 20));
        s.get("v1/keaks/users/{userId}/questable", r -> Store.page(Social.map(r.db.all("keak", k -> r.p("userId").equals(s(k, "_author"))
                && isPublic(k) && !"live".equals(s(k, "contentType")) && r.db.all("quest", q -> s(k, "id").equals(s(q, "_target")) && !Commerce.ended(q)).isEmpty()),
                k -> r.db.keak(k, r.viewer())), r, 20));
        s.get("v1/keaks/users/{userId}/sponsorable", r -> Store.page(Social.map(r.db.all("keak", k -> r.p("userId").equals(s(k, "_author"))
                && isPublic(k) && r.db.all("promotion", p -> s(k, "id").equals(s(p, "_target")) && !Store.b(p, "_done")).isEmpty()),
                k -> r.db.keak(k, r.viewer())), r, 20));
        s.get("v1/content/users/{userId}", r -> Store.page(userContent(r, r.p("userId")), r, 20));

        // likes, views, shares on keaks and battles, and who did them
        for (String kind : new String[]{"keak", "battle", "beat"}) {
            String base = ("keak".equals(kind) ? "v1/social/keaks/" : "v1/" + kind + "s/") + "{id}";
            s.post(base + "/like", r -> like(r, kind, r.p("id")));
            s.delete(base + "/like", r -> { r.db.unlink("like:" + kind, r.me(), r.p("id")); return null; });
            s.put("v1/" + kind + "s/{id}/shared", r -> {
                String me = r.me();
                JsonObject c = r.db.need(kind, r.p("id"));
                if (!r.db.link("share:" + kind, me, s(c, "id"))) throw BackendStub.err(400, 10, "Content recently shared");
                Commerce.activity(r.db, me, "share", s(c, "id"));
                r.db.notify(owner(kind, c), kind + "Shared", me, o(kind + "Id", s(c, "id")));
                return null;
            });
            if (!"beat".equals(kind)) {
                s.post("v1/" + kind + "s/{id}/view", r -> {
                    JsonObject c = r.db.need(kind, r.p("id"));
                    Store.addInt(c, "broadcastingConnected".equals(s(c, "liveStatus")) ? "_liveViews" : "_views", 1);
                    JsonObject days = c.has("_viewDays") ? c.getAsJsonObject("_viewDays") : new JsonObject();
                    c.add("_viewDays", days);
                    Store.addInt(days, LocalDate.now(ZoneOffset.UTC).toString(), 1);
                    Commerce.affiliateView(r.db, s(c, "id"), r.q("affiliationToken"));
                    return o("viewCount", i(c, "_views"));
                });
                s.get("v1/" + kind + "s/{id}/likes", r -> Social.likes(r, "like:" + kind, r.p("id")));
                s.get("v1/" + kind + "s/{id}/commentedBy", r -> {
                    List<String> ids = new ArrayList<>();
                    for (JsonObject c : r.db.all("comment", c -> r.p("id").equals(s(c, "_target")) && !Store.b(c, "isDeleted")))
                        if (!ids.contains(s(c, "_author"))) ids.add(s(c, "_author"));
                    return Store.page(r.db.profiles(ids, r.viewer()), r, 20);
                });
            }
        }
        s.get("v1/keaks/{id}/shares", r -> Social.likes(r, "share:keak", r.p("id")));
        s.get("v1/battles/{id}/shares", r -> Store.page(r.db.profiles(r.db.in("share:battle", r.p("id")), r.viewer()), r, 20));
        s.get("v1/social/keaks/{keakId}/likeHistogram", r -> histogram(r.db.need("keak", r.p("keakId")), r.q("createdAfter"), r.q("fromTimestamp")));
        s.get("v1/content/{type}/{id}/dayByDayStats", r -> {
            JsonObject c = r.db.need(Social.kind(r.p("type")), r.p("id"));
            if (!r.me().equals(owner(Social.kind(r.p("type")), c))) throw BackendStub.err(403, 401, "Only the owner sees these stats");
            JsonObject days = c.has("_viewDays") ? c.getAsJsonObject("_viewDays") : new JsonObject();
            LocalDate start = r.q("from") == null ? LocalDate.now(ZoneOffset.UTC).minusDays(6) : LocalDate.parse(r.q("from").substring(0, 10));
            JsonArray out = new JsonArray();
            for (LocalDate d = start; !d.isAfter(LocalDate.now(ZoneOffset.UTC)); d = d.plusDays(1))
                out.add(o("day", d.toString(), "count", i(days, d.toString())));
            return out;
        });

        // hashtags
        s.get("v2/hashtags/search", r -> Store.page(Social.map(hashtags(r.db, r.q("q")), e -> o("name", e.getKey(), "count", e.getValue())), r, 20));
        s.get("v1/hashtags/suggestions", r -> Store.page(Social.map(hashtags(r.db, r.q("q")), e -> new com.google.gson.JsonPrimitive(e.getKey())), r, 20));
        s.get("v1/hashtags/trending", r -> Store.page(Social.map(hashtags(r.db, null), e -> new com.google.gson.JsonPrimitive(e.getKey())), r, 20));
        s.get("v1/hashtags/{hashtagName}", r -> {
            String tag = r.p("hashtagName").replace("#", "").toLowerCase();
            List<JsonObject> ks = r.db.all("keak", k -> visible(r.db, k, r.viewer()) && tags(k).contains(tag) && !s(k, "id").equals(r.q("exclude")));
            if ("likes".equals(r.q("sortBy")) || "popular".equals(r.q("sortBy"))) ks.sort(Comparator.comparingInt(k -> -r.db.count("like:keak", s(k, "id"))));
            return Store.page(r.db.items("keak", ks, r.viewer()), r, 20);
        });

        // lists, feeds, search
        s.get("v1/content/latest", r -> Store.page(r.db.items("keak", r.db.all("keak", k -> listed(r, k)), r.viewer()), r, 20));
        s.get("v1/content/keakrBestOf", r -> Store.page(bestOf(r), r, 20));
        s.get("v2/contentLists/{listType}/content", r -> Store.page(bestOf(r), r, 20));
        s.get("v1/smartfeed", Contents::feed);
        s.get("v1/keaks/search", r -> Store.page(r.db.items("keak", searchKeaks(r, r.q("q")), r.viewer()), r, 20));
        s.get("v3/search/global", r -> {
            String q = r.q("q");
            List<JsonElement> users = new ArrayList<>();
            for (JsonObject u : Social.visibleUsers(r, u -> Store.contains(u, "username", q))) users.add(r.db.profile(s(u, "id"), r.viewer()));
            Predicate<JsonObject> beatHit = b -> "approved".equals(s(b, "approvalStatus")) && (Store.contains(b, "title", q) || Store.contains(r.db.get("user", s(b, "_maker")), "username", q));
            Predicate<JsonObject> listHit = p -> Store.b(p, "public") && Store.contains(p, "title", q);
            return o("users", Store.arr(first(users, 10)),
                    "keaks", Store.arr(first(r.db.items("keak", searchKeaks(r, q), r.viewer()), 10)),
                    "playlists", Store.arr(first(Social.map(r.db.all("playlist", p -> listHit.test(p) && !"album".equals(s(p, "type"))), p -> r.db.playlist(p, r.viewer())), 10)),
                    "albums", Store.arr(first(Social.map(r.db.all("playlist", p -> listHit.test(p) && "album".equals(s(p, "type"))), p -> r.db.playlist(p, r.viewer())), r.qi("albumsResultCount", 3))),
                    "beats", Store.arr(first(Social.map(r.db.all("beat", b -> beatHit.test(b) && !Store.b(b, "_single")), b -> r.db.beat(b, r.viewer(), false)), 10)),
                    "singles", Store.arr(first(Social.map(r.db.all("beat", b -> beatHit.test(b) && Store.b(b, "_single")), b -> r.db.beat(b, r.viewer(), false)), r.qi("singlesResultCount", 3))),
                    "hashtags", Store.arr(first(Social.map(hashtags(r.db, q), e -> o("name", e.getKey(), "count", e.getValue())), 10)));
        });
    }

    // ---- keaks ----

    static JsonObject createKeak(Req r, JsonObject b, String author) {
        String mediaId = s(b, "mediaId");
        if (mediaId == null || !r.db.files.containsKey("media/" + mediaId)) throw BackendStub.err(400, 400, "Media " + mediaId + " was not uploaded");
        JsonObject k = new JsonObject();
        for (String f : new String[]{"title", "description", "comment", "customBeat", "beatId", "mediaId", "thumbnailId", "voiceOnlyMediaId", "audioEffectId",
                "videoEffectId", "isAudio", "mentions", "lyrics", "highlightMarkinMilliseconds", "highlightMarkoutMilliseconds", "duration", "publishAfterProcessing"})
            if (b.has(f) && !b.get(f).isJsonNull()) k.add(f, b.get(f));
        String id = r.db.newId();
        k.addProperty("id", id);
        k.addProperty("_author", author);
        k.addProperty("contentType", s(b, "contentType") == null ? "keak" : s(b, "contentType"));
        k.addProperty("privacyStatus", s(b, "privacyStatus") == null ? "public" : s(b, "privacyStatus"));
        k.addProperty("slug", slug(s(b, "title"), id));
        k.addProperty("mp4VideoUrl", r.db.url("stubaccount/media/" + mediaId));
        k.addProperty("watermarkedMp4VideoUrl", r.db.url("stubaccount/media/" + mediaId));
        if (s(b, "thumbnailId") != null) {
            k.addProperty("thumbnailUrl", r.db.url("stubaccount/media/" + s(b, "thumbnailId")));
            k.addProperty("smallThumbnailUrl", r.db.url("stubaccount/media/" + s(b, "thumbnailId")));
        }
        k.addProperty("isPublished", true);
        k.addProperty("isProcessing", false);
        k.addProperty("affiliationToken", "aff" + id);
        r.db.put("keak", k);
        String beatId = s(b, "beatId");
        if (beatId != null && r.db.get("beat", beatId) != null)
            r.db.notify(s(r.db.get("beat", beatId), "_maker"), "beatUsedInKeak", author, o("beatId", beatId, "keakId", id));
        if (isPublic(k)) for (String f : r.db.in("follow", author)) r.db.notify(f, "friendKeakCreated", author, o("keakId", id));
        if (s(b, "prizeMoneyId") != null && r.db.get("prize", s(b, "prizeMoneyId")) != null) k.addProperty("_prize", s(b, "prizeMoneyId"));
        if (s(b, "questId") != null) Commerce.contribute(r.db, s(b, "questId"), author);
        return k;
    }

    private static Object createLive(Req r, JsonObject b) {
        String me = r.me();
        if (!r.db.all("keak", k -> me.equals(s(k, "_author")) && String.valueOf(s(k, "liveStatus")).startsWith("broadcasting")
                && !String.valueOf(s(k, "liveStatus")).contains("Disconnected")).isEmpty()) throw BackendStub.err(400, 2000, "No livestream slot available");
        String id = r.db.newId();
        String stream = "live" + id;
        JsonObject slot = o("id", "slot" + id, "livestreamId", stream, "available", false, "liveStatus", "pending",
                "primaryServer", "srt://127.0.0.1:9998", "streamName", stream, "hostPort", 9998,
                "sourceConnectionInformation", o("primaryServer", "srt://127.0.0.1:9998", "streamName", stream, "hostPort", 9998),
                "playerHlsPlaybackUrl", r.db.url("lives/" + stream + ".m3u8"), "createdAt", Store.now());
        boolean later = s(b, "shouldStartAt") != null && s(b, "shouldStartAt").compareTo(Store.now()) > 0;
        JsonObject k = o("id", id, "_author", me, "title", s(b, "title"), "contentType", "live", "shouldStartAt", s(b, "shouldStartAt"),
                "liveStatus", later ? "pendingStart" : "broadcastingPendingConnection", "privacyStatus", "public", "slug", slug(s(b, "title"), id),
                "hlsStreamingUrl", s(slot, "playerHlsPlaybackUrl"), "isPublished", true, "_slot", slot, "publishAfterProcessing", b.get("publishAfterProcessing"));
        r.db.put("keak", k);
        return o("keakId", id, "livestreamSlot", slot);
    }

    private static JsonObject stats(Req r, JsonObject k) {
        JsonObject st = r.db.keak(k, r.viewer()).getAsJsonObject("stats");
        if (r.qb("withStreamStats") || "live".equals(s(k, "contentType")))
            st.add("streamingStats", o("healthy", "broadcastingConnected".equals(s(k, "liveStatus"))));
        return st;
    }

    private static Object like(Req r, String kind, String id) {
        String me = r.me();
        JsonObject c = r.db.need(kind, id);
        // A video's like is one a person; on a live each like counts (the app sends one a second while the heart is tapped),
        // timed from the live's start when the app sends no video time (it sends none while the live is on)
        boolean first = r.db.link("like:" + kind, me, id), live = "live".equals(s(c, "contentType"));
        if (first) {
            r.db.notify(owner(kind, c), kind + "LikeCreated", me, o(kind + "Id", id));
            Commerce.activity(r.db, me, "like", id);
        } else if (live) Store.addInt(c, "_moreLikes", 1);
        String t = r.q("videoTimestamp") != null || !c.has("_onAirAt") ? r.q("videoTimestamp") : String.valueOf(System.currentTimeMillis() - c.get("_onAirAt").getAsLong());
        if ((first || live) && t != null) {
            JsonArray times = c.has("_likeTimes") ? c.getAsJsonArray("_likeTimes") : new JsonArray();
            c.add("_likeTimes", times);
            times.add(o("t", Long.parseLong(t), "at", Store.now()));
        }
        return o("likeCount", r.db.count("like:" + kind, id) + i(c, "_moreLikes"));
    }

    /** Likes per second of video: [{timestamp, count}]. */
    private static JsonArray histogram(JsonObject k, String createdAfter, String fromTimestamp) {
        TreeMap<Long, Integer> buckets = new TreeMap<>();
        long from = fromTimestamp == null ? 0 : Long.parseLong(fromTimestamp);
        for (JsonElement e : k.has("_likeTimes") ? k.getAsJsonArray("_likeTimes") : new JsonArray()) {
            JsonObject t = e.getAsJsonObject();
            long ts = t.get("t").getAsLong() / 1000 * 1000;
            if (ts >= from && (createdAfter == null || s(t, "at").compareTo(createdAfter) > 0)) buckets.merge(ts, 1, Integer::sum);
        }
        JsonArray out = new JsonArray();
        buckets.forEach((t, n) -> out.add(o("timestamp", t, "count", n)));
        return out;
    }

    /** Listed for everyone; "unlisted" ones open by link only, "private" ones for their author only. */
    static boolean isPublic(JsonObject k) { return s(k, "privacyStatus") == null || "public".equals(s(k, "privacyStatus")); }

    static boolean visible(Store db, JsonObject k, String viewer) {
        String author = s(k, "_author");
        if (author != null && author.equals(viewer)) return true;
        return isPublic(k) && !"battle".equals(s(k, "contentType")) && !db.has("block", author, viewer);
    }

    private static boolean listed(Req r, JsonObject k) {
        return visible(r.db, k, r.viewer()) && !r.db.has("mute", r.viewer(), s(k, "_author")) && !r.db.has("block", r.viewer(), s(k, "_author"));
    }

    private static JsonObject viewable(Req r, JsonObject k) {
        if (!isPublic(k) && !s(k, "_author").equals(r.viewer()) && !"unlisted".equals(s(k, "privacyStatus"))) throw BackendStub.notFound("keak");
        return k;
    }

    static JsonObject owned(Req r, JsonObject rec, String ownerField) {
        if (!r.me().equals(s(rec, ownerField))) throw BackendStub.err(403, 401, "Not the owner");
        return rec;
    }

    /** Who owns a record of a kind (author, maker, creator, owner). */
    static String owner(String kind, JsonObject c) {
        if (c == null) return null;
        for (String f : new String[]{"_author", "_maker", "_creator", "_owner"}) if (c.has(f)) return s(c, f);
        return "user".equals(kind) ? s(c, "id") : null;
    }

    static String slug(String title, String id) {
        String base = title == null ? "" : title.toLowerCase().replaceAll("[^a-z0-9]+", "-").replaceAll("(^-|-$)", "");
        return base.isEmpty() ? id : base + "-" + id;
    }

    private static List<JsonElement> userContent(Req r, String uid) {
        List<JsonObject> all = new ArrayList<>(r.db.all("keak", k -> uid.equals(s(k, "_author")) && !"battle".equals(s(k, "contentType")) && visible(r.db, k, r.viewer())));
        all.addAll(r.db.all("battle", b -> Battles.participants(b).contains(uid)));
        all.sort(Comparator.comparing((JsonObject c) -> s(c, "createdAt")).reversed());
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject c : all) out.add(r.db.item(c.has("_creator") ? "battle" : "keak", c, r.viewer()));
        return out;
    }

    /** Most liked keaks and battles, as items that also read as feed items. */
    private static List<JsonElement> bestOf(Req r) {
        List<JsonObject> all = new ArrayList<>(r.db.all("keak", k -> listed(r, k) && !"live".equals(s(k, "contentType"))));
        all.addAll(r.db.all("battle", b -> !"pending".equals(s(b, "state")) && !"declined".equals(s(b, "state"))));
        all.sort(Comparator.comparingInt((JsonObject c) -> -r.db.count("like:" + (c.has("_creator") ? "battle" : "keak"), s(c, "id"))));
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject c : all) out.add(r.db.item(c.has("_creator") ? "battle" : "keak", c, r.viewer()));
        return out;
    }

    /** Followed users' keaks, battles and beats first (newest first), then everyone else's. */
    private static Object feed(Req r) {
        String me = r.me();
        List<JsonObject> all = new ArrayList<>(r.db.all("keak", k -> listed(r, k) && !"live".equals(s(k, "contentType"))));
        all.addAll(r.db.all("battle", b -> !"pending".equals(s(b, "state")) && !"declined".equals(s(b, "state"))));
        all.addAll(r.db.all("beat", b -> "approved".equals(s(b, "approvalStatus")) && !r.db.has("mute", me, s(b, "_maker"))));
        all.sort(Comparator.comparing((JsonObject c) -> s(c, "createdAt")).reversed());
        all.sort(Comparator.comparingInt(c -> Battles.people(c).stream().anyMatch(u -> r.db.has("follow", me, u)) ? 0 : 1));
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject c : all) {
            String kind = c.has("_creator") ? "battle" : c.has("_maker") ? "beat" : "keak";
            JsonObject item = r.db.item(kind, c, me);
            String publisher = Battles.people(c).get(0);
            item.add("lastPublisher", o("id", publisher, "username", s(r.db.get("user", publisher), "username"), "isShare", false));
            item.addProperty("section", Battles.people(c).stream().anyMatch(u -> r.db.has("follow", me, u)) ? "following" : "discover");
            out.add(item);
        }
        return Store.page(out, r, 20);
    }

    private static List<JsonObject> searchKeaks(Req r, String q) {
        return r.db.all("keak", k -> listed(r, k) && (Store.contains(k, "title", q) || Store.contains(k, "description", q)
                || Store.contains(r.db.get("user", s(k, "_author")), "username", q)));
    }

    static List<String> tags(JsonObject k) {
        List<String> out = new ArrayList<>();
        Matcher m = HASHTAG.matcher(s(k, "title") + " " + s(k, "description") + " " + s(k, "comment"));
        while (m.find()) out.add(m.group(1).toLowerCase());
        return out;
    }

    /** Hashtags in public keaks starting with q, most used first. */
    static List<Map.Entry<String, Integer>> hashtags(Store db, String q) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject k : db.t("keak").values()) if (isPublic(k)) for (String t : tags(k)) counts.merge(t, 1, Integer::sum);
        String p = q == null ? "" : q.replace("#", "").toLowerCase();
        List<Map.Entry<String, Integer>> out = new ArrayList<>();
        for (Map.Entry<String, Integer> e : counts.entrySet()) if (e.getKey().startsWith(p)) out.add(e);
        out.sort((a, b) -> b.getValue() - a.getValue());
        return out;
    }

    static <T> List<T> sorted(List<T> in, java.util.function.ToIntFunction<T> key) { in.sort(Comparator.comparingInt(key).reversed()); return in; }

    static <T> List<T> first(List<T> in, int n) { return new ArrayList<>(in.subList(0, Math.min(n, in.size()))); }

    /** Azure-style blob sink: a single PUT, or blocks then a block list; answers 201 with the headers the SDK reads. */
    private static Object blobPut(Req r) {
        String key = r.p("container") + "/" + r.p("blob");
        String comp = r.q("comp");
        if ("block".equals(comp)) r.db.files.put(key + "#" + r.q("blockid"), r.body);
        else if ("blocklist".equals(comp)) {
            Matcher m = Pattern.compile("<(?:Latest|Uncommitted|Committed)>([^<]+)<").matcher(new String(r.body, java.nio.charset.StandardCharsets.UTF_8));
            java.io.ByteArrayOutputStream all = new java.io.ByteArrayOutputStream();
            // A block id in the list that was never staged gives null here and is skipped, so the
            // commit still succeeds; Azure instead rejects such a list with 400 InvalidBlockList.
            // Ids listed as Committed are looked up only among staged blocks, which an earlier
            // commit has already removed, whereas Azure keeps a blob's committed blocks for reuse
            // in a later list.
            while (m.find()) { byte[] part = r.db.files.remove(key + "#" + m.group(1)); if (part != null) all.writeBytes(part); }
            // Staged blocks that the list leaves out stay in files under their key#blockid entry;
            // Azure discards the uncommitted blocks of a blob when a block list is committed.
            r.db.files.put(key, all.toByteArray());
        } else if (comp == null) r.db.files.put(key, r.body);
        if (comp == null || "blocklist".equals(comp)) r.db.fileTypes.put(key, r.contentTypeOr("x-ms-blob-content-type", "application/octet-stream"));
        return new BackendStub.Reply(201, null, new byte[0]).header("ETag", "\"0x" + Long.toHexString(System.nanoTime()) + "\"")
                .header("Last-Modified", DateTimeFormatter.RFC_1123_DATE_TIME.format(Instant.now().atZone(ZoneOffset.UTC)))
                .header("x-ms-request-id", r.db.newId()).header("x-ms-version", "2017-04-17").header("x-ms-request-server-encrypted", "false");
    }
}
