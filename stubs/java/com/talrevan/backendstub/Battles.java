// Part of the stand-in for the app's REST backend: battles (an invitation, the opponent's answer or refusal,
// one vote per listener while live, the winner when the vote closes) and their conversion to a plain video.
package com.talrevan.backendstub;

import static com.talrevan.backendstub.Store.o;
import static com.talrevan.backendstub.Store.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

final class Battles {
    private Battles() {}

    static void register(BackendStub s) {
        s.post("v1/battles", r -> {
            String me = r.me();
            JsonObject b = r.json();
            JsonArray targets = b.has("targetUserIds") && b.get("targetUserIds").isJsonArray() ? b.getAsJsonArray("targetUserIds") : new JsonArray();
            if (targets.size() == 0) throw BackendStub.err(400, 400, "A battle needs an opponent");
            String opponent = targets.get(0).getAsString();
            if (!Store.b(r.db.user(opponent), "acceptsBattles") || r.db.has("block", opponent, me)) throw BackendStub.err(400, 2306, "This user does not accept battles");
            b.addProperty("contentType", "battle");
            JsonObject keak = Contents.createKeak(r, b, me);
            JsonObject battle = r.db.put("battle", o("_creator", me, "_opponent", opponent, "_keak:" + me, s(keak, "id"), "title", s(b, "title"),
                    "description", s(b, "description"), "beatId", s(b, "beatId"), "state", "pending",
                    "pendingUntil", Store.later(2)));
            r.db.notify(opponent, "userInvitedToBattle", me, o("battleId", s(battle, "id"), "respondUntil", s(battle, "pendingUntil")));
            return o("battleId", s(battle, "id"));
        });
        s.put("v1/battles/{battleId}", r -> {
            String me = r.me();
            JsonObject battle = r.db.need("battle", r.p("battleId")), b = r.json();
            if (!me.equals(s(battle, "_opponent"))) throw BackendStub.err(403, 401, "Not invited to this battle");
            if (!"pending".equals(state(battle))) throw BackendStub.err(400, 2302, "This battle can no longer be answered");
            b.addProperty("contentType", "battle");
            battle.addProperty("_keak:" + me, s(Contents.createKeak(r, b, me), "id"));
            battle.addProperty("state", "live");
            battle.addProperty("liveUntil", Store.later(3));
            r.db.notify(s(battle, "_creator"), "userRespondedToBattle", me, o("battleId", s(battle, "id")));
            return null;
        });
        s.delete("v1/battles/{battleId}/invitation", r -> {
            JsonObject battle = r.db.need("battle", r.p("battleId"));
            if (!r.me().equals(s(battle, "_opponent"))) throw BackendStub.err(403, 401, "Not invited to this battle");
            battle.addProperty("state", "declined");
            r.db.notify(s(battle, "_creator"), "battleDeclined", r.me(), o("battleId", s(battle, "id")));
            return null;
        });
        s.get("v2/battles/live", r -> Store.page(r.db.items("battle", r.db.all("battle", b -> "live".equals(state(b))), r.viewer()), r, 20));
        s.get("v2/battles/{battleId}", r -> r.db.item("battle", r.db.need("battle", r.p("battleId")), r.viewer()));
        s.post("v1/battles/{battleId}/vote/{participantId}", r -> {
            String me = r.me(), pid = r.p("participantId");
            JsonObject battle = r.db.need("battle", r.p("battleId"));
            if (!"live".equals(state(battle))) throw BackendStub.err(400, 400, "Voting is closed");
            if (!participants(battle).contains(pid)) throw BackendStub.notFound("participant");
            if (participants(battle).contains(me)) throw BackendStub.err(400, 400, "Participants cannot vote");
            if (voteOf(r.db, battle, me) != null) throw BackendStub.err(400, 400, "Already voted");
            if (Store.b(r.db.user(me), "unregisteredUser")) throw BackendStub.err(400, 131, "Only registered accounts vote");
            if (!Store.b(r.db.user(me), "phoneNumberSet")) throw BackendStub.err(400, 123, "A phone number is required to vote");
            r.db.link("vote:" + s(battle, "id"), me, pid);
            r.db.notify(pid, "battleVoteCreated", me, o("battleId", s(battle, "id")));
            return o("voteCount", r.db.count("vote:" + s(battle, "id"), pid));
        });
        s.get("v1/battles/{battleId}/votes/{participantId}", r -> Social.likes(r, "vote:" + r.p("battleId"), r.p("participantId")));
        s.post("v1/battles/{battleId}/toKeak", r -> {
            String me = r.me();
            JsonObject battle = Contents.owned(r, r.db.need("battle", r.p("battleId")), "_creator");
            if (!"pending".equals(state(battle)) && !"declined".equals(state(battle))) throw BackendStub.err(400, 2301, "An answered battle stays a battle");
            JsonObject keak = r.db.need("keak", s(battle, "_keak:" + me)), b = r.json();
            keak.addProperty("contentType", "keak");
            for (String f : new String[]{"title", "description", "privacyStatus"}) if (s(b, f) != null) keak.addProperty(f, s(b, f));
            r.db.remove("battle", s(battle, "id"));
            return o("keakId", s(keak, "id"));
        });
    }

