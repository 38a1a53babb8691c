/*
 * Upgrades an on-device Realm database one schema version at a time, from the version it was
 * written with to the current one. The single migrate method works on the schema through a
 * DynamicRealm and runs a chain of blocks, each guarded by the current value of oldVersion. A
 * block reshapes classes, copies data with transform callbacks or deletes rows, then raises
 * oldVersion by one so that the next block runs in the same call. A realm at version 0 therefore
 * passes through every block in order, while one at version 40 starts at the block for 40. Some
 * blocks also read app preferences and the file system through PrefsManager and FSManager, and the
 * first block uses createFeedItemBeat to copy a linked beat into a new row.
 */
package com.talrevan.db.migration;

import com.talrevan.datamanagers.FSManager;
import com.talrevan.datamanagers.PrefsManager;
import com.talrevan.models.MediaProcessing;
import com.talrevan.toolbox.logging.TalrevanLog;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.RealmList;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmResults;
import io.realm.RealmSchema;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.joda.time.DateTime;

/**
 * Implements Realm's RealmMigration callback. It keeps no fields, so all state lives in the
 * DynamicRealm passed in and in the local oldVersion counter.
 */
public class TalrevanRealmMigration implements RealmMigration {


    /**
     * Runs inside the write transaction Realm opens for a migration. Each block is gated only on
     * oldVersion, and newVersion appears only in the log line. The blocks are sequential if
     * statements rather than else-if, so incrementing oldVersion at the end of one block lets the
     * following block fire. A new step therefore has to be appended with the next number and has
     * to raise the counter for any step after it to run.
     */
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        TalrevanLog.addLog("Migration from " + oldVersion + " to " + newVersion);

        // The schema handle is shared by all blocks, so classes created or changed by an early
        // block are what later blocks look up with schema.get.
        RealmSchema schema = realm.getSchema();
        // Step 0 replaces the beat link on Keak and Battle with a link to a separate FeedItemBeat
        // copy. The new class is keyed by a string pk rather than by id, so copies made for
        // several objects that share one beat id can coexist.
        if (oldVersion == 0) {

            // Replace beat with FeedItemBeat in Keak & Battle

            RealmObjectSchema feedItemBeatSchema = schema.create("FeedItemBeat")
                    .addField("pk", String.class)
                    .addField("id", String.class)
                    .addField("title", String.class)
                    .addField("artist", String.class)
                    .addField("duration", int.class)
                    .addField("mediaUrl", String.class)
                    .addField("usageCount", int.class)
                    .addField("genre", String.class)
                    .addField("subGenre", String.class)
                    .addField("createdAt", Date.class)
                    .addField("updatedAt", Date.class)
                    .addPrimaryKey("pk");

            // Order matters in this chain. The new link field must exist before transform writes
            // to it, and transform must read beat before removeField drops it. transform visits
            // every Keak row, and rows with no beat keep a null feedItemBeat.
            schema.get("Keak")
                    .addRealmObjectField("feedItemBeat", feedItemBeatSchema)
                    .transform(obj -> {
                        DynamicRealmObject beat = obj.getObject("beat");
                        if (beat != null) {
                            // Each Keak gets its own new FeedItemBeat row, so two Keaks that link
                            // the same beat end up with two rows sharing one id.
                            obj.setObject("feedItemBeat", createFeedItemBeat(realm, beat));
                        }
                    })
                    .removeField("beat");

            // Applies the same move to every Battle row. The Battle copies are separate rows from
            // any made for Keaks, even when the beat is the same.
            schema.get("Battle")
                    .addRealmObjectField("feedItemBeat", feedItemBeatSchema)
                    .transform(obj -> {
                        DynamicRealmObject beat = obj.getObject("beat");
                        if (beat != null) {
                            obj.setObject("feedItemBeat", createFeedItemBeat(realm, beat));
                        }
                    })
                    .removeField("beat");

            // Cleanup old beats without id
            realm.where("Beat").isNull("id").findAll().deleteAllFromRealm();

            // Raising the counter here is what lets the step 1 block run next in the same call.
            oldVersion++;

        }

        // Step 1 only adds a nullable author link from Keak to the existing Profile class, so
        // existing Keaks get a null author.
        if (oldVersion == 1) {

            // Add Profile in Keak
            RealmObjectSchema profileSchema = schema.get("Profile");
            schema.get("Keak")
                    .addRealmObjectField("author", profileSchema);
            oldVersion++;

        }

        // Step 2 creates CustomBeat with id as its primary key, empties the battle-related classes
        // and links Keak to CustomBeat.
        if (oldVersion == 2) {

            // Add new CustomBeat class

            RealmObjectSchema customBeatSchema = schema.create("CustomBeat")
                    .addField("id", String.class)
                    .addField("mediaUri", String.class)
                    .addField("title", String.class)
                    .addField("artist", String.class)
                    .addField("duration", int.class)
                    .addPrimaryKey("id");

            // Clear battles
            realm.where("Battle").findAll().deleteAllFromRealm();
            realm.where("BattleParticipant").findAll().deleteAllFromRealm();
            // FeedItem rows are deleted along with the Battle and BattleParticipant rows, so all
            // three classes start empty after this step.
            realm.where("FeedItem").findAll().deleteAllFromRealm();
            // The primary key is declared after the deletes above. With the table empty, no
            // existing id can repeat or be null when the key is added.
            schema.get("BattleParticipant")
                    .addPrimaryKey("id");

            // Add customBeat to Keak
            schema.get("Keak")
                    .addRealmObjectField("customBeat", customBeatSchema);
            oldVersion++;

        }

        // Step 3 adds a boolean that would start as false on every existing profile. The transform
        // writes true to every existing ProfileBase instead, while profiles created later take
        // whatever value the app writes.
        if (oldVersion == 3) {

            // Add acceptsBattles to ProfileBase
            schema.get("ProfileBase")
                    .addField("acceptsBattles", boolean.class)
                    .transform(obj -> obj.setBoolean("acceptsBattles", true));

            oldVersion++;
        }

        // Step 4 adds retryCount as a non-null int, so existing MediaProcessing rows start at 0.
        if (oldVersion == 4) {

            // Add retryCount to MediaProcessing
            schema.get("MediaProcessing")
                    .addField("retryCount", int.class);

            oldVersion++;

        }

        // Step 5 is split across two blocks. This first one creates BeatCategory, clears all Beat
        // rows, adds category and order fields to Beat and creates BeatMaker. It leaves oldVersion
        // at 5, so the next block also runs before the counter moves to 6.
        if (oldVersion == 5) {

            // Add BeatCategory class

            schema.create("BeatCategory")
                    .addField("id", String.class)
                    .addField("parentId", String.class)
                    .addField("name", String.class)
                    .addField("pictureUrl", String.class)
                    .addField("displayOrder", int.class)
                    .addPrimaryKey("id");

            // Cleanup old beats
            realm.where("Beat").findAll().deleteAllFromRealm();

            // Beat was emptied just above, so no existing row needs a transform. The categoryIds
            // list and displayOrder only take values on rows created later.
            schema.get("Beat")
                    .addRealmListField("categoryIds", schema.get("RealmString"))
                    .addField("displayOrder", int.class);

            // BeatMaker uses id as its primary key and holds only name, picture and counts. Step
            // 14 removes this class again.
            schema.create("BeatMaker")
                    .addField("id", String.class)
                    .addField("name", String.class)
                    .addField("pictureUrl", String.class)
                    .addField("numberBeats", int.class)
                    .addField("numberKeaks", int.class)
                    .addPrimaryKey("id");

        }

