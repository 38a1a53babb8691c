// Part of the stand-in for the app's REST backend: users and profiles, follows, blocks, mutes, comments, comment
// likes and reactions, topics, mentions, user lists (discover, performers, beatmakers, ...), notifications.
package com.talrevan.backendstub;

import static com.talrevan.backendstub.Store.i;
import static com.talrevan.backendstub.Store.o;
import static com.talrevan.backendstub.Store.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;
import java.util.function.Predicate;

final class Social {
    private Social() {}

    static void register(BackendStub s) {
        s.get("v1/users/{userId}", r -> {
            JsonObject p = r.db.profile(r.p("userId"), r.viewer());
            if (p == null) throw new BackendStub.ApiError(404, 6, "User not found", null);
            return p;
        });
        s.get("v1/users", r -> {
            String name = r.q("username"), role = r.q("role"), fb = r.q("facebookAccessToken");
            return users(r, u -> (name == null || Store.contains(u, "username", name))
                    && (role == null || String.valueOf(u.get("roles")).contains("\"" + role + "\""))
                    && (fb == null || s(u, "_facebook") != null)
                    && (!r.qb("acceptsBattlesOnly") || Store.b(u, "acceptsBattles"))
                    && (!r.qb("beatMakersOnly") || !r.db.all("beat", b -> s(u, "id").equals(s(b, "_maker"))).isEmpty()), null);
        });
        s.post("v1/users/search", r -> {
            JsonObject b = r.json();
            String name = s(b, "username");
            String mails = String.valueOf(b.get("emailAddresses")), phones = String.valueOf(b.get("phoneNumbers"));
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject u : r.db.all("user", u -> !s(u, "id").equals(r.viewer())
                    && ((name != null && Store.contains(u, "username", name)) || (s(u, "emailAddress") != null && mails.contains("\"" + s(u, "emailAddress") + "\""))
                    || (s(u, "_phone") != null && phones.contains("\"" + s(u, "_phone") + "\""))))) out.add(r.db.profile(s(u, "id"), r.viewer()));
            return page(out, s(b, "from"), 20);
        });
        s.post("v1/users/ids", r -> {
            JsonObject b = r.json();
            List<String> ids = new ArrayList<>();
            for (JsonElement e : b.has("userIds") ? b.getAsJsonArray("userIds") : new JsonArray()) ids.add(e.getAsString().replaceFirst("^users/", "")); // the app sends "users/<id>"
            return page(r.db.profiles(ids, r.viewer()), s(b, "from"), b.has("take") ? i(b, "take") : 20);
        });
        s.get("v1/users/discover", r -> users(r, u -> !Store.b(u, "unregisteredUser") && !r.db.has("follow", r.viewer(), s(u, "id")),
                Comparator.comparingInt(u -> -r.db.count("follow", s(u, "id")))));
        s.get("v1/recommendedUsers", r -> users(r, u -> !Store.b(u, "unregisteredUser") && !r.db.has("follow", r.viewer(), s(u, "id")),
                Comparator.comparingInt(u -> -r.db.count("follow", s(u, "id")))));
        s.get("v1/performers", r -> users(r, u -> !r.db.all("keak", k -> s(u, "id").equals(s(k, "_author"))).isEmpty(),
                Comparator.comparingInt(u -> -Store.i(r.db.profileStats(s(u, "id")), "viewCount"))));
        s.get("v1/users/beatmakers", r -> users(r, u -> !r.db.all("beat", b -> s(u, "id").equals(s(b, "_maker"))).isEmpty(), null));
        s.get("v1/users/beatmakers/popular", r -> users(r, u -> !r.db.all("beat", b -> s(u, "id").equals(s(b, "_maker"))).isEmpty(),
                Comparator.comparingInt(u -> -r.db.count("follow", s(u, "id")))));
        s.get("v1/battles/suggestedChallengers", r -> users(r, u -> Store.b(u, "acceptsBattles") && !Store.b(u, "unregisteredUser"),
                Comparator.comparingInt(u -> r.db.has("follow", r.viewer(), s(u, "id")) ? 0 : 1)));
        s.get("v1/mentions/users", r -> mentions(r, u -> Store.contains(u, "username", r.q("username")),
                Comparator.comparingInt(u -> r.viewer() != null && r.db.has("follow", r.viewer(), s(u, "id")) && r.db.has("follow", s(u, "id"), r.viewer()) ? 0 : 1)));
        s.get("v1/mentions/popular", r -> mentions(r, u -> true, Comparator.comparingInt(u -> -r.db.count("follow", s(u, "id")))));