    /** The creator, then the opponent. */
    static List<String> participants(JsonObject battle) {
        List<String> out = new ArrayList<>();
        out.add(s(battle, "_creator"));
        if (s(battle, "_opponent") != null) out.add(s(battle, "_opponent"));
        return out;
    }

    /** The people behind any record: a battle's participants, a keak's author, a beat's maker. */
    static List<String> people(JsonObject c) {
        if (c.has("_creator")) return participants(c);
        List<String> out = new ArrayList<>();
        out.add(Contents.owner(null, c));
        return out;
    }

    /** pending, declined, live, ended (when the vote window has passed). */
    static String state(JsonObject b) {
        String st = s(b, "state");
        if ("live".equals(st) && s(b, "liveUntil").compareTo(Store.now()) < 0) return "ended";
        if ("pending".equals(st) && s(b, "pendingUntil").compareTo(Store.now()) < 0) return "declined";
        return st;
    }

    static String voteOf(Store db, JsonObject battle, String voter) {
        List<String> v = db.out("vote:" + s(battle, "id"), voter);
        return v.isEmpty() ? null : v.get(0);
    }

    /** The participant with more votes once the battle has ended, else null. */
    static String winner(Store db, JsonObject battle) {
        if (!"ended".equals(state(battle))) return null;
        List<String> ps = participants(battle);
        int a = db.count("vote:" + s(battle, "id"), ps.get(0)), b = db.count("vote:" + s(battle, "id"), ps.get(1));
        return a == b ? null : a > b ? ps.get(0) : ps.get(1);
    }

    static JsonObject view(Store db, JsonObject battle, String viewer) {
        String id = s(battle, "id");
        JsonObject v = Store.pub(battle);
        v.addProperty("state", state(battle));
        v.addProperty("liked", db.has("like:battle", viewer, id));
        if (s(battle, "beatId") != null && db.get("beat", s(battle, "beatId")) != null) v.add("beat", db.beat(db.get("beat", s(battle, "beatId")), viewer, false));
        String winner = winner(db, battle), voted = voteOf(db, battle, viewer);
        JsonArray ps = new JsonArray();
        for (String uid : participants(battle)) {
            JsonObject p = db.profile(uid, viewer);
            if (p == null) continue;
            JsonObject keak = db.get("keak", s(battle, "_keak:" + uid));
            if (keak != null) p.add("keak", db.keak(keak, viewer));
            p.addProperty("isCreator", uid.equals(s(battle, "_creator")));
            p.addProperty("voteCount", db.count("vote:" + id, uid));
            p.addProperty("voted", uid.equals(voted));
            p.addProperty("isWinner", uid.equals(winner));
            ps.add(p);
        }
        v.add("participants", ps);
        int comments = 0;
        for (JsonObject c : db.t("comment").values()) if (id.equals(s(c, "_target")) && !Store.b(c, "isDeleted")) comments++;
        v.add("stats", o("battleId", id, "likeCount", db.count("like:battle", id), "commentCount", comments,
                "shareCount", db.count("share:battle", id), "viewCount", Store.i(battle, "_views")));
        String until = "live".equals(state(battle)) ? s(battle, "liveUntil") : "pending".equals(state(battle)) ? s(battle, "pendingUntil") : null;
        v.addProperty("remainingTime", until == null ? 0 : Math.max(0, (int) ChronoUnit.MILLIS.between(Instant.now(), Instant.parse(until))));
        return v;
    }
}