        // This second half of step 5 is the block that raises the counter to 6.
        if (oldVersion == 5) {

            schema.get("MediaProcessing")
                    .addField("state", String.class);

            // The two new Keak strings start as null on existing rows.
            schema.get("Keak")
                    .addField("mediaProcessingId", String.class)
                    .addField("watermarkedMp4VideoUrl", String.class);

            oldVersion++;
        }

        // Step 6 adds plain fields only and runs no transform. Existing rows keep the defaults:
        // null for the strings and false for the boolean.
        if (oldVersion == 6) {

            schema.get("Keak")
                    .addField("thumbnailId", String.class);

            schema.get("BattleEngage")
                    .addField("id", String.class);

            schema.get("MediaProcessing")
                    .addField("isConvertBattleToKeak", boolean.class)
                    .addField("thumbnailPath", String.class);

            oldVersion++;

        }

        // Step 7 creates QueuedAction keyed by id. Step 10 later adds secondaryContentId to it.
        if (oldVersion == 7) {
            schema.create("QueuedAction")
                    .addField("id", String.class)
                    .addField("action", String.class)
                    .addField("contentId", String.class)
                    .addPrimaryKey("id");

            oldVersion++;
        }

        // Step 8 splits MediaProcessing into MediaProcessingKeak and MediaProcessingBattle and
        // copies each existing row into one of them. It then deletes MediaProcessing and clears
        // the Battle, BattleParticipant, FeedItem and Keak data.
        if (oldVersion == 8) {

            // Add mpKeak to Notif

            schema.get("Notif")
                    .addField("mpKeak", boolean.class);

            // Replace MediaProcessing with Keak & Battle versions

            schema.create("MediaProcessingKeak")
                    .addField("Id", String.class)
                    .addField("state", String.class)
                    .addField("thumbnailPath", String.class)
                    .addField("beatId", String.class)
                    .addField("mediaId", String.class)
                    .addField("thumbnailId", String.class)
                    .addField("isAudio", boolean.class)
                    .addField("videoEffectId", String.class)
                    .addField("audioEffectId", String.class)
                    .addField("title", String.class)
                    .addField("description", String.class)
                    .addRealmObjectField("publishAfterProcessing", schema.get("PublishAfterProcessing"))
                    .addRealmObjectField("customBeat", schema.get("CustomBeat"))
                    .addField("createdAt", String.class)
                    .addField("retryCount", int.class)
                    .addField("audioEffectVolume", float.class)
                    .addPrimaryKey("Id");

            // The battle variant repeats every field of the Keak variant and adds battleId,
            // isResponse, targetUserIds and convertBattleToKeak. Both variants use Id, with a
            // capital I, as their primary key.
            schema.create("MediaProcessingBattle")
                    .addField("Id", String.class)
                    .addField("state", String.class)
                    .addField("thumbnailPath", String.class)
                    .addField("beatId", String.class)
                    .addField("mediaId", String.class)
                    .addField("thumbnailId", String.class)
                    .addField("isAudio", boolean.class)
                    .addField("videoEffectId", String.class)
                    .addField("audioEffectId", String.class)
                    .addField("title", String.class)
                    .addField("description", String.class)
                    .addRealmObjectField("publishAfterProcessing", schema.get("PublishAfterProcessing"))
                    .addRealmObjectField("customBeat", schema.get("CustomBeat"))
                    .addField("createdAt", String.class)
                    .addField("retryCount", int.class)
                    .addField("audioEffectVolume", float.class)
                    .addField("battleId", String.class)
                    .addField("isResponse", boolean.class)
                    .addRealmListField("targetUserIds", schema.get("RealmString"))
                    .addField("convertBattleToKeak", boolean.class)
                    .addPrimaryKey("Id");

            // The transform reads each old row and its linked keak or battleEngage objects. It
            // therefore must run before schema.remove drops MediaProcessing and before the Keak
            // rows are deleted below.
            schema.get("MediaProcessing")
                    .transform(obj -> {
                        // isBattleKeak chooses the target class: false copies the row into
                        // MediaProcessingKeak and true copies it into MediaProcessingBattle.
                        if (!obj.getBoolean("isBattleKeak")) {
                            // The old contentId becomes the primary key of the new row. contentId
                            // values must be distinct across MediaProcessing rows, because
                            // createObject fails on a primary key that already exists.
                            DynamicRealmObject mp = realm.createObject("MediaProcessingKeak", obj.getString("contentId"));
                            // Every migrated item restarts in the PENDING state, whatever state
                            // the old row had.
                            mp.set("state", MediaProcessing.State.PENDING.toString());
                            mp.set("thumbnailPath", obj.getString("thumbnailPath"));
                            // In this branch every content field comes from the linked keak
                            // object. Only thumbnailPath comes from the MediaProcessing row
                            // itself.
                            mp.set("beatId", obj.getObject("keak").getString("beatId"));
                            mp.set("mediaId", obj.getObject("keak").getString("mediaId"));
                            mp.set("thumbnailId", obj.getObject("keak").getString("thumbnailId"));
                            mp.set("isAudio", obj.getObject("keak").getBoolean("isAudio"));
                            mp.set("videoEffectId", obj.getObject("keak").getString("videoEffectId"));
                            mp.set("audioEffectId", obj.getObject("keak").getString("audioEffectId"));
                            mp.set("title", obj.getObject("keak").getString("title"));
                            mp.set("description", obj.getObject("keak").getString("description"));
                            mp.set("publishAfterProcessing", obj.getObject("keak").getObject("publishAfterProcessing"));
                            mp.set("videoEffectId", obj.getObject("keak").getString("videoEffectId"));
                            mp.set("customBeat", obj.getObject("keak").getObject("customBeat"));
                            mp.set("audioEffectVolume", obj.getObject("keak").getFloat("audioEffectVolume"));

                        } else {
                            // Battle rows take most content fields from the linked battleEngage
                            // object. thumbnailId, publishAfterProcessing, customBeat and
                            // audioEffectVolume are read from the linked keak, and battleId,
                            // isResponseKeak and isConvertBattleToKeak from the row itself.
                            DynamicRealmObject mp = realm.createObject("MediaProcessingBattle", obj.getString("contentId"));
                            mp.set("state", MediaProcessing.State.PENDING.toString());
                            mp.set("thumbnailPath", obj.getString("thumbnailPath"));
                            mp.set("beatId", obj.getObject("battleEngage").getString("beatId"));
                            mp.set("mediaId", obj.getObject("battleEngage").getString("mediaId"));
                            mp.set("thumbnailId", obj.getObject("keak").getString("thumbnailId"));
                            mp.set("isAudio", obj.getObject("battleEngage").getBoolean("isAudio"));
                            mp.set("videoEffectId", obj.getObject("battleEngage").getString("videoEffectId"));
                            mp.set("audioEffectId", obj.getObject("battleEngage").getString("audioEffectId"));
                            mp.set("title", obj.getObject("battleEngage").getString("title"));
                            mp.set("description", obj.getObject("battleEngage").getString("description"));
                            mp.set("publishAfterProcessing", obj.getObject("keak").getObject("publishAfterProcessing"));
                            mp.set("customBeat", obj.getObject("keak").getObject("customBeat"));
                            mp.set("audioEffectVolume", obj.getObject("keak").getFloat("audioEffectVolume"));
                            mp.set("battleId", obj.getString("battleId"));
                            mp.set("isResponse", obj.getBoolean("isResponseKeak"));
                            // The list of target users from battleEngage is assigned to the new
                            // row.
                            mp.set("targetUserIds", obj.getObject("battleEngage").getList("targetUserIds"));
                            mp.set("convertBattleToKeak", obj.getBoolean("isConvertBattleToKeak"));
                        }
                    });

            // Removing the class also removes its rows. This happens only after the transform has
            // read all of them.
            schema.remove("MediaProcessing");

            // Clear battles
            realm.where("Battle").findAll().deleteAllFromRealm();
            realm.where("BattleParticipant").findAll().deleteAllFromRealm();
            realm.where("FeedItem").findAll().deleteAllFromRealm();

            // Clear Keaks
            realm.where("Keak").findAll().deleteAllFromRealm();

            oldVersion++;
        }