        // follows, blocks, mutes
        s.post("v1/following/{userId}", r -> {
            String me = r.me(), other = r.p("userId");
            r.db.user(other);
            if (r.db.has("block", other, me)) throw BackendStub.err(400, 400, "Blocked by this user");
            if (r.db.link("follow", me, other)) {
                r.db.notify(other, r.db.has("follow", other, me) ? "userFollowedBack" : "userFollowed", me, null);
                Commerce.activity(r.db, me, "profile", other);
            }
            return null;
        });
        s.delete("v1/following/{userId}", r -> { r.db.unlink("follow", r.me(), r.p("userId")); r.db.unlink("bell", r.me(), r.p("userId")); return null; });
        s.patch("v1/following/{userId}", r -> {
            if (Store.b(r.json(), "notificationSubscribed")) r.db.link("bell", r.me(), r.p("userId")); else r.db.unlink("bell", r.me(), r.p("userId"));
            return null;
        });
        edgeList(s, "v1/following", "follow", true, null);
        edgeList(s, "v1/followers", "follow", false, null);
        edgeList(s, "v1/friends", "follow", true, "follow");
        edgeList(s, "v1/users/{userId}/following", "follow", true, null);
        edgeList(s, "v1/users/{userId}/followers", "follow", false, null);
        edgeList(s, "v1/blockedUsers", "block", true, null);
        edgeList(s, "v1/doNotSeeOnMyFeed", "mute", true, null);
        s.post("v1/blockedUsers/{userId}", r -> {
            String me = r.me(), other = r.p("userId");
            r.db.user(other);
            r.db.link("block", me, other);
            r.db.unlink("follow", me, other);
            r.db.unlink("follow", other, me);
            return null;
        });
        s.delete("v1/blockedUsers/{userId}", r -> { r.db.unlink("block", r.me(), r.p("userId")); return null; });
        s.post("v1/doNotSeeOnMyFeed", r -> {
            JsonElement b = r.jsonElement();
            String id = b == null ? null : b.isJsonObject() ? s(b.getAsJsonObject(), "userId") : b.getAsString();
            r.db.user(id);
            r.db.link("mute", r.me(), id);
            return null;
        });
        s.delete("v1/doNotSeeOnMyFeed/{userId}", r -> { r.db.unlink("mute", r.me(), r.p("userId")); return null; });

        // profiles with their latest content
        s.get("v5/users/{userId}/profile", r -> profileContent(r, r.db.user(r.p("userId"))));
        s.get("v5/users/slug/{userSlug}/profile", r -> profileContent(r, r.db.bySlug("user", r.p("userSlug"))));

        // comments
        s.post("v1/comments/{targetType}/{targetId}", r -> comment(r, kind(r.p("targetType")), r.p("targetId")));
        s.get("v1/comments/{targetType}/{targetId}", r -> Store.page(comments(r, r.p("targetId"), ""), r, 20));
        s.delete("v1/comments/{commentId}", r -> deleteComment(r, comment(r.db, r.p("commentId"))));
        s.post("v1/comments/{commentId}/like", r -> {
            JsonObject c = r.db.need("comment", r.p("commentId"));
            if (r.db.link("like:comment", r.me(), s(c, "id"))) r.db.notify(s(c, "_author"), s(c, "_kind") + "CommentLikeCreated", r.me(),
                    o(s(c, "_kind") + "Id", s(c, "_target"), "commentId", s(c, "id")));
            return o("likeCount", r.db.count("like:comment", s(c, "id")));
        });
        s.delete("v1/comments/{commentId}/like", r -> { r.db.unlink("like:comment", r.me(), r.p("commentId")); return null; });
        s.get("v1/comments/{commentId}/likes", r -> likes(r, "like:comment", r.p("commentId")));
        s.post("v1/reactions/{targetType}/{targetId}/comments/{commentId}", r -> react(r, true));
        s.post("v1/reactions/{targetType}/{targetId}/comments/{commentId}/delete", r -> react(r, false));
        s.get("v1/topics/{topicId}", r -> topic(r.db.need("topic", r.p("topicId"))));
        s.get("v1/topics/slug/{slug}", r -> topic(r.db.bySlug("topic", r.p("slug"))));
        s.get("v1/topics/{topicId}/comments", r -> {
            String id = r.db.need("topic", r.p("topicId")).get("id").getAsString();
            long afterDeleted = r.q("afterDeletedId") == null ? 0 : Long.parseLong(r.q("afterDeletedId"));
            List<JsonElement> deleted = new ArrayList<>();
            JsonArray reactions = new JsonArray();
            for (JsonObject c : r.db.all("comment", null)) {
                if (!id.equals(s(c, "_target"))) continue;
                if (Store.b(c, "isDeleted") && Long.parseLong(s(c, "id")) > afterDeleted)
                    deleted.add(o("id", s(c, "id"), "correlationId", s(c, "correlationId"), "isDeleted", true, "isModerated", Store.b(c, "isModerated")));
                else if (!Store.b(c, "isDeleted") && c.has("_reactions"))
                    reactions.add(o("commentId", s(c, "id"), "correlationId", s(c, "correlationId"),
                            "reactions", r.db.comment(c, r.viewer()).getAsJsonObject("stats").get("reactions")));
            }
            return o("comments", Store.page(comments(r, id, ""), r, 20), "deletedComments", Social.page(deleted, null, 50), "latestReactions", reactions,
                    "timestamp", Store.now());
        });

