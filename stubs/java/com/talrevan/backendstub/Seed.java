// Part of the stand-in for the app's REST backend: the platform's own records at start (the official account,
// beat categories, moods, genres, coin bundles, prices, settings, the platform's quests, a contest, a topic).
package com.talrevan.backendstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.Map;

final class Seed {
    private Seed() {}

    private static final String DATA = """
        {
          "user": [{"id": "6707985743", "username": "talrevan", "slug": "talrevan", "isOfficial": true, "acceptsBattles": false,
                    "emailVerified": true, "unregisteredUser": false, "roles": ["official"], "_identityType": "native", "_coins": 0}],
          "category": [{"id": "c1", "name": "Trap", "slug": "trap"}, {"id": "c2", "name": "Boom bap", "slug": "boom-bap"},
                       {"id": "c3", "name": "Drill", "slug": "drill", "parentId": "c1"},
                       {"id": "$talrevan", "name": "Beatmakers", "slug": "beatmakers"}],
          "mood": [{"id": "m1", "name": "Dark"}, {"id": "m2", "name": "Happy"}, {"id": "m3", "name": "Chill"}, {"id": "m4", "name": "Energetic"}],
          "genre": [{"id": "g1", "name": "Hip hop", "backgroundUrl": "", "iconUrl": ""}, {"id": "g2", "name": "Trap", "backgroundUrl": "", "iconUrl": ""},
                    {"id": "g3", "name": "R&B", "backgroundUrl": "", "iconUrl": ""}, {"id": "g4", "name": "Afro", "backgroundUrl": "", "iconUrl": ""}],
          "bundle": [{"id": "b100", "targetId": "b100", "coinsAmount": 100, "totalPrice": 0.99},
                     {"id": "b550", "targetId": "b550", "coinsAmount": 550, "totalPrice": 4.99},
                     {"id": "b1200", "targetId": "b1200", "coinsAmount": 1200, "totalPrice": 9.99}],
          "config": [{"id": "sponsoring", "viewCount": 1000, "price": 100},
                     {"id": "platform", "clientVersions": {"Android": {"minimum": "500", "current": "599"}},
                      "activatedFeatures": ["quests", "tips", "sponsoring", "lives"], "dailyLoginActivationDelay": 0},
                     {"id": "carousel", "locale": "en", "items": [{"type": "currentPrizeMoney", "name": "Contest"},
                                                                  {"type": "custom", "name": "Beat store", "target": "beats"}]}],
          "locale": [{"id": "en", "name": "English", "mainLocale": "en", "associatedCountries": ["GB", "US"], "associatedLanguages": ["en"]},
                     {"id": "fr", "name": "Français", "mainLocale": "fr", "associatedCountries": ["FR"], "associatedLanguages": ["fr"]}],
          "quest": [{"id": "q1", "type": "dailyLogin", "targetActivityCount": 7, "targetCount": 100, "currentCount": 0, "reward": 10,
                     "isTalrevanQuest": true, "isTalrevanWelcomeQuest": false},
                    {"id": "q2", "type": "like", "targetActivityCount": 1, "targetCount": 50, "currentCount": 0, "reward": 5,
                     "isTalrevanQuest": true, "isTalrevanWelcomeQuest": true}],
          "prize": [{"id": "p1", "slug": "open-mic", "title": "Open mic", "contestType": "keak", "status": "open", "prize": "1000 coins",
                     "allowedContentTypes": ["video"], "locales": ["en", "fr"], "publicWinner": true, "juryWinner": true,
                     "rules": "One video per person, made for this contest. The most voted video and the jury's pick win.",
                     "conditionOfUse": "Entries must be your own work. Each person votes once per contest, with a verified phone number."}],
          "topic": [{"id": "1", "slug": "general", "name": "General", "description": "Talk about anything", "linkDisabled": false}]
        }""";

    static void load(Store db) {
        JsonObject all = JsonParser.parseString(DATA).getAsJsonObject();
        for (Map.Entry<String, JsonElement> kind : all.entrySet())
            for (JsonElement e : kind.getValue().getAsJsonArray()) db.put(kind.getKey(), e.getAsJsonObject());
        db.need("prize", "p1").addProperty("startDate", Store.later(-1));
        db.need("prize", "p1").addProperty("endDate", Store.later(30));
        for (JsonObject q : db.t("quest").values()) q.addProperty("endedAt", Store.later(365));
    }
}