        // Step 9 creates NotificationMetaData and gives Notif a formatData string list, a metaData
        // link and an isLocal flag. Existing notifications get an empty list, a null metaData and
        // false.
        if (oldVersion == 9) {

            // Add NotificationMetaData & formatData list
            RealmObjectSchema notificationMetaDataSchema = schema.create("NotificationMetaData")
                    .addField("id", String.class)
                    .addField("commentId", String.class)
                    .addField("keakId", String.class)
                    .addField("battleId", String.class)
                    .addField("userId", String.class)
                    .addField("notificationType", String.class)
                    .addField("pictureUrl", String.class)
                    .addField("thumbnailUrl", String.class)
                    .addField("respondUntil", String.class)
                    .addPrimaryKey("id");

            schema.get("Notif")
                    .addRealmListField("formatData", schema.get("RealmString"))
                    .addRealmObjectField("metaData", notificationMetaDataSchema)
                    .addField("isLocal", boolean.class);

            oldVersion++;

        }

        // Step 10 adds a nullable secondaryContentId to QueuedAction.
        if (oldVersion == 10) {

            // Add secondaryContentId to QueuedAction
            schema.get("QueuedAction")
                    .addField("secondaryContentId", String.class);

            oldVersion++;

        }

        // Step 11 adds hasBlockedMe, which starts as false on every existing Relationships row.
        if (oldVersion == 11) {

            // Add hasBlockedMe to Relationships
            schema.get("Relationships")
                    .addField("hasBlockedMe", boolean.class);

            oldVersion++;

        }

        // Step 12 adds comment to the media processing classes and moves three Notif fields onto
        // the linked metaData object.
        if (oldVersion == 12) {

            // Add comment to MediaProcessing classes
            schema.get("MediaProcessingBattle")
                    .addField("comment", String.class);
            schema.get("MediaProcessingKeak")
                    .addField("comment", String.class);
            schema.get("MediaProcessingWordChallenge")
                    .addField("comment", String.class);

            // Update NotificationMetaData - adding conversationId, senderId & battleId and removing targetId
            schema.get("NotificationMetaData")
                    .addField("conversationId", String.class)
                    .addField("senderId", String.class);

            // Each transform copies one Notif field into metaData before the matching removeField
            // deletes it, so the three pairs must stay in this order. A Notif without metaData, or
            // with a null value, loses that value. targetId lands in the new senderId field, so a
            // notification with targetId u1 ends with metaData.senderId set to u1.
            schema.get("Notif")
                    .transform(obj -> {
                        DynamicRealmObject metaData = obj.getObject("metaData");
                        if (metaData != null && !obj.isNull("conversationId")) {
                            metaData.setString("conversationId", obj.getString("conversationId"));
                        }
                    })
                    .removeField("conversationId")
                    .transform(obj -> {
                        DynamicRealmObject metaData = obj.getObject("metaData");
                        if (metaData != null && !obj.isNull("battleId")) {
                            // battleId has existed on NotificationMetaData since step 9, so only
                            // conversationId and senderId had to be added above.
                            metaData.setString("battleId", obj.getString("battleId"));
                        }
                    })
                    .removeField("battleId")
                    .transform(obj -> {
                        DynamicRealmObject metaData = obj.getObject("metaData");
                        if (metaData != null && !obj.isNull("targetId")) {
                            metaData.setString("senderId", obj.getString("targetId"));
                        }
                    })
                    .removeField("targetId");

            oldVersion++;

        }

        // Step 13 creates the chat classes: Conversation keyed by conversationId, and Message
        // keyed by messageId with a sender link to Profile. lastUpdated, lastRead and timeStamp
        // are stored as longs.
        if (oldVersion == 13) {

            // Add conversation and message database
            schema.create("Conversation")
                    .addField("conversationId", String.class)
                    .addField("name", String.class)
                    .addField("official", boolean.class)
                    .addField("pictureUrl", String.class)
                    .addField("blocked", boolean.class)
                    .addField("lastUpdated", long.class)
                    .addField("lastRead", long.class)
                    .addField("lastSenderUid", String.class)
                    .addField("lastMessage", String.class)
                    .addField("lastMessageType", String.class)
                    .addField("online", boolean.class)
                    .addPrimaryKey("conversationId");

            schema.create("Message")
                    .addField("messageId", String.class)
                    .addField("conversationId", String.class)
                    .addRealmObjectField("sender", schema.get("Profile"))
                    .addField("message", String.class)
                    .addField("timeStamp", long.class)
                    .addField("type", String.class)
                    .addField("mediaUrl", String.class)
                    .addField("mediaDurationInMillis", long.class)
                    .addField("isSender", boolean.class)
                    .addField("isHeader", boolean.class)
                    .addField("isProcessing", boolean.class)
                    .addPrimaryKey("messageId");

            oldVersion++;
        }