        // notifications
        s.get("v1/platform/notifications", r -> {
            String me = r.me();
            List<JsonObject> mine = r.db.all("notif", n -> me.equals(s(n, "_to")));
            List<JsonElement> views = new ArrayList<>();
            for (JsonObject n : mine) views.add(Store.pub(n));
            JsonObject page = Store.page(views, r, 20);
            page.addProperty("unreadCount", mine.stream().filter(n -> !Store.b(n, "read")).count());
            for (JsonObject n : mine) n.addProperty("new", false);
            return page;
        });
        s.delete("v1/platform/notifications/{notifId}", r -> { notif(r).addProperty("_to", "deleted"); return null; });
        s.put("v1/platform/notifications/{notifId}/read", r -> { notif(r).addProperty("read", true); return null; });
        s.post("v1/platform/notifications/{notificationId}/systemOpen", r -> {
            JsonObject n = r.db.get("notif", r.p("notificationId"));
            if (n != null && r.me().equals(s(n, "_to"))) n.addProperty("read", true);
            return null;
        });
    }

    static String kind(String targetType) { return targetType.endsWith("s") ? targetType.substring(0, targetType.length() - 1) : targetType; }

    static JsonObject page(List<? extends JsonElement> all, String from, int take) {
        int f = from == null ? 0 : Integer.parseInt(from);
        List<JsonElement> items = new ArrayList<>(all.subList(Math.min(f, all.size()), Math.min(all.size(), f + take)));
        return o("items", Store.arr(items), "next", f + take < all.size() ? Integer.toString(f + take) : null);
    }

    /** Users the caller may see (not itself, not blocked either way), filtered and optionally sorted, as a page of profiles. */
    static JsonObject users(Req r, Predicate<JsonObject> keep, Comparator<JsonObject> order) {
        List<JsonObject> us = visibleUsers(r, keep);
        if (order != null) us.sort(order);
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject u : us) out.add(r.db.profile(s(u, "id"), r.viewer()));
        return Store.page(out, r, 20);
    }

    static List<JsonObject> visibleUsers(Req r, Predicate<JsonObject> keep) {
        String me = r.viewer();
        return r.db.all("user", u -> !s(u, "id").equals(me) && !r.db.has("block", me, s(u, "id")) && !r.db.has("block", s(u, "id"), me)
                && s(u, "_suspended") == null && keep.test(u));
    }

    private static JsonObject mentions(Req r, Predicate<JsonObject> keep, Comparator<JsonObject> order) {
        List<JsonObject> us = visibleUsers(r, u -> s(u, "username") != null && keep.test(u));
        us.sort(order);
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject u : us) out.add(o("id", s(u, "id"), "username", s(u, "username"), "pictureUrl", s(u, "pictureUrl")));
        return Store.page(out, r, 20);
    }

    /** A list of users along one relation: `from` = the users the subject links to, else those linking to it. */
    private static void edgeList(BackendStub s, String path, String rel, boolean outgoing, String mutual) {
        s.get(path, r -> {
            String subject = r.p("userId") != null ? r.p("userId") : r.me();
            List<String> ids = outgoing ? r.db.out(rel, subject) : r.db.in(rel, subject);
            if (mutual != null) ids.removeIf(id -> !r.db.has(mutual, id, subject));
            String name = r.q("username");
            if (name != null) ids.removeIf(id -> !Store.contains(r.db.get("user", id), "username", name));
            return Store.page(r.db.profiles(ids, r.viewer()), r, 20);
        });
    }

    /** Like / Share entries {author, createdAt} for everyone on relation rel to id. */
    static JsonObject likes(Req r, String rel, String id) {
        List<JsonElement> out = new ArrayList<>();
        for (String uid : r.db.in(rel, id)) { JsonObject p = r.db.profile(uid, r.viewer()); if (p != null) out.add(o("author", p)); }
        return Store.page(out, r, 20);
    }

    private static JsonObject notif(Req r) {
        JsonObject n = r.db.need("notif", r.p("notifId"));
        if (!r.me().equals(s(n, "_to"))) throw BackendStub.notFound("notification");
        return n;
    }

    private static JsonObject profileContent(Req r, JsonObject u) {
        String id = s(u, "id"), viewer = r.viewer();
        JsonObject out = o("user", r.db.profile(id, viewer));
        List<JsonObject> contents = new ArrayList<>();
        contents.addAll(r.db.all("keak", k -> id.equals(s(k, "_author")) && Contents.visible(r.db, k, viewer)
                && (r.qb("showLive") || !"live".equals(s(k, "contentType")))));
        contents.addAll(r.db.all("battle", b -> Battles.participants(b).contains(id)));
        contents.sort(Comparator.comparing((JsonObject c) -> s(c, "createdAt")).reversed());
        List<JsonElement> items = new ArrayList<>();
        for (JsonObject c : contents) items.add(r.db.item(c.has("_creator") ? "battle" : "keak", c, viewer));
        out.add("latestContent", page(items, null, 12));
        out.add("latestBeats", page(beats(r, id, false), null, 12));
        if (r.qb("showSingles")) out.add("latestSingles", page(beats(r, id, true), null, 12));
        out.add("latestPlaylists", page(playlists(r, id, p -> !"album".equals(s(p, "type")) && (Store.b(p, "public") || id.equals(viewer))
                || (r.qb("includeSubscriptions") && r.db.has("subscribe", id, s(p, "id")))), null, 12));
        out.add("latestAlbums", page(playlists(r, id, p -> "album".equals(s(p, "type"))), null, 12));
        if (id.equals(viewer)) {
            List<JsonElement> purchases = new ArrayList<>();
            for (JsonObject p : r.db.all("purchase", p -> id.equals(s(p, "_buyer")))) purchases.add(Commerce.purchaseView(r.db, p, viewer, true));
            out.add("latestPurchases", page(purchases, null, 12));
        }
        if (r.qb("showTippers")) out.add("topTippers", page(Commerce.tippers(r.db, "users", id, viewer), null, 5));
        if (r.qb("showQuests")) out.add("quests", page(Commerce.quests(r.db, q -> id.equals(s(q, "_owner")), viewer), null, 12));
        out.add("topContributors", page(Commerce.contributors(r.db, "users", id, viewer, false), null, 5));
        return out;
    }

    private static List<JsonElement> beats(Req r, String uid, boolean singles) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject b : r.db.all("beat", b -> uid.equals(s(b, "_maker")) && Store.b(b, "_single") == singles
                && ("approved".equals(s(b, "approvalStatus")) || uid.equals(r.viewer())))) out.add(r.db.beat(b, r.viewer(), false));
        return out;
    }

    private static List<JsonElement> playlists(Req r, String uid, Predicate<JsonObject> keep) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject p : r.db.all("playlist", p -> uid.equals(s(p, "_owner")) && keep.test(p))) out.add(r.db.playlist(p, r.viewer()));
        return out;
    }

    private static Object comment(Req r, String kind, String targetId) {
        String me = r.me();
        JsonObject target = r.db.need(kind, targetId), b = r.json();
        String owner = Contents.owner(kind, target);
        if (owner != null && r.db.has("block", owner, me)) throw BackendStub.err(400, 400, "Blocked by the owner");
        String content = s(b, "content");
        if (content == null || content.isBlank()) throw BackendStub.err(400, 400, "Empty comment");
        JsonObject c = o("_author", me, "_kind", kind, "_target", targetId, "targetContentId", targetId, "type", "comment",
                "content", content, "mentions", b.get("mentions"), "videoTimestamp", b.get("videoTimestamp"),
                "correlationId", s(b, "correlationId") != null ? s(b, "correlationId") : java.util.UUID.randomUUID().toString(), "isDeleted", false, "isModerated", false);
        String parent = b.has("inReplyTo") && b.get("inReplyTo").isJsonObject() ? s(b.getAsJsonObject("inReplyTo"), "correlationId") : null;
        for (JsonObject p : r.db.all("comment", p -> parent != null && parent.equals(s(p, "correlationId")) && targetId.equals(s(p, "_target"))))
            c.add("inReplyTo", r.db.comment(p, null));
        r.db.put("comment", c);
        if (!"topic".equals(kind)) r.db.notify(owner, kind + "CommentCreated", me, o(kind + "Id", targetId, "commentId", s(c, "id"), "ownerId", owner));
        if (b.has("mentions") && b.get("mentions").isJsonArray())
            for (JsonElement m : b.getAsJsonArray("mentions")) {
                String uid = s(m.getAsJsonObject(), "id");
                if (uid != null && r.db.get("user", uid) != null)
                    r.db.notify(uid, "topic".equals(kind) ? "userTopicMentioned" : "userMentioned", me,
                            o(kind + "Id", targetId, "commentId", s(c, "id"), "contentId", kind + "s/" + targetId));
            }
        return o("commentId", s(c, "id"), "correlationId", s(c, "correlationId"));
    }

    /** A target's comments filtered by the comment query map (keys prefixed "comment" in a live's data query). */
    static List<JsonElement> comments(Req r, String targetId, String prefix) {
        String viewer = r.viewer(), p = prefix, afterRef = r.q(p.isEmpty() ? "afterId" : p + "AfterId"), createdAfter = r.q(p.isEmpty() ? "createdAfter" : p + "CreatedAfter");
        // afterId names the newest comment the caller has, by id or by its correlationId (the live chat sends the latter)
        String after = afterRef == null ? null : r.db.all("comment", c -> afterRef.equals(s(c, "id")) || afterRef.equals(s(c, "correlationId")))
                .stream().map(c -> s(c, "id")).findFirst().orElse(afterRef.matches("\\d+") ? afterRef : null);
        List<JsonObject> cs = r.db.all("comment", c -> targetId.equals(s(c, "_target")) && !Store.b(c, "isDeleted")
                && (after == null || Long.parseLong(s(c, "id")) > Long.parseLong(after))
                && (createdAfter == null || s(c, "createdAt").compareTo(createdAfter) > 0)
                && (viewer == null || !r.db.has("block", viewer, s(c, "_author"))));
        if ("asc".equalsIgnoreCase(r.q(p.isEmpty() ? "order" : p + "Order"))) java.util.Collections.reverse(cs);
        if ("likes".equalsIgnoreCase(r.q(p.isEmpty() ? "sortBy" : p + "SortBy"))) cs.sort(Comparator.comparingInt(c -> -r.db.count("like:comment", s(c, "id"))));
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject c : cs) out.add(r.db.comment(c, viewer));
        return out;
    }

    private static Object deleteComment(Req r, JsonObject c) {
        String me = r.me();
        if (!me.equals(s(c, "_author")) && !me.equals(Contents.owner(s(c, "_kind"), r.db.get(s(c, "_kind"), s(c, "_target")))))
            throw BackendStub.err(403, 401, "Not allowed to delete this comment");
        c.addProperty("isDeleted", true);
        return null;
    }

    private static Object react(Req r, boolean add) {
        String me = r.me();
        JsonObject c = comment(r.db, r.p("commentId"));
        JsonObject keys = c.has("_reactions") ? c.getAsJsonObject("_reactions") : new JsonObject();
        c.add("_reactions", keys);
        JsonObject b = r.json();
        for (JsonElement e : b.has("reactions") ? b.getAsJsonArray("reactions") : new JsonArray()) {
            String key = s(e.getAsJsonObject(), "code") + "|" + s(e.getAsJsonObject(), "type");
            keys.addProperty(key, true);
            if (add) r.db.link("react:" + key, me, s(c, "id")); else r.db.unlink("react:" + key, me, s(c, "id"));
        }
        return null;
    }

    /** A comment by its id, or a topic comment by its correlationId (the live chat names its comments so). */
    private static JsonObject comment(Store db, String ref) {
        for (JsonObject c : db.t("comment").values()) if ("topic".equals(s(c, "_kind")) && ref.equals(s(c, "correlationId"))) return c;
        return db.need("comment", ref);
    }

    private static JsonObject topic(JsonObject t) { return Store.pub(t); }

    static <T> List<JsonElement> map(List<T> in, Function<T, JsonElement> f) {
        List<JsonElement> out = new ArrayList<>();
        for (T t : in) { JsonElement e = f.apply(t); if (e != null) out.add(e); }
        return out;
    }

    static String lower(String s) { return s == null ? "" : s.toLowerCase(Locale.ROOT); }
}
