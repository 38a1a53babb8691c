// Part of the stand-in for the app's REST backend: beats and singles (upload with a duplicate-audio check, edits,
// faceted search), beat categories, moods and genres, playlists and albums, prize-money contests and their votes.
package com.talrevan.backendstub;

import static com.talrevan.backendstub.Store.i;
import static com.talrevan.backendstub.Store.o;
import static com.talrevan.backendstub.Store.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class Catalog {
    private Catalog() {}

    static void register(BackendStub s) {
        // beats
        s.post("v3/beats", r -> {
            String me = r.me();
            JsonObject b = r.json();
            byte[] audio = r.db.files.get("media/" + s(b, "mediaIdForMp3"));
            if (audio == null) throw BackendStub.err(400, 400, "Beat audio was not uploaded");
            String fingerprint = Accounts.hash(new String(audio, java.nio.charset.StandardCharsets.ISO_8859_1));
            JsonObject match = null;
            for (JsonObject other : r.db.t("beat").values()) if (fingerprint.equals(s(other, "_audioHash"))) match = other;
            String id = r.db.newId();
            JsonObject beat = o("id", id, "_maker", me, "_audioHash", fingerprint, "_single", Store.b(b, "single"), "title", s(b, "title"),
                    "bpm", s(b, "bpm"), "duration", b.get("duration"), "moods", b.get("moods"), "genres", b.get("genres"), "categories", b.get("categories"),
                    "mediaId", s(b, "mediaIdForMp3"), "mediaUrl", r.db.url("stubaccount/media/" + s(b, "mediaIdForMp3")),
                    "slug", Contents.slug(s(b, "title"), id), "approvalStatus", match == null ? "approved" : "declined", "status", "enabled",
                    "sellable", o("starterPrice", 29.99, "starterPriceTalrevanCoin", 300, "premiumPrice", 59.99, "premiumPriceTalrevanCoin", 600,
                            "excluPrice", 299.0, "excluPriceTalrevanCoin", 3000));
            if (s(b, "mediaIdForPoster") != null) {
                beat.addProperty("pictureUrl", r.db.url("stubaccount/media/" + s(b, "mediaIdForPoster")));
                beat.addProperty("posterUrl", r.db.url("stubaccount/media/" + s(b, "mediaIdForPoster")));
            }
            if (s(b, "prizeMoneyId") != null) beat.addProperty("_prize", s(b, "prizeMoneyId"));
            r.db.put("beat", beat);
            if (match != null) return o("beatId", id, "code", 407, "error", "Audio matches an existing beat", "score", 100,
                    "greatestMatch", Store.arr(List.of(o("platform", "talrevan", "url", "https://www.talrevan.com/beats/" + s(match, "slug")))));
            for (String f : r.db.in("follow", me)) r.db.notify(f, Store.b(beat, "_single") ? "newSinglePublished" : "newBeatPublished", me, o("beatId", id));
            return o("beatId", id, "code", 0);
        });
        s.put("v2/beats/{beatId}", r -> {
            JsonObject beat = Contents.owned(r, r.db.need("beat", r.p("beatId")), "_maker"), b = r.json();
            for (String f : new String[]{"title", "bpm", "moods"}) if (b.has(f) && !b.get(f).isJsonNull()) beat.add(f, b.get(f));
            if (b.has("single") && !b.get("single").isJsonNull()) beat.addProperty("_single", Store.b(b, "single"));
            if (s(b, "approvalStatus") != null) beat.addProperty("approvalStatus", s(b, "approvalStatus"));
            Req.Part image = r.file();
            if (image != null && image.data.length > 0) beat.addProperty("pictureUrl", r.db.storeFile(image.data, image.type));
            return null;
        });
        s.get("v2/beats/{beatId}", r -> r.db.beat(r.db.need("beat", r.p("beatId")), r.viewer(), r.qb("retrieveLatestPurchase")));
        s.get("v3/beats/slug/{slug}", r -> r.db.beat(r.db.bySlug("beat", r.p("slug")), r.viewer(), r.qb("retrieveLatestPurchase")));
        s.delete("v1/beats/{beatId}", r -> {
            JsonObject beat = r.db.need("beat", r.p("beatId"));
            if (!r.me().equals(s(beat, "_maker"))) throw BackendStub.err(403, 401, "Beat delete denied");
            r.db.remove("beat", s(beat, "id"));
            return null;
        });
        s.get("v1/beats/latest", r -> Store.page(beats(r, b -> r.q("singles") == null || Store.b(b, "_single") == r.qb("singles")), r, 15));
        s.get("v1/beats/featured", r -> Store.page(Contents.sorted(beats(r, b -> r.q("singles") == null || Store.b(b, "_single") == r.qb("singles")),
                b -> i(b.getAsJsonObject().getAsJsonObject("stats"), "likeCount")), r, 15));
        s.get("v1/beats/{beatId}/content", r -> {
            List<JsonObject> ks = r.db.all("keak", k -> r.p("beatId").equals(s(k, "beatId")) && Contents.visible(r.db, k, r.viewer()));
            if ("likes".equals(r.q("sortBy")) || "popular".equals(r.q("sortBy"))) ks.sort(Comparator.comparingInt(k -> -r.db.count("like:keak", s(k, "id"))));
            return Store.page(r.db.items("keak", ks, r.viewer()), r, 20);
        });
        s.get("v1/beats/{beatId}/keakedBy", r -> {
            List<String> ids = new ArrayList<>();
            for (JsonObject k : r.db.all("keak", k -> r.p("beatId").equals(s(k, "beatId")) && Contents.isPublic(k))) if (!ids.contains(s(k, "_author"))) ids.add(s(k, "_author"));
            return Store.page(r.db.profiles(ids, r.viewer()), r, 20);
        });
        s.get("v1/social/beats/{beatId}/likes", r -> Store.page(r.db.profiles(r.db.in("like:beat", r.p("beatId")), r.viewer()), r, 20));
        s.get("v2/beats/search", Catalog::search);
        s.get("v1/beatCategories", r -> Store.page(Social.map(r.db.all("category", c -> (r.q("parent") == null || r.q("parent").equals(s(c, "parentId")))
                && (!r.qb("head") || s(c, "parentId") == null && !"$talrevan".equals(s(c, "id")))), c -> category(r.db, c)), r, 20));
        s.get("v1/beatCategories/{categoryId}", r -> category(r.db, r.db.need("category", r.p("categoryId"))));
        s.get("v1/beatCategories/slug/{slug}", r -> category(r.db, r.db.bySlug("category", r.p("slug"))));
        s.get("v1/beats/moods", r -> Store.page(Social.map(new ArrayList<>(r.db.t("mood").values()), Store::pub), r, 50));
        s.get("v1/beats/genre", r -> Store.page(Social.map(new ArrayList<>(r.db.t("genre").values()), g -> {
            if (r.q("q") != null && !Store.contains(g, "name", r.q("q"))) return null;
            JsonObject v = Store.pub(g);
            v.addProperty("usageCount", r.db.all("beat", b -> String.valueOf(b.get("genres")).contains("\"" + s(g, "id") + "\"")).size());
            return v;
        }), r, 50));

        // playlists and albums
        s.post("v2/playlists", r -> {
            String me = r.me();
            JsonObject d = r.json();
            if (s(d, "title") == null || s(d, "title").isBlank()) throw BackendStub.err(400, 400, "A playlist needs a title");
            String id = r.db.newId();
            JsonObject p = o("id", id, "_owner", me, "title", s(d, "title"), "public", !d.has("public") || Store.b(d, "public"),
                    "type", Store.b(d, "album") ? "album" : s(d, "type"), "releaseDate", s(d, "releaseDate"), "slug", Contents.slug(s(d, "title"), id));
            if (d.has("genres")) p.add("genres", genres(r.db, d.getAsJsonArray("genres")));
            cover(r, p);
            r.db.put("playlist", p);
            if ("album".equals(s(p, "type"))) for (String f : r.db.in("follow", me)) r.db.notify(f, "newAlbumCreated", me, o("albumId", id, "playlistId", id));
            return o("playlistId", id);
        });
        s.put("v2/playlists/{playlistId}", r -> {
            JsonObject p = Contents.owned(r, r.db.need("playlist", r.p("playlistId")), "_owner"), d = r.json();
            for (String f : new String[]{"title", "description", "releaseDate", "public"}) if (d.has(f)) p.add(f, d.get(f));
            if (d.has("genres")) p.add("genres", genres(r.db, d.getAsJsonArray("genres")));
            cover(r, p);
            return null;
        });
        s.delete("v1/playlists/{playlistId}", r -> {
            JsonObject p = Contents.owned(r, r.db.need("playlist", r.p("playlistId")), "_owner");
            r.db.remove("playlist", s(p, "id"));
            r.db.t("element").values().removeIf(e -> s(p, "id").equals(s(e, "_playlist")));
            r.db.dropEdgesOf(s(p, "id"));
            return null;
        });
        s.get("v1/playlists/{playlistId}", r -> playlist(r, r.db.need("playlist", r.p("playlistId"))));
        s.get("v1/playlists/slug/{slug}", r -> playlist(r, r.db.bySlug("playlist", r.p("slug"))));
        s.get("v1/users/{userId}/playlists/{playlistId}", r -> playlist(r, r.db.need("playlist", r.p("playlistId"))));
        s.put("v1/playlists/{playlistId}/content", r -> {
            JsonObject p = Contents.owned(r, r.db.need("playlist", r.p("playlistId")), "_owner"), b = r.json();
            String kind = Social.kind(String.valueOf(s(b, "contentType"))), target = s(b, "contentId");
            r.db.need(kind, target);
            List<JsonObject> els = r.db.elements(s(p, "id"));
            for (JsonObject e : els) if (target.equals(s(e, "_target"))) throw BackendStub.err(400, 703, "Content already in playlist");
            r.db.put("element", o("_playlist", s(p, "id"), "_kind", kind, "_target", target, "displayOrder", els.size()));
            for (String sub : r.db.in("subscribe", s(p, "id"))) r.db.notify(sub, "playlistContentAdded", r.me(), o("playlistId", s(p, "id")));
            return null;
        });
        s.delete("v1/playlists/{playlistId}/content/{elementId}", r -> {
            Contents.owned(r, r.db.need("playlist", r.p("playlistId")), "_owner");
            r.db.remove("element", r.db.need("element", r.p("elementId")).get("id").getAsString());
            return null;
        });
        s.put("v1/playlists/{playlistId}/elements/order", r -> {
            JsonObject p = Contents.owned(r, r.db.need("playlist", r.p("playlistId")), "_owner");
            int n = 0;
            for (JsonElement id : r.json().getAsJsonArray("orderedElementIds")) {
                JsonObject e = r.db.get("element", id.getAsString());
                if (e != null && s(p, "id").equals(s(e, "_playlist"))) e.addProperty("displayOrder", n++);
            }
            return null;
        });
        s.get("v1/playlists/{playlistId}/content", r -> elements(r, r.p("playlistId")));
        s.get("v2/playlists/{playlistId}/users/{userId}/content", r -> elements(r, r.p("playlistId")));
        s.get("v2/playlists/users/{userId}", r -> playlists(r, p -> r.p("userId").equals(s(p, "_owner"))
                || (r.qb("includeSubscriptions") && r.db.has("subscribe", r.p("userId"), s(p, "id")))));
        s.get("v3/playlists", r -> { String me = r.me(); return playlists(r, p -> me.equals(s(p, "_owner")) || (r.qb("includeSubscriptions") && r.db.has("subscribe", me, s(p, "id")))); });
        s.get("v2/playlists/featured", r -> {
            List<JsonObject> ps = r.db.all("playlist", p -> Store.b(p, "public") && !r.db.elements(s(p, "id")).isEmpty() && typeMatches(r, p));
            ps.sort(Comparator.comparingInt(p -> -r.db.count("subscribe", s(p, "id"))));
            return Store.page(Social.map(ps, p -> r.db.playlist(p, r.viewer())), r, 20);
        });
        s.get("v2/playlists/search", r -> playlists(r, p -> Store.b(p, "public") && Store.contains(p, "title", r.q("q"))));
        s.post("v1/playlists/{playlistId}/subscription", r -> {
            JsonObject p = r.db.need("playlist", r.p("playlistId"));
            if (r.db.link("subscribe", r.me(), s(p, "id"))) r.db.notify(s(p, "_owner"), "playlistSubscribed", r.me(), o("playlistId", s(p, "id")));
            return null;
        });
        s.delete("v1/playlists/{playlistId}/subscription", r -> { r.db.unlink("subscribe", r.me(), r.p("playlistId")); return null; });
        s.get("v1/playlists/{playlistId}/subscribers", r -> Store.page(r.db.profiles(r.db.in("subscribe", r.p("playlistId")), r.viewer()), r, 20));

        // prize-money contests
        s.get("v1/prizeMoneys", r -> Store.page(Social.map(r.db.all("prize", p -> r.q("locale") == null || !p.has("locales")
                || String.valueOf(p.get("locales")).contains(r.q("locale").substring(0, 2))), p -> prize(r, p)), r, 20));
        s.get("v1/prizeMoneys/current", r -> {
            for (JsonObject p : r.db.all("prize", Catalog::open)) return prize(r, p);
            throw BackendStub.notFound("current prize money");
        });
        s.get("v2/prizeMoneys/{prizeMoneyId}", r -> prize(r, r.db.need("prize", r.p("prizeMoneyId"))));
        s.get("v2/prizeMoneys/slug/{prizeMoneySlug}", r -> prize(r, r.db.bySlug("prize", r.p("prizeMoneySlug"))));
        s.get("v1/prizeMoneys/{id}/content", r -> {
            String id = r.p("id"), type = r.q("contentType");
            List<JsonElement> out = new ArrayList<>();
            if (type == null || !"beat".equals(type)) {
                List<JsonObject> ks = r.db.all("keak", k -> id.equals(s(k, "_prize")) && Contents.isPublic(k) && (type == null || "video".equals(type) || type.equals(s(k, "contentType")))); // "video": the app's word for any video entry
                if ("votes".equals(r.q("sortBy"))) ks.sort(Comparator.comparingInt(k -> -r.db.count("prizevote:" + id, s(k, "id"))));
                out.addAll(r.db.items("keak", ks, r.viewer()));
            }
            if (type == null || "beat".equals(type)) out.addAll(r.db.items("beat", r.db.all("beat", b -> id.equals(s(b, "_prize"))), r.viewer()));
            return Store.page(out, r, 20);
        });
        s.post("v1/prizeMoneys/{prizeMoneyId}/votes/{contentType}/{contentId}", r -> {
            String me = r.me();
            JsonObject p = r.db.need("prize", r.p("prizeMoneyId"));
            JsonObject c = r.db.need(Social.kind(r.p("contentType")), r.p("contentId"));
            if (!Store.b(r.db.user(me), "phoneNumberSet")) throw BackendStub.err(400, 123, "A phone number is required to vote");
            if (!open(p)) throw BackendStub.err(400, 607, "This contest is closed");
            if (!r.db.out("prizevote:" + s(p, "id"), me).isEmpty()) throw BackendStub.err(400, 609, "Already voted in this contest");
            r.db.link("prizevote:" + s(p, "id"), me, s(c, "id"));
            Store.addInt(c, "_prizeVotes", 1);
            r.db.notify(Contents.owner(null, c), "prizeMoneyVotesReceived", me, o("prizeMoneyId", s(p, "id")));
            return null;
        });
    }

    static boolean open(JsonObject p) { return "open".equals(s(p, "status")) && String.valueOf(s(p, "endDate")).compareTo(Store.now()) > 0; }

    /** The contest an entry carries: its status as of now and whether the caller voted for this entry. */
    static JsonObject entryPrize(Store db, JsonObject p, String entryId, String viewer) {
        return o("id", s(p, "id"), "title", s(p, "title"), "contestType", s(p, "contestType"), "status", open(p) || !"open".equals(s(p, "status")) ? s(p, "status") : "closed",
                "voted", db.has("prizevote:" + s(p, "id"), viewer, entryId));
    }

    private static JsonObject prize(Req r, JsonObject p) {
        String id = s(p, "id");
        JsonObject v = Store.pub(p);
        if (!open(p) && "open".equals(s(p, "status"))) v.addProperty("status", "closed");
        boolean voted = !r.db.out("prizevote:" + id, r.viewer()).isEmpty();
        v.addProperty("isVoted", voted);
        v.addProperty("voted", voted);
        v.addProperty("videoCount", r.db.all("keak", k -> id.equals(s(k, "_prize"))).size());
        v.addProperty("beatCount", r.db.all("beat", b -> id.equals(s(b, "_prize")) && !Store.b(b, "_single")).size());
        v.addProperty("singleCount", r.db.all("beat", b -> id.equals(s(b, "_prize")) && Store.b(b, "_single")).size());
        String viewer = r.viewer();
        v.addProperty("videoParticipated", viewer != null && !r.db.all("keak", k -> id.equals(s(k, "_prize")) && viewer.equals(s(k, "_author"))).isEmpty());
        v.addProperty("beatParticipated", viewer != null && !r.db.all("beat", b -> id.equals(s(b, "_prize")) && viewer.equals(s(b, "_maker"))).isEmpty());
        long remaining = open(p) ? java.time.Duration.between(java.time.Instant.now(), java.time.Instant.parse(s(p, "endDate"))).toMillis() : 0;
        v.addProperty("remaining", remaining);
        v.addProperty("remainingTimeForParticipation", remaining);
        v.addProperty("normalizedUrl", "https://www.app.example/contest/" + s(p, "slug")); // the app's contest deep link
        return v;
    }

    private static List<JsonElement> beats(Req r, Predicate<JsonObject> keep) {
        return Social.map(r.db.all("beat", b -> ("approved".equals(s(b, "approvalStatus")) || s(b, "_maker").equals(r.viewer())) && keep.test(b)
                && !r.db.has("block", s(b, "_maker"), r.viewer())), b -> r.db.beat(b, r.viewer(), false));
    }

    private static double price(JsonObject beat) {
        JsonObject sell = beat.getAsJsonObject("sellable");
        return sell == null || !sell.has("starterPrice") ? 0 : sell.get("starterPrice").getAsDouble();
    }

    private static boolean in(Req r, String key, double value) {
        try {
            return (r.q(key + "RangeStart") == null || value >= Double.parseDouble(r.q(key + "RangeStart")))
                    && (r.q(key + "RangeEnd") == null || value <= Double.parseDouble(r.q(key + "RangeEnd")));
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /** BeatFacetedResults: the filtered page plus mood/genre counts and maxima over all matches. */
    private static Object search(Req r) {
        // "$new" is the catalog's pseudo-category of the newest beats (singles are tracks, not in it)
        boolean newest = "$new".equals(r.q("categoryId"));
        String q = r.q("q"), maker = r.q("beatmakerId"), category = newest ? null : r.q("categoryId");
        List<String> licences = r.qs("licenceTypes"), moods = r.qs("moods"), genres = r.qs("genres");
        List<JsonObject> hits = r.db.all("beat", b -> "approved".equals(s(b, "approvalStatus"))
                && (q == null || Store.contains(b, "title", q) || Store.contains(r.db.get("user", s(b, "_maker")), "username", q))
                && (maker == null || maker.equals(s(b, "_maker")))
                && (category == null || category.startsWith("$") || String.valueOf(b.get("categories")).contains("\"" + category + "\""))
                && (r.q("singles") == null || Store.b(b, "_single") == r.qb("singles")) && !(newest && Store.b(b, "_single"))
                && (!r.qb("enabledOnly") || "enabled".equals(s(b, "status")))
                && in(r, "price", price(b)) && in(r, "bpm", b.has("bpm") ? Double.parseDouble(s(b, "bpm")) : 0)
                && in(r, "durationSeconds", i(b, "duration"))
                && licences.stream().allMatch(l -> "free".equalsIgnoreCase(l) ? Store.b(b, "freebeat") : b.has("sellable") && b.getAsJsonObject("sellable").has(licenceField(l)))
                && moods.stream().allMatch(m -> String.valueOf(b.get("moods")).contains("\"" + m + "\""))
                && (genres.isEmpty() || genres.stream().anyMatch(g -> String.valueOf(b.get("genres")).contains("\"" + g + "\""))));
        // "$new" and "$bestSellable" are the app's own lists, not stored categories: the newest beats, and the most sold
        if ("$bestSellable".equals(category)) hits.sort(Comparator.comparingInt(b -> -r.db.all("purchase", p -> s(b, "id").equals(s(p, "targetId"))).size()));
        // every stored mood and genre is answered, with 0 where no match has it (the filter shows those disabled)
        Map<String, Integer> moodCount = new LinkedHashMap<>(), genreCount = new LinkedHashMap<>();
        r.db.t("mood").keySet().forEach(k -> moodCount.put(k, 0));
        r.db.t("genre").keySet().forEach(k -> genreCount.put(k, 0));
        int maxDuration = 0, maxBpm = 0, maxPrice = 0;
        for (JsonObject b : hits) {
            for (JsonElement m : b.has("moods") && b.get("moods").isJsonArray() ? b.getAsJsonArray("moods") : new JsonArray()) moodCount.merge(m.getAsString(), 1, Integer::sum);
            for (JsonElement g : b.has("genres") && b.get("genres").isJsonArray() ? b.getAsJsonArray("genres") : new JsonArray()) genreCount.merge(g.getAsString(), 1, Integer::sum);
            maxDuration = Math.max(maxDuration, i(b, "duration"));
            maxBpm = Math.max(maxBpm, b.has("bpm") ? (int) Double.parseDouble(s(b, "bpm")) : 0);
            maxPrice = Math.max(maxPrice, (int) Math.ceil(price(b)));
        }
        JsonObject page = Store.page(Social.map(hits, b -> r.db.beat(b, r.viewer(), false)), r, 20);
        page.add("facets", o("faces", o("moods", facet(r.db, "mood", moodCount), "genres", facet(r.db, "genre", genreCount)),
                "maxes", o("maxDuration", maxDuration, "maxBpm", maxBpm, "maxPrice", maxPrice), "resultCount", hits.size()));
        return page;
    }

    static String licenceField(String licence) {
        String l = licence.toLowerCase();
        return l.startsWith("exclu") ? "excluPrice" : l.startsWith("premium") ? "premiumPrice" : "starterPrice";
    }

    private static JsonArray facet(Store db, String kind, Map<String, Integer> counts) {
        JsonArray out = new JsonArray();
        counts.forEach((k, n) -> out.add(o("key", k, "label", db.get(kind, k) == null ? k : s(db.get(kind, k), "name"), "count", n)));
        return out;
    }

    private static JsonObject category(Store db, JsonObject c) {
        JsonObject v = Store.pub(c);
        String id = s(c, "id");
        v.addProperty("totalBeats", db.all("beat", b -> String.valueOf(b.get("categories")).contains("\"" + id + "\"")).size());
        return v;
    }

    private static JsonArray genres(Store db, JsonArray ids) {
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) { JsonObject g = db.get("genre", id.getAsString()); if (g != null) out.add(Store.pub(g)); }
        return out;
    }

    private static void cover(Req r, JsonObject p) {
        Req.Part image = r.file();
        if (image == null || image.data.length == 0) return;
        String url = r.db.storeFile(image.data, image.type);
        for (String f : Arrays.asList("customThumbnailUrl", "smallCustomThumbnailUrl", "verySmallCustomThumbnailUrl")) p.addProperty(f, url);
    }

    private static JsonObject playlist(Req r, JsonObject p) {
        if (!Store.b(p, "public") && !s(p, "_owner").equals(r.viewer())) throw BackendStub.notFound("playlist");
        return r.db.playlist(p, r.viewer());
    }

    private static Object elements(Req r, String playlistId) {
        playlist(r, r.db.need("playlist", playlistId));
        return Store.page(Social.map(r.db.elements(playlistId), e -> r.db.element(e, r.viewer())), r, 50);
    }

    private static boolean typeMatches(Req r, JsonObject p) {
        String type = r.q("type");
        boolean albums = r.qb("albums");
        return (type == null || type.isEmpty() || type.equals(s(p, "type"))) && (r.q("albums") == null || albums == "album".equals(s(p, "type")));
    }

    private static Object playlists(Req r, Predicate<JsonObject> keep) {
        String q = r.q("q");
        return Store.page(Social.map(r.db.all("playlist", p -> keep.test(p) && typeMatches(r, p) && (q == null || Store.contains(p, "title", q))
                && (Store.b(p, "public") || s(p, "_owner").equals(r.viewer()))), p -> r.db.playlist(p, r.viewer())), r, 20);
    }
}