        // Step 14 removes the BeatMaker class from step 5. Each BeatCategory is instead linked to
        // a Profile as its beatMaker, and two long totals are added that start at 0.
        if (oldVersion == 14) {

            // Add total content data to album objects
            schema.remove("BeatMaker");
            schema.get("BeatCategory")
                    .addField("totalBeats", long.class)
                    .addField("totalContent", long.class)
                    .addRealmObjectField("beatMaker", schema.get("Profile"));

            oldVersion++;

        }

        // Step 15 adds the same kind of Profile link to Beat.
        if (oldVersion == 15) {

            // Add beat maker to beats
            schema.get("Beat")
                    .addRealmObjectField("beatMaker", schema.get("Profile"));

            oldVersion++;

        }

        // Step 16 changes Notif.createdAt from a string to a long in four moves, since a field's
        // type cannot be changed in place: add a temporary long, fill it, drop the string, then
        // rename the temporary field to the old name. Joda's DateTime.parse reads the ISO-8601
        // text and getMillis gives milliseconds since the epoch, so a text naming the epoch
        // instant becomes 0.
        if (oldVersion == 16) {

            // add feed

            schema.get("Notif")
                    .addField("createdAtTmp", long.class)
                    .transform(i -> i.setLong("createdAtTmp", DateTime.parse(i.getString("createdAt")).getMillis()))
                    .removeField("createdAt")
                    .renameField("createdAtTmp", "createdAt");

            // FeedItem gets two nullable strings, section and relevance.
            schema.get("FeedItem")
                    .addField("section", String.class)
                    .addField("relevance", String.class);

            oldVersion++;
        }

        // Step 17 changes no schema. It only resets a preference flag through PrefsManager, so its
        // effect lies outside the database.
        if (oldVersion == 17) {

            // Force the bundled realm to be loaded again

            PrefsManager.setBundledRealmLoaded(false);

            oldVersion++;
        }

        // Step 18 drops FeedItem and FeedItemContent together with all their rows, and adds string
        // fields to ProfileBase and Notif.
        if (oldVersion == 18) {

            // Change notifications

            schema.get("ProfileBase")
                    .addField("smallPictureUrl", String.class);

            schema.remove("FeedItem");
            schema.remove("FeedItemContent");

            schema.get("Notif")
                    .addField("title", String.class);

            oldVersion++;
        }

        // Step 19 renames the field only when it is present, because renameField on a missing
        // field throws. A NotificationMetaData without deeplink passes through unchanged.
        if (oldVersion == 19) {

            // deeplink renamed to notificationDeeplink

            if (schema.get("NotificationMetaData").hasField("deeplink")) {
                schema.get("NotificationMetaData")
                        .renameField("deeplink", "notificationDeeplink");
            }

            oldVersion++;
        }

        // Step 20 adds a roles list to Profile, two counts to ProfileStats, a stats link from
        // ProfileBase and an isBeatMaker flag on Conversation. On existing rows these start empty,
        // at zero, null or false.
        if (oldVersion == 20) {

            // Update profile data

            schema.get("Profile")
                    .addRealmListField("roles", schema.get("RealmString"));

            schema.get("ProfileStats")
                    .addField("beatCount", int.class)
                    .addField("beatCategoryCount", int.class);

            schema.get("ProfileBase")
                    .addRealmObjectField("stats", schema.get("ProfileStats"));

            schema.get("Conversation")
                    .addField("isBeatMaker", boolean.class);

            oldVersion++;
        }

        // Step 21 rebuilds FeedItemBeat so that it is keyed by id instead of pk.
        if (oldVersion == 21) {

            // Clean feed item beat

            realm.where("FeedItemBeat").findAll().deleteAllFromRealm();
            // All FeedItemBeat rows are deleted first, because rows made at step 0 can share one
            // id. With the table empty, the primary key can move from pk to id, and pk is removed
            // only after the key has moved.
            schema.get("FeedItemBeat").removePrimaryKey();
            schema.get("FeedItemBeat").addPrimaryKey("id");
            schema.get("FeedItemBeat").removeField("pk");

            schema.get("MediaProcessingKeak")
                    .addField("contentType", String.class);
            schema.get("MediaProcessingBattle")
                    .addField("contentType", String.class);
            schema.get("MediaProcessingWordChallenge")
                    .addField("contentType", String.class);

            // ContentView has no primary key, and step 26 removes it again.
            schema.create("ContentView")
                    .addField("viewId", String.class)
                    .addField("progress", int.class);

            oldVersion++;
        }

        // Step 22 changes several classes at once and ends by removing Notif and
        // NotificationMetaData along with all notification rows.
        if (oldVersion == 22) {

            // Beat maker & prize money & Feed upgrade

            schema.get("FeedItemBeat")
                    .addField("pictureUrl", String.class)
                    .addRealmObjectField("beatMaker", schema.get("Profile"));

            schema.get("ProfileBase")
                    .addField("phoneNumberSet", boolean.class)
                    .transform(i -> i.setBoolean("phoneNumberSet", false));

            schema.get("MediaProcessingKeak")
                    .addField("prizeMoneyId", String.class);
            schema.get("MediaProcessingBattle")
                    .addField("prizeMoneyId", String.class);

            schema.get("KeakStats")
                    .addField("prizeMoneyVoteCount", int.class);

            // Keak loses authorId, but the Keak.author link from step 1 stays.
            schema.get("Keak")
                    .removeField("authorId");

            // Remove notifications
            schema.remove("Notif");
            schema.remove("NotificationMetaData");

            oldVersion++;
        }

        // Step 23 adds two ProfileStats fields that start at 0 and false.
        if (oldVersion == 23) {

            // add prize money participation & wins to stats.

            schema.get("ProfileStats")
                    .addField("prizeMoneyParticipationCount", int.class)
                    .addField("prizeMoneyWinner", boolean.class);

            oldVersion++;
        }

        // Step 24 adds latency as a non-null int to each media processing class, plus a Beat link
        // on the battle and word challenge variants. The Keak variant receives its Beat link at
        // step 26.
        if (oldVersion == 24) {

            // add latency

            schema.get("MediaProcessingKeak").addField("latency", int.class);
            schema.get("MediaProcessingBattle").addRealmObjectField("beat", schema.get("Beat")).addField("latency", int.class);
            schema.get("MediaProcessingWordChallenge").addRealmObjectField("beat", schema.get("Beat")).addField("latency", int.class);

            oldVersion++;
        }

        // Step 25 adds a nullable pendingUntil string to Battle.
        if (oldVersion == 25) {

            schema.get("Battle")
                    .addField("pendingUntil", String.class);

            oldVersion++;
        }

