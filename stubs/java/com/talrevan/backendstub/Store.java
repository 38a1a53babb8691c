// Part of the stand-in for the app's REST backend: the in-memory state (records per kind, relation edges, tokens,
// files) and the views that turn records into the app's JSON shapes, computing counts and flags per caller.
package com.talrevan.backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

final class Store {
    final String base;
    final Map<String, LinkedHashMap<String, JsonObject>> tables = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    /** Relations "rel a b" in insertion order (like:keak, follow, block, mute, vote:battle, subscribe, ...). */
    final LinkedHashSet<String> edges = new LinkedHashSet<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> fileTypes = new HashMap<>();
    private long seq = 1000;
    int maintenanceMinute;
    int daysAhead;
    int emergencyLevel;
    String emergencyRedirection;
    List<String> emergencyKeaks = new ArrayList<>();

    Store(String base) { this.base = base; Seed.load(this); }

    // ---- records ----

    String newId() { return Long.toString(++seq); }

    LinkedHashMap<String, JsonObject> t(String kind) { return tables.computeIfAbsent(kind, k -> new LinkedHashMap<>()); }

    JsonObject get(String kind, String id) { return id == null ? null : t(kind).get(id); }

    JsonObject need(String kind, String id) {
        JsonObject o = get(kind, id);
        if (o == null) throw BackendStub.notFound(kind + " " + id);
        return o;
    }

    JsonObject bySlug(String kind, String slug) {
        for (JsonObject o : t(kind).values()) if (slug.equals(s(o, "slug"))) return o;
        throw BackendStub.notFound(kind + " " + slug);
    }

    /** Stores a record, giving it an id, createdAt and updatedAt when it has none. */
    JsonObject put(String kind, JsonObject o) {
        if (!o.has("id")) o.addProperty("id", newId());
        if (!o.has("createdAt")) o.addProperty("createdAt", now());
        o.addProperty("updatedAt", now());
        t(kind).put(s(o, "id"), o);
        return o;
    }

    void remove(String kind, String id) { t(kind).remove(id); }