        // Step 26 adds Beat.liked, replaces ContentView with a new Event class keyed by a long
        // eventId, links MediaProcessingKeak to Beat and gives PublishAfterProcessing a primary
        // key.
        if (oldVersion == 26) {

            schema.get("Beat")
                    .addField("liked", boolean.class);

            schema.remove("ContentView");

            schema.create("Event")
                    .addField("eventId", long.class)
                    .addField("name", String.class)
                    .addField("data", String.class)
                    .addPrimaryKey("eventId");

            schema.get("MediaProcessingKeak")
                    .addRealmObjectField("beat", schema.get("Beat"));

            // The transform fills Id with a fresh random UUID for each existing row before
            // addPrimaryKey runs. Primary key values must be unique, so the key could not be added
            // over rows whose Id values were all null.
            schema.get("PublishAfterProcessing")
                    .addField("Id", String.class)
                    .transform(obj -> obj.setString("Id", UUID.randomUUID().toString()))
                    .addPrimaryKey("Id");

            oldVersion++;
        }

        // Step 27 needs no schema change. The block only advances the counter so that step 28
        // runs.
        if (oldVersion == 27) {

            oldVersion++;
        }

        // Step 28 adds lyrics and voice-only fields to all three media processing variants. It
        // also adds a notification subscription flag, social link fields, a small picture URL and
        // a locale.
        if (oldVersion == 28) {

            // Lyrics & voice only beat
            schema.get("MediaProcessingKeak")
                    .addField("lyrics", String.class)
                    .addField("voiceOnlyMediaId", String.class);
            schema.get("MediaProcessingBattle")
                    .addField("lyrics", String.class)
                    .addField("voiceOnlyMediaId", String.class);
            schema.get("MediaProcessingWordChallenge")
                    .addField("lyrics", String.class)
                    .addField("voiceOnlyMediaId", String.class);

            schema.get("Relationships")
                    .addField("subscribedToNotifications", boolean.class);

            schema.get("SocialLinks")
                    .addField("soundcloud", String.class)
                    .addField("spotify", String.class)
                    .addField("appleMusic", String.class);

            schema.get("Conversation")
                    .addField("pictureSmallUrl", String.class);

            schema.get("ProfileBase")
                    .addField("locale", String.class);

            // The field is added only when it is missing, because step 26 already adds Beat.liked
            // and addField throws on a field that exists.
            if (!schema.get("Beat").hasField("liked")) {
                schema.get("Beat")
                        .addField("liked", boolean.class);
            }

            oldVersion++;
        }

        // Step 29 is also a pass-through that only raises the counter.
        if (oldVersion == 29) {

            oldVersion++;
        }

        // Step 30 replaces Beat's genre and subGenre strings with a genres list of RealmString.
        // Existing values are not copied, so every Beat starts with an empty genres list.
        if (oldVersion == 30) {

            schema.get("Beat")
                    .addRealmListField("genres", schema.get("RealmString"))
                    .removeField("genre")
                    .removeField("subGenre");

            oldVersion++;
        }

        // Boolean.class is the boxed type, so postOnInstagram is nullable and existing rows hold
        // null rather than false.
        if (oldVersion == 31) {

            schema.get("PublishAfterProcessing")
                    .addField("postOnInstagram", Boolean.class);

            oldVersion++;
        }

        // Step 32 adds a slug to ProfileBase and the same five fields to each media processing
        // variant, all starting at 0 or null.
        if (oldVersion == 32) {

            schema.get("ProfileBase").addField("slug", String.class);

            schema.get("MediaProcessingKeak").addField("beatVolume", int.class)
                    .addField("voiceVolume", int.class)
                    .addField("hashtag", String.class)
                    .addField("duration", int.class)
                    .addField("retryRecordCount", int.class);

            schema.get("MediaProcessingBattle").addField("beatVolume", int.class)
                    .addField("voiceVolume", int.class)
                    .addField("hashtag", String.class)
                    .addField("duration", int.class)
                    .addField("retryRecordCount", int.class);

            schema.get("MediaProcessingWordChallenge").addField("beatVolume", int.class)
                    .addField("voiceVolume", int.class)
                    .addField("hashtag", String.class)
                    .addField("duration", int.class)
                    .addField("retryRecordCount", int.class);

            oldVersion++;
        }

        // Step 33 adds a createdAt string to ProfileBase and three counters to ProfileStats.
        if (oldVersion == 33) {

            schema.get("ProfileBase").addField("createdAt", String.class);

            schema.get("ProfileStats").addField("sessionCount", int.class);

            schema.get("ProfileStats").addField("likeGivenCount", int.class);

            schema.get("ProfileStats").addField("beatListenedCount", int.class);

            oldVersion++;
        }

        // Step 34 adds an empty activatedAbTests list of RealmString to every profile.
        if (oldVersion == 34) {

            schema.get("ProfileBase").addRealmListField("activatedAbTests", schema.get("RealmString"));

            oldVersion++;
        }

        // Step 35 deletes pending items whose output file is gone. It then records the current
        // user as owner of the remaining items and moves pending ones to PUBLISH_LATER.
        if (oldVersion == 35) {

            schema.get("ProfileStats").addField("beatUsageThisMonth", int.class);

            schema.get("ProfileStats").addField("overallBeatUsage", int.class);

            // Delete pending videos whose final video file doesn't exist
            RealmResults<DynamicRealmObject> keakPendingVideos = realm.where("MediaProcessingKeak")
                    .equalTo("state", MediaProcessing.State.PENDING.toString()).findAll();
            // FSManager maps each item Id to its final video file, and a PENDING item is deleted
            // when that file is absent. With two PENDING items where only the first has its file,
            // the first stays and moves to PUBLISH_LATER in the transform below, and the second is
            // deleted.
            for (DynamicRealmObject keakPendingVideo : keakPendingVideos) {
                File file = FSManager.getFinalVideoFile(keakPendingVideo.getString("Id"));
                if (!file.exists()) {
                    keakPendingVideo.deleteFromRealm();
                }
            }
            // The deletion runs before this transform, so the transform sees only the rows that
            // remain. Each of them gets the same ownerId from PrefsManager. Both PENDING and
            // PENDING_START become PUBLISH_LATER, and other states are left as they are.
            // PENDING_START rows are not checked for a file.
            schema.get("MediaProcessingKeak").addField("ownerId", String.class).transform(obj -> {
                // Existing items belong to the current user
                obj.set("ownerId", PrefsManager.getTalrevanUserId());

                // Pending items are moved to publish later
                String state = obj.getString("state");
                if (MediaProcessing.State.PENDING.toString().equals(state)) {
                    obj.set("state", MediaProcessing.State.PUBLISH_LATER.toString());
                } else if (MediaProcessing.State.PENDING_START.toString().equals(state)) {
                    obj.set("state", MediaProcessing.State.PUBLISH_LATER.toString());
                }
            });

            // Battle items get the same treatment as Keak items: pending ones without a final
            // video file are deleted first.
            RealmResults<DynamicRealmObject> pendingBattleVideos = realm.where("MediaProcessingBattle")
                    .equalTo("state", MediaProcessing.State.PENDING.toString()).findAll();
            for (DynamicRealmObject battleVideo : pendingBattleVideos) {
                File file = FSManager.getFinalVideoFile(battleVideo.getString("Id"));
                if (!file.exists()) {
                    battleVideo.deleteFromRealm();
                }
            }
            // Applies the same ownership and state rewrite as for MediaProcessingKeak.
            schema.get("MediaProcessingBattle").addField("ownerId", String.class).transform(obj -> {
                // Existing items belong to the current user
                obj.set("ownerId", PrefsManager.getTalrevanUserId());

                // Pending items are moved to publish later
                String state = obj.getString("state");
                if (MediaProcessing.State.PENDING.toString().equals(state)) {
                    obj.set("state", MediaProcessing.State.PUBLISH_LATER.toString());
                } else if (MediaProcessing.State.PENDING_START.toString().equals(state)) {
                    obj.set("state", MediaProcessing.State.PUBLISH_LATER.toString());
                }
            });

            // The word challenge variant only gains the field, so its existing rows keep a null
            // ownerId and their current state.
            schema.get("MediaProcessingWordChallenge").addField("ownerId", String.class);

            oldVersion++;
        }

        // Step 36 adds poster fields to Beat and removes DeviceLatency and Shader together with
        // their rows.
        if (oldVersion == 36) {

            schema.get("Beat").addField("posterUrl", String.class)
                    .addField("posterVariantsAvailable", boolean.class);

            schema.remove("DeviceLatency");
            schema.remove("Shader");

            oldVersion++;
        }

        // Step 37 adds bpm and ownerId strings to Beat.
        if (oldVersion == 37) {

            schema.get("Beat").addField("bpm", String.class)
                    .addField("ownerId", String.class);

            oldVersion++;
        }

        // Step 38 creates BeatStats inline, inside the call that links it, so the class exists
        // before Beat.stats points at it. The chain then continues on the Beat schema returned by
        // addRealmObjectField.
        if (oldVersion == 38) {

            schema.get("Beat").addRealmObjectField("stats", schema.create("BeatStats")
                    .addField("keakCount", int.class)
                    .addField("likeCount", int.class)
                    .addField("listeningCount", int.class))
            .addField("dominantColor", String.class)
            .addField("genre", String.class);

            oldVersion++;
        }

        // Step 39 adds Beat.status, recreates FeedItemBeat only when it is absent and removes
        // MediaProcessingWordChallenge.
        if (oldVersion == 39) {

            schema.get("Beat").addField("status", String.class);

            // The guard keeps an existing FeedItemBeat, keyed by id since step 21, together with
            // its rows. create would throw on a class name that already exists.
            if (!schema.contains("FeedItemBeat")) {
                schema.create("FeedItemBeat")
                        .addField("id", String.class)
                        .addField("title", String.class)
                        .addField("artist", String.class)
                        .addField("pictureUrl", String.class)
                        .addField("duration", int.class)
                        .addField("mediaUrl", String.class)
                        .addField("usageCount", int.class)
                        .addRealmObjectField("beatMaker", schema.get("Profile"))
                        .addField("liked", boolean.class)
                        .addField("posterUrl", String.class)
                        .addField("posterVariantsAvailable", boolean.class)
                        .addField("createdAt", Date.class)
                        .addField("updatedAt", Date.class)
                        .addField("status", String.class)
                        .addPrimaryKey("id");
            }
            schema.remove("MediaProcessingWordChallenge");

            oldVersion++;
        }

        // Step 40 adds a sharing flag and a keakId to MediaProcessingKeak.
        if (oldVersion == 40) {

            schema.get("MediaProcessingKeak")
                    .addField("isSharing", boolean.class)
                    .addField("keakId", String.class);

            oldVersion++;
        }

        // Step 41 creates the track upload classes. BeatGenre and TrackUser come first because
        // UploadTrack and TrackCollection hold lists of them, and neither of those two has a
        // primary key.
        if (oldVersion == 41) {

            schema.create("BeatGenre")
                    .addField("id", String.class)
                    .addField("name", String.class)
                    .addField("backgroundUrl", String.class)
                    .addField("iconUrl", String.class)
                    .addField("usageCount", int.class)
                    .addField("isSelected", boolean.class);

            schema.create("TrackUser")
                    .addField("type", String.class)
                    .addField("text", String.class)
                    .addRealmObjectField("user", schema.get("Profile"));

            schema.create("UploadTrack")
                    .addField("jobId", int.class)
                    .addField("id", String.class)
                    .addField("trackCollectionId", String.class)
                    .addField("trackType", String.class)
                    .addField("title", String.class)
                    .addField("year", int.class)
                    .addField("mediaId", String.class)
                    .addField("mediaFilePath", String.class)
                    .addField("thumbnailFilePath", String.class)
                    .addField("keakId", String.class)
                    .addField("order", int.class)
                    .addField("uploadProgress", float.class)
                    .addField("uploadState", String.class)
                    .addRealmListField("beatmakers", schema.get("TrackUser"))
                    .addRealmListField("featurings", schema.get("TrackUser"))
                    .addPrimaryKey("id");

            schema.create("TrackCollection")
                    .addField("id", String.class)
                    .addField("ownerId", String.class)
                    .addField("category", String.class)
                    .addField("name", String.class)
                    .addField("year", int.class)
                    .addRealmListField("genres", schema.get("BeatGenre"))
                    .addField("label", String.class)
                    .addField("copyright", String.class)
                    .addField("displayOrder", int.class)
                    .addField("createdAt", String.class)
                    .addRealmObjectField("owner", schema.get("Profile"))
                    .addField("pictureUrl", String.class)
                    .addField("trackCount", int.class)
                    .addField("lastPictureUpdatedAt", String.class)
                    .addPrimaryKey("id");

            // MediaProcessingClip follows the Id primary key pattern of the other media processing
            // classes. Step 42 adds its publishAfterProcessing link.
            schema.create("MediaProcessingClip")
                    .addField("Id", String.class)
                    .addField("state", String.class)
                    .addField("thumbnailPath", String.class)
                    .addField("mediaId", String.class)
                    .addField("thumbnailId", String.class)
                    .addField("title", String.class)
                    .addField("comment", String.class)
                    .addRealmObjectField("customBeat", schema.get("CustomBeat"))
                    .addField("contentType", String.class)
                    .addField("ownerId", String.class)
                    .addField("description", String.class)
                    .addField("isSharing", boolean.class)
                    .addPrimaryKey("Id");

            oldVersion++;
        }