    /** Newest first. */
    List<JsonObject> all(String kind, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : t(kind).values()) if (keep == null || keep.test(o)) out.add(o);
        Collections.reverse(out);
        return out;
    }

    JsonObject user(String id) {
        JsonObject u = get("user", id);
        if (u == null) throw new BackendStub.ApiError(404, 6, "User not found", null);
        return u;
    }

    // ---- edges ----

    boolean link(String rel, String a, String b) { return edges.add(rel + " " + a + " " + b); }

    boolean unlink(String rel, String a, String b) { return edges.remove(rel + " " + a + " " + b); }

    boolean has(String rel, String a, String b) { return a != null && edges.contains(rel + " " + a + " " + b); }

    /** b's linked from a, newest first. */
    List<String> out(String rel, String a) {
        List<String> r = new ArrayList<>();
        String p = rel + " " + a + " ";
        for (String e : edges) if (e.startsWith(p)) r.add(e.substring(p.length()));
        Collections.reverse(r);
        return r;
    }

    /** a's linking to b, newest first. */
    List<String> in(String rel, String b) {
        List<String> r = new ArrayList<>();
        String p = rel + " ", sfx = " " + b;
        for (String e : edges) if (e.startsWith(p) && e.endsWith(sfx)) {
            String a = e.substring(p.length(), e.length() - sfx.length());
            if (a.indexOf(' ') < 0) r.add(a);
        }
        Collections.reverse(r);
        return r;
    }

    int count(String rel, String b) { return in(rel, b).size(); }

    void dropEdgesOf(String id) { edges.removeIf(e -> e.endsWith(" " + id) || e.contains(" " + id + " ")); }

    // ---- small JSON helpers ----

    static String now() { return Instant.now().truncatedTo(ChronoUnit.MILLIS).toString(); }

    static String later(int days) { return Instant.now().truncatedTo(ChronoUnit.MILLIS).plus(days, ChronoUnit.DAYS).toString(); }

    static String s(JsonObject o, String k) { JsonElement e = o == null ? null : o.get(k); return e == null || e.isJsonNull() ? null : e.getAsString(); }

    static int i(JsonObject o, String k) { JsonElement e = o == null ? null : o.get(k); return e == null || e.isJsonNull() ? 0 : e.getAsInt(); }

    static boolean b(JsonObject o, String k) { JsonElement e = o == null ? null : o.get(k); return e != null && !e.isJsonNull() && e.getAsBoolean(); }

    static int addInt(JsonObject o, String k, int d) { int v = i(o, k) + d; o.addProperty(k, v); return v; }

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int n = 0; n < kv.length; n += 2) {
            Object v = kv[n + 1];
            String k = (String) kv[n];
            if (v == null) continue;
            if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else o.add(k, BackendStub.GSON.toJsonTree(v));
        }
        return o;
    }

    /** A copy without the private "_" fields. */
    static JsonObject pub(JsonObject src) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : src.entrySet()) if (!e.getKey().startsWith("_")) o.add(e.getKey(), e.getValue().deepCopy());
        return o;
    }

    static JsonArray arr(List<? extends JsonElement> items) { JsonArray a = new JsonArray(); items.forEach(a::add); return a; }

    static boolean contains(JsonObject o, String k, String q) {
        String v = s(o, k);
        return v != null && q != null && v.toLowerCase(Locale.ROOT).contains(q.toLowerCase(Locale.ROOT));
    }

    /** {items, next}: `from` is the offset of the page, `next` null on the last page. */
    static JsonObject page(List<? extends JsonElement> all, Req r, int defTake) {
        int from = Math.max(0, r.qi("from", 0)), take = Math.max(1, r.qi("take", defTake));
        List<JsonElement> items = new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(all.size(), from + take)));
        return o("items", arr(items), "next", from + take < all.size() ? Integer.toString(from + take) : null);
    }

    String url(String path) { return base + path; }

    String storeFile(byte[] data, String type) {
        String id = newId();
        files.put(id, data);
        fileTypes.put(id, type == null ? "application/octet-stream" : type);
        return url("files/" + id);
    }

    // ---- views ----

    static final String[] PROFILE_FIELDS = {"id", "username", "biography", "smallPictureUrl", "pictureUrl", "locale", "isOfficial",
            "acceptsBattles", "emailAddress", "facebookUserId", "birthDate", "gender", "city", "categories", "phoneNumberSet",
            "emailVerified", "createdAt", "affiliationToken", "slug", "roles", "dominantColor", "logUploadRequested",
            "unregisteredUser", "socialLinks"};

    /** Profile as the app reads it: ProfileBase fields at the root, with stats and the relationship to the caller. */
    JsonObject profile(String uid, String viewer) {
        JsonObject u = get("user", uid);
        if (u == null) return null;
        JsonObject p = new JsonObject();
        for (String f : PROFILE_FIELDS) if (u.has(f)) p.add(f, u.get(f).deepCopy());
        for (String f : new String[]{"categories", "roles"}) { // RealmList<RealmString> on the app side
            JsonArray values = new JsonArray();
            if (u.has(f) && u.get(f).isJsonArray()) for (JsonElement e : u.getAsJsonArray(f)) values.add(o("value", e.getAsString()));
            p.add(f, values);
        }
        if (!uid.equals(viewer)) p.remove("emailAddress");
        p.add("stats", profileStats(uid));
        if (viewer != null && !viewer.equals(uid)) {
            boolean following = has("follow", viewer, uid), follower = has("follow", uid, viewer);
            p.add("relationship", o("isFollowing", following, "isFollower", follower, "isFriend", following && follower,
                    "isBlocked", has("block", viewer, uid), "hasBlockedMe", has("block", uid, viewer), "isRequested", false,
                    "subscribedToNotifications", has("bell", viewer, uid)));
        }
        return p;
    }

    JsonObject profileStats(String uid) {
        List<String> following = out("follow", uid), followers = in("follow", uid);
        int friends = 0;
        for (String f : following) if (followers.contains(f)) friends++;
        int keaks = 0, views = 0, likes = 0;
        for (JsonObject k : t("keak").values()) if (uid.equals(s(k, "_author"))) { keaks++; views += i(k, "_views"); likes += count("like:keak", s(k, "id")) + i(k, "_moreLikes"); }
        int battles = 0, created = 0, won = 0, lost = 0;
        for (JsonObject b : t("battle").values()) {
            if (!Battles.participants(b).contains(uid)) continue;
            battles++;
            if (uid.equals(s(b, "_creator"))) created++;
            String w = Battles.winner(this, b);
            if (w != null) { if (w.equals(uid)) won++; else lost++; }
        }
        int beats = 0, pending = 0;
        for (JsonObject b : t("beat").values()) if (uid.equals(s(b, "_maker"))) { beats++; if ("pending".equals(s(b, "approvalStatus"))) pending++; }
        int bought = 0;
        for (JsonObject p : t("purchase").values()) if (uid.equals(s(p, "_buyer"))) bought++;
        JsonObject u = get("user", uid);
        return o("keakCount", keaks, "viewCount", views, "likeCount", likes, "battleCount", battles, "battleCreatedCount", created,
                "battleRespondedCount", battles - created, "battleWonCount", won, "battleLostCount", lost, "friendCount", friends,
                "followerCount", followers.size(), "followingCount", following.size(), "beatCount", beats, "pendingBeatCount", pending,
                "beatBoughtCount", bought, "likeGivenCount", out("like:keak", uid).size() + out("like:beat", uid).size(),
                "sessionCount", i(u, "_sessions"), "hasGivenTalrevanCoin", i(u, "_tipped") > 0,
                "onGoingQuestOptIns", out("optin", uid).size(), "onGoingQuests", all("quest", q -> uid.equals(s(q, "_owner"))).size());
    }

    List<JsonElement> profiles(List<String> ids, String viewer) {
        List<JsonElement> out = new ArrayList<>();
        for (String id : ids) { JsonObject p = profile(id, viewer); if (p != null) out.add(p); }
        return out;
    }

    /** A {type, id, content} wrapper (IMediaItem / FeedItem). */
    JsonObject item(String kind, JsonObject rec, String viewer) {
        JsonObject content;
        switch (kind) {
            case "keak": content = keak(rec, viewer); break;
            case "battle": content = Battles.view(this, rec, viewer); break;
            case "beat": content = beat(rec, viewer, false); break;
            default: content = playlist(rec, viewer);
        }
        return o("type", kind, "id", s(rec, "id"), "lastPublishedAt", s(rec, "createdAt"), "content", content);
    }

    List<JsonElement> items(String kind, List<JsonObject> recs, String viewer) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject r : recs) out.add(item(kind, r, viewer));
        return out;
    }

    JsonObject keak(JsonObject k, String viewer) {
        String id = s(k, "id");
        JsonObject v = pub(k);
        v.add("author", profile(s(k, "_author"), viewer));
        v.add("stats", o("keakId", id, "likeCount", count("like:keak", id) + i(k, "_moreLikes"), "commentCount", t("comment").values().stream()
                        .filter(c -> id.equals(s(c, "_target")) && !b(c, "isDeleted")).count(), "viewCount", i(k, "_views"), "shareCount", count("share:keak", id),
                "liveViewCount", i(k, "_liveViews"), "prizeMoneyVoteCount", i(k, "_prizeVotes"), "talrevanCoinReceived", i(k, "_tips")));
        v.addProperty("liked", has("like:keak", viewer, id));
        if (s(k, "beatId") != null && get("beat", s(k, "beatId")) != null) v.add("beat", beat(get("beat", s(k, "beatId")), viewer, false));
        if (get("prize", s(k, "_prize")) != null) v.add("currentPrizeMoney", Catalog.entryPrize(this, get("prize", s(k, "_prize")), id, viewer));
        return v;
    }

    JsonObject beat(JsonObject b, String viewer, boolean withPurchase) {
        String id = s(b, "id");
        JsonObject v = pub(b);
        v.add("beatMaker", profile(s(b, "_maker"), viewer));
        if (b.has("genres") && b.get("genres").isJsonArray()) { // the app shows a beat's genres, and its genre, by name
            JsonArray names = new JsonArray();
            for (JsonElement g : b.getAsJsonArray("genres")) names.add(get("genre", g.getAsString()) == null ? g.getAsString() : s(get("genre", g.getAsString()), "name"));
            v.add("genres", names);
            v.addProperty("genre", names.size() > 0 ? names.get(0).getAsString() : null);
        }
        v.add("stats", o("keakCount", all("keak", k -> id.equals(s(k, "beatId"))).size(), "likeCount", count("like:beat", id),
                "listeningCount", i(b, "_listens"), "commentCount", t("comment").values().stream().filter(c -> id.equals(s(c, "_target")) && !b(c, "isDeleted")).count(),
                "shareCount", count("share:beat", id)));
        v.addProperty("liked", has("like:beat", viewer, id));
        // the viewer may record on a beat they made or bought a licence of
        v.addProperty("owned", viewer != null && (viewer.equals(s(b, "_maker"))
                || !all("purchase", p -> viewer.equals(s(p, "_buyer")) && id.equals(s(p, "targetId"))).isEmpty()));
        v.addProperty("exclusiveVersionSold", b(b, "_excluSold"));
        if (get("prize", s(b, "_prize")) != null) v.add("currentPrizeMoney", Catalog.entryPrize(this, get("prize", s(b, "_prize")), id, viewer));
        if (withPurchase && viewer != null)
            for (JsonObject p : all("purchase", p -> viewer.equals(s(p, "_buyer")) && id.equals(s(p, "targetId")))) { v.add("lastPurchase", Commerce.purchaseView(this, p, viewer, false)); break; }
        return v;
    }

    JsonObject playlist(JsonObject p, String viewer) {
        String id = s(p, "id");
        JsonObject v = pub(p);
        v.add("owner", profile(s(p, "_owner"), viewer));
        if ("album".equals(s(p, "type"))) { v.addProperty("type", "beats"); v.addProperty("album", true); } // the app's albums: beat playlists flagged album
        List<JsonObject> elements = elements(id);
        v.addProperty("elementCount", elements.size());
        v.addProperty("subscribed", has("subscribe", viewer, id));
        v.add("stats", o("subscriberCount", count("subscribe", id)));
        List<String> thumbs = new ArrayList<>();
        for (JsonObject e : elements) {
            JsonObject c = get(s(e, "_kind"), s(e, "_target"));
            String t = c == null ? null : s(c, "keak".equals(s(e, "_kind")) ? "thumbnailUrl" : "pictureUrl");
            if (t != null && thumbs.size() < 4) thumbs.add(t);
        }
        v.add("thumbnailUrls", BackendStub.GSON.toJsonTree(thumbs));
        return v;
    }

    /** A playlist's elements in display order. */
    List<JsonObject> elements(String playlistId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : t("element").values()) if (playlistId.equals(s(e, "_playlist"))) out.add(e);
        out.sort((x, y) -> Integer.compare(i(x, "displayOrder"), i(y, "displayOrder")));
        return out;
    }

    /** PlaylistElement: {id, displayOrder, type, content}. */
    JsonObject element(JsonObject e, String viewer) {
        JsonObject c = get(s(e, "_kind"), s(e, "_target"));
        if (c == null) return null;
        JsonObject w = item(s(e, "_kind"), c, viewer);
        w.addProperty("id", s(e, "id"));
        w.addProperty("displayOrder", s(e, "displayOrder"));
        return w;
    }

    JsonObject comment(JsonObject c, String viewer) {
        String id = s(c, "id");
        JsonObject v = pub(c);
        v.add("author", profile(s(c, "_author"), viewer));
        v.addProperty("liked", has("like:comment", viewer, id));
        JsonArray reactions = new JsonArray();
        JsonObject counts = c.has("_reactions") ? c.getAsJsonObject("_reactions") : new JsonObject();
        for (Map.Entry<String, JsonElement> e : counts.entrySet()) {
            String[] ct = e.getKey().split("\\|", 2);
            int n = in("react:" + e.getKey(), id).size();
            if (n > 0) reactions.add(o("code", ct[0], "type", ct[1], "count", n, "issuerReacted", has("react:" + e.getKey(), viewer, id)));
        }
        v.add("stats", o("likeCount", count("like:comment", id), "reactions", reactions));
        return v;
    }

    /** The platform's default picture (the app's Profile.DEFAULT_PICTURE_URL), each account's until it uploads one. */
    static final String DEFAULT_PICTURE = "https://cdn.media.example/profiles/default-profile-picture";

    /** A user's picture in a notification. */
    String picture(String userId) {
        String pic = s(get("user", userId), "pictureUrl");
        return pic != null ? pic : DEFAULT_PICTURE;
    }

    /** Likes and votes the app shows grouped per target ("ag" + type) once a second person acts; the app knows the last four only grouped. */
    static final List<String> GROUPED = List.of("keakLikeCreated", "battleLikeCreated", "keakCommentLikeCreated", "battleCommentLikeCreated",
            "battleVoteCreated", "beatLikeCreated", "beatCommentLikeCreated", "playlistSubscribed", "playlistContentAdded");

    /**
     * A notification for `to` from `from` (type is the app's notification type, meta its metaData fields), with the push
     * FCM would deliver for it. formatData holds the sender's name, then a coin amount, the target's title and the
     * comment's text where the meta names them. A like or vote on a target already notified is grouped with it: the
     * app has no text of its own for a grouped type, so it gets the one-person type's string (locoString), naming the
     * newest two people.
     */
    void notify(String to, String type, String from, JsonObject meta) {
        if (to == null || to.equals(from)) return;
        JsonObject m = meta == null ? new JsonObject() : meta;
        String target = null;
        for (String k : new String[]{"commentId", "keakId", "battleId", "beatId", "playlistId"}) if (target == null) target = s(m, k);
        String group = GROUPED.contains(type) ? type + " " + target : null;
        JsonArray senders = new JsonArray();
        if (from != null) senders.add(from);
        for (JsonObject old : all("notif", x -> group != null && to.equals(s(x, "_to")) && group.equals(s(x, "_group")))) {
            for (JsonElement e : old.getAsJsonArray("_senders")) if (!e.getAsString().equals(from)) senders.add(e);
            remove("notif", s(old, "id"));
        }
        String wireType = group != null && (senders.size() > 1 || GROUPED.indexOf(type) >= 5) ? "ag" + Character.toUpperCase(type.charAt(0)) + type.substring(1) : type;
        m.addProperty("notificationType", wireType);
        if (from != null) {
            m.addProperty("senderId", from);
            m.addProperty("userId", from);
            m.addProperty("pictureUrl", picture(from));
        }
        if (!wireType.equals(type)) { // the newest two people's pictures
            JsonArray pictures = new JsonArray();
            for (int n = 0; n < Math.min(2, senders.size()); n++) pictures.add(picture(senders.get(n).getAsString()));
            m.add("pictureUrls", pictures);
            m.remove("pictureUrl");
            m.addProperty("locoString", type + "_Body");
        }
        String name = from == null || s(get("user", from), "username") == null ? "" : s(get("user", from), "username");
        String second = senders.size() > 1 ? s(get("user", senders.get(1).getAsString()), "username") : null;
        if (!wireType.equals(type) && second != null) name += ", " + second;
        JsonArray format = new JsonArray();
        format.add(name);
        if (m.has("amount")) format.add(s(m, "amount"));
        String[][] titles = {{"topicId", "topic", "name"}, {"prizeMoneyId", "prize", "title"}, {"albumId", "playlist", "title"}, {"playlistId", "playlist", "title"},
                {"beatId", "beat", "title"}, {"battleId", "battle", "title"}, {"keakId", "keak", "title"}, {"questId", "quest", "title"}};
        for (String[] t : titles) if (s(m, t[0]) != null) { String title = s(get(t[1], s(m, t[0])), t[2]); format.add(title == null ? "" : title); break; }
        if (s(m, "commentId") != null) { String text = s(get("comment", s(m, "commentId")), "content"); format.add(text == null ? "" : text); }
        JsonObject notif = put("notif", o("_to", to, "_group", group, "_senders", senders, "type", wireType, "title", wireType, "message", name,
                "formatData", format, "metaData", m, "read", false, "new", true));
        JsonObject push = o("_to", to, "notificationId", s(notif, "id"), "bodyArgs", format.toString());
        for (Map.Entry<String, JsonElement> e : m.entrySet()) if (e.getValue().isJsonPrimitive()) push.add(e.getKey(), e.getValue());
        // The push is only kept in the in-memory "push" table; nothing here sends it through FCM,
        // which would deliver it to the user's device.
        put("push", push);
    }
}