        // Step 42 adds publishAfterProcessing to MediaProcessingClip, building the whole class
        // when schema.get returns null for it. It also creates a Mention class that the Keak and
        // Battle variants use as a list.
        if (oldVersion == 42) {

            RealmObjectSchema clipSchema = schema.get("MediaProcessingClip");
            if (clipSchema != null) {
                // When the class exists, only the missing link is added. The else branch builds
                // the same fields as step 41 together with the link.
                clipSchema.addRealmObjectField("publishAfterProcessing", schema.get("PublishAfterProcessing"));
            } else {
                // Create the class when it doesn't exist
                schema.create("MediaProcessingClip")
                        .addField("Id", String.class)
                        .addField("state", String.class)
                        .addField("thumbnailPath", String.class)
                        .addField("mediaId", String.class)
                        .addField("thumbnailId", String.class)
                        .addField("title", String.class)
                        .addField("comment", String.class)
                        .addField("description", String.class)
                        .addRealmObjectField("customBeat", schema.get("CustomBeat"))
                        .addField("contentType", String.class)
                        .addField("ownerId", String.class)
                        .addField("isSharing", boolean.class)
                        .addRealmObjectField("publishAfterProcessing", schema.get("PublishAfterProcessing"))
                        .addPrimaryKey("Id");
            }

            schema.get("ProfileStats")
                    .addField("lastImportedVideoUploadedAt", String.class);

            // Mention has no primary key. Its rows live inside the lists added below, so the class
            // is created before them.
            schema.create("Mention")
                    .addField("profileId", String.class)
                    .addField("name", String.class)
                    .addField("profilePicture", String.class)
                    .addField("length", int.class)
                    .addField("offset", int.class)
                    .addField("type", String.class);

            schema.get("MediaProcessingKeak")
                .addRealmListField("mentions", schema.get("Mention"));

            schema.get("MediaProcessingBattle")
                .addRealmListField("mentions", schema.get("Mention"));

            oldVersion++;
        }

        if (oldVersion == 43) {

            schema.get("Beat")
                .addField("slug", String.class);

            oldVersion++;
        }

        // Step 44 reshapes Conversation around a Profile link, adds roles to ProfileBase and
        // removes FeedItemBeat.
        if (oldVersion == 44) {

            schema.get("MediaProcessingClip")
                .addField("prizeMoneyId", String.class);

            // All Conversation rows are deleted before the display fields are dropped and the
            // profile link is added. This leaves no conversation that has lost its name and
            // picture while holding a null profile.
            realm.where("Conversation").findAll().deleteAllFromRealm();
            schema.get("Conversation")
                .addRealmObjectField("profile", schema.get("Profile"))
                .removeField("name")
                .removeField("official")
                .removeField("isBeatMaker")
                .removeField("pictureUrl")
                .removeField("pictureSmallUrl");

            // ProfileBase.roles is a different field from the Profile.roles added at step 20. Step
            // 57 removes the Profile one.
            schema.get("ProfileBase")
                .addRealmListField("roles", schema.get("RealmString"));

            schema.remove("FeedItemBeat");

            oldVersion++;
        }

        // Step 45 turns Beat.createdAt and updatedAt from Date into String by removing and
        // re-adding them. Existing values are not carried over, so both fields are null afterwards
        // on every Beat.
        if (oldVersion == 45) {
            schema.get("Beat")
                .addField("approvalStatus", String.class)
                .removeField("createdAt")
                .addField("createdAt", String.class)
                .removeField("updatedAt")
                .addField("updatedAt", String.class);

            schema.get("ProfileBase")
                .addField("dominantColor", String.class);

            schema.get("ProfileStats")
                .addField("pendingBeatCount", int.class);

            oldVersion++;
        }

        // Step 46 adds isDeleted, which starts as false on every profile.
        if (oldVersion == 46) {

            schema.get("ProfileBase")
                .addField("isDeleted", boolean.class);

            oldVersion++;
        }

        // Step 47 creates BeatMood keyed by id and links it from Beat as a list. It also adds
        // thumbnail and progress fields to three media processing classes and removes Publisher.
        if (oldVersion == 47) {

            RealmObjectSchema beatMoodSchema = schema.create("BeatMood")
                .addField("id", String.class)
                .addField("name", String.class)
                .addField("createdAt", String.class)
                .addField("updatedAt", String.class)
                .addField("isSelected", boolean.class)
                .addPrimaryKey("id");

            schema.get("Beat")
                .addRealmListField("beatMoods", beatMoodSchema);

            schema.get("MediaProcessingKeak")
                .addField("keepOriginalThumbnail", boolean.class)
                .addField("progress", int.class);

            schema.get("MediaProcessingBattle")
                .addField("keepOriginalThumbnail", boolean.class)
                .addField("progress", int.class);

            schema.get("MediaProcessingClip")
                .addField("keepOriginalThumbnail", boolean.class)
                .addField("progress", int.class);

            schema.remove("Publisher");

            oldVersion++;
        }

        // Step 48 adds localVideoPath to each media processing class and a logUploadRequested flag
        // to ProfileBase.
        if (oldVersion == 48) {

            schema.get("MediaProcessingKeak")
                .addField("localVideoPath", String.class);

            schema.get("MediaProcessingBattle")
                .addField("localVideoPath", String.class);

            schema.get("MediaProcessingClip")
                .addField("localVideoPath", String.class);

            schema.get("ProfileBase")
                .addField("logUploadRequested", boolean.class);

            oldVersion++;
        }

        // Step 49 adds mediaId and isProcessing to Beat.
        if (oldVersion == 49) {

            schema.get("Beat")
                .addField("mediaId", String.class)
                .addField("isProcessing", boolean.class);

            oldVersion++;
        }

        // Step 50 marks four string fields each of BeatGenre and BeatMood as required, so they no
        // longer accept null.
        if (oldVersion == 50) {

            schema.get("BeatGenre")
                .setRequired("id", true)
                .setRequired("name", true)
                .setRequired("backgroundUrl", true)
                .setRequired("iconUrl", true);

            schema.get("BeatMood")
                .setRequired("id", true)
                .setRequired("name", true)
                .setRequired("createdAt", true)
                .setRequired("updatedAt", true);

            oldVersion++;
        }

        // Step 51 removes lastImportedVideoUploadedAt, which step 42 added to ProfileStats.
        if (oldVersion == 51) {

            schema.get("ProfileStats")
                .removeField("lastImportedVideoUploadedAt");

            oldVersion++;
        }

        // Step 52 adds a nullable bucketNumber string to ProfileBase.
        if (oldVersion == 52) {

            schema.get("ProfileBase")
                    .addField("bucketNumber", String.class);

            oldVersion++;
        }

        // Step 53 adds beatBoughtCount, which starts at 0.
        if (oldVersion == 53) {

            schema.get("ProfileStats")
                    .addField("beatBoughtCount", int.class);

            oldVersion++;
        }

        // Step 54 adds privacyStatus to the Keak and Clip variants but not to the Battle one.
        if (oldVersion == 54) {

            schema.get("MediaProcessingKeak")
                    .addField("privacyStatus", String.class);

            schema.get("MediaProcessingClip")
                    .addField("privacyStatus", String.class);

            oldVersion++;
        }

        // Step 55 removes the track classes from step 41. UploadTrack goes before TrackUser, whose
        // rows its lists point to, while BeatGenre stays until step 59.
        if (oldVersion == 55) {

            schema.remove("UploadTrack");
            schema.remove("TrackUser");
            schema.remove("TrackCollection");
            schema.get("ProfileBase")
                    .addField("contestWinner", int.class);

            oldVersion++;
        }

        // Step 56 adds boxed Integer fields, which are nullable, so highlight marks and errorCode
        // read as null on existing rows. Clip's duration is an int and starts at 0.
        if (oldVersion == 56) {

            schema.get("ProfileBase")
                    .addField("emailVerified", boolean.class)
                    .transform(it -> {
                        it.setBoolean("emailVerified", false);
                    })
                    .addField("affiliationToken", String.class);

            schema.get("MediaProcessingKeak")
                    .addField("highlightMarkinMilliseconds", Integer.class)
                    .addField("highlightMarkoutMilliseconds", Integer.class)
                    .addField("questId", String.class)
                    .addField("errorCode", Integer.class);

            schema.get("MediaProcessingBattle")
                    .addField("questId", String.class)
                    .addField("errorCode", Integer.class);

            schema.get("MediaProcessingClip")
                    .addField("highlightMarkinMilliseconds", Integer.class)
                    .addField("highlightMarkoutMilliseconds", Integer.class)
                    .addField("duration", int.class)
                    .addField("questId", String.class)
                    .addField("errorCode", Integer.class);

            oldVersion++;
        }

        // Step 57 removes roles from Profile. ProfileBase.roles from step 44 remains, and it is
        // the list that step 59 repoints.
        if (oldVersion == 57) {

            schema.get("Profile")
                    .removeField("roles");

            oldVersion++;
        }

        // Step 58 adds a tikTok link string to SocialLinks.
        if (oldVersion == 58) {

            schema.get("SocialLinks")
                .addField("tikTok", String.class);

            oldVersion++;
        }

        // Step 59 removes BattleEngage and the beat classes, keeping only each beat's artist and
        // title as strings on media processing rows. It also gives RealmString a primary key on
        // value and turns targetUserIds into a list of plain strings.
        if (oldVersion == 59) {

            schema.remove("BattleEngage");

            // Each transform copies the linked beat's artist and title into the new strings before
            // removeField drops the link. A null link or a null value leaves the new field null.
            schema.get("MediaProcessingKeak")
                .addField("beatArtist", String.class)
                .addField("beatTitle", String.class)
                .transform(it -> {
                    DynamicRealmObject beat = it.getObject("beat");
                    if (beat != null) {
                        if (!beat.isNull("artist")) {
                            it.setString("beatArtist", beat.getString("artist"));
                        }
                        if (!beat.isNull("title")) {
                            it.setString("beatTitle", beat.getString("title"));
                        }
                    }
                })
                .removeField("beat");

            // Applies the same copy to battle rows.
            schema.get("MediaProcessingBattle")
                .addField("beatArtist", String.class)
                .addField("beatTitle", String.class)
                .transform(it -> {
                    DynamicRealmObject beat = it.getObject("beat");
                    if (beat != null) {
                        if (!beat.isNull("artist")) {
                            it.setString("beatArtist", beat.getString("artist"));
                        }
                        if (!beat.isNull("title")) {
                            it.setString("beatTitle", beat.getString("title"));
                        }
                    }
                })
                .removeField("beat");

            schema.get("MediaProcessingClip")
                .addField("beatArtist", String.class)
                .addField("beatTitle", String.class);
            // The Clip class is created without a beat field at steps 41 and 42, and removeField
            // on a missing field throws, so the field is removed only when present.
            if (schema.get("MediaProcessingClip").hasField("beat")) {
                schema.get("MediaProcessingClip").removeField("beat");
            }

            // The beat link fields on the three media processing classes are dropped above, before
            // Beat itself is removed.
            schema.remove("Beat");
            schema.remove("BeatGenre");
            schema.remove("BeatMood");
            schema.remove("BeatStats");

            // Making "value" the primary key needs every existing RealmString value to be unique
            // and non-null. Rows that repeat a value, e.g. the same role on several profiles, are
            // merged first: the profile lists point at the first row of each value and the other
            // rows are deleted.
            Map<String, DynamicRealmObject> firstRows = new HashMap<>();
            // Worked case: rows R1, R2 and R3 with values a, b and a give firstRows of a to R1 and
            // b to R2, and repeatedRows of R3.
            List<DynamicRealmObject> repeatedRows = new ArrayList<>();
            // The map is filled in query order, so the first row found for a value is the one
            // kept.
            for (DynamicRealmObject realmString : realm.where("RealmString").findAll()) {
                if (firstRows.containsKey(realmString.getString("value"))) {
                    repeatedRows.add(realmString);
                } else {
                    firstRows.put(realmString.getString("value"), realmString);
                }
            }
            // Only the roles and activatedAbTests lists of ProfileBase are repointed. A list of R3
            // and R2 from the example becomes R1 and R2. Every element is looked up, and elements
            // that already point at a kept row map to themselves.
            schema.get("ProfileBase").transform(profile -> {
                for (String field : new String[]{"roles", "activatedAbTests"}) {
                    RealmList<DynamicRealmObject> strings = profile.getList(field);
                    for (int i = 0; i < strings.size(); i++) {
                        strings.set(i, firstRows.get(strings.get(i).getString("value")));
                    }
                }
            });
            // Deletion comes after the lists are repointed, so no profile list still refers to a
            // row when that row is removed.
            for (DynamicRealmObject repeatedRow : repeatedRows) {
                repeatedRow.deleteFromRealm();
            }
            // With one row left per value, adding the primary key meets no repeated value.
            schema.get("RealmString")
                .addPrimaryKey("value");

            // Removing and re-adding targetUserIds switches it from RealmString links to primitive
            // strings. The old entries are not copied, so the new list starts empty on every
            // existing battle row.
            schema.get("MediaProcessingBattle")
                .removeField("targetUserIds")
                .addRealmListField("targetUserIds", String.class);
        }
    }

    /**
     * Copies a Beat row's fields into a new FeedItemBeat row and returns it for the caller to
     * link. pk is a fresh random UUID on every call, so two calls for the same beat make two rows
     * with the same id but different pk values. It reads genre, subGenre and the Date-typed
     * createdAt and updatedAt, fields that later steps remove from Beat or change.
     */
    public DynamicRealmObject createFeedItemBeat(DynamicRealm realm, DynamicRealmObject beat) {
        // Passing the primary key value to createObject fills pk at creation, as Realm requires
        // for a class with a primary key.
        DynamicRealmObject pb = realm.createObject("FeedItemBeat", UUID.randomUUID().toString());
        pb.set("id", beat.getString("id"));
        pb.set("title", beat.getString("title"));
        pb.set("artist", beat.getString("artist"));
        pb.set("duration", beat.getInt("duration"));
        pb.set("mediaUrl", beat.getString("mediaUrl"));
        pb.set("usageCount", beat.getInt("usageCount"));
        pb.set("genre", beat.getString("genre"));
        pb.set("subGenre", beat.getString("subGenre"));
        pb.set("createdAt", beat.getDate("createdAt"));
        pb.set("updatedAt", beat.getDate("updatedAt"));
        return pb;
    }

}
