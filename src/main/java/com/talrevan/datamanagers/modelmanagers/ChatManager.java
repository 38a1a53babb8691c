/*
 * Reads and writes chat conversations and messages in Realm through static helpers. Methods that
 * take a Realm work inside the caller's instance and return managed, live objects that stay tied
 * to it. Methods without one open the default instance in try-with-resources and hand back
 * detached copies made with copyFromRealm, since managed objects stop being usable once that
 * instance closes. Queries rank conversations by lastUpdated and messages by timeStamp, and the
 * oldest and newest lookups skip entries whose value is 0.
 */
package com.talrevan.datamanagers.modelmanagers;

import com.talrevan.models.messenger.Conversation;
import com.talrevan.models.messenger.Message;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

public class ChatManager
{
    public static Conversation saveConversation(Realm realm, Conversation conversation) {
        // Runs its own synchronous transaction, so it must not be called while the given Realm is
        // already in one; copyToRealmOrUpdate inserts or replaces by primary key and returns the
        // managed object.
        realm.beginTransaction();
        Conversation realmConversation = realm.copyToRealmOrUpdate(conversation);
        realm.commitTransaction();

        return realmConversation;
    }

    public static RealmResults<Conversation> getConversations(Realm realm) {
        // Newest first: the conversation with the largest lastUpdated comes first.
        return realm.where(Conversation.class).sort("lastUpdated", Sort.DESCENDING).findAll();
    }

    public static Conversation getConversation(Realm realm, String conversationId) {
        return realm
                .where(Conversation.class)
                .equalTo("conversationId", conversationId)
                .findFirst();
    }

    public static Conversation getConversation(String conversationId) {
        try(Realm realm = Realm.getDefaultInstance()) {
            Conversation conversation = realm
                    .where(Conversation.class)
                    .equalTo("conversationId", conversationId)
                    .findFirst();

            if(conversation != null)
                conversation = realm.copyFromRealm(conversation);

            return conversation;
        }
    }

    public static Conversation getEarliestConversation() {
        try(Realm realm = Realm.getDefaultInstance()) {
            RealmResults<Conversation> result = realm
                    .where(Conversation.class)
                    .notEqualTo("lastUpdated", 0)
                    .sort("lastUpdated", Sort.ASCENDING)
                    .findAll();

            // With the ascending sort, first() is the smallest nonzero lastUpdated; for values 0,
            // 5 and 9 it returns the conversation at 5, and null when all are 0 or none exist.
            Conversation conversation = !result.isEmpty() ? result.first() : null;
            if(conversation != null)
                conversation = realm.copyFromRealm(conversation);

            return conversation;
        }
    }

    public static void clearAllChatDataFromRealm() {
        try(Realm realm = Realm.getDefaultInstance()) {
            // The delete runs as one asynchronous transaction on a background thread, so this
            // method returns before the data is gone.
            realm.executeTransactionAsync(realmAsync -> {
                realmAsync.delete(Message.class);
                realmAsync.delete(Conversation.class);
            });
        }
    }

    public static Message saveMessage(Realm realm, Message message) {
        realm.beginTransaction();
        Message realmMessage = realm.copyToRealmOrUpdate(message);
        realm.commitTransaction();

        return realmMessage;
    }

    public static RealmResults<Message> getMessages(Realm realm, String conversationId) {

        return realm
                .where(Message.class)
                .equalTo("conversationId", conversationId)
                .sort("timeStamp", Sort.ASCENDING)
                .findAll()
                ;
    }

    public static Message getMessage(Realm realm, String messageId) {

        return realm
                .where(Message.class)
                .equalTo("messageId", messageId)
                .findFirst();

    }

    public static Message getOldestMessageOfConversation(String conversationId) {
        try(Realm realm = Realm.getDefaultInstance()) {
            RealmResults<Message> result =
                    realm.where(Message.class)
                            .equalTo("conversationId", conversationId)
                            .notEqualTo("timeStamp", 0)
                            .sort("timeStamp", Sort.ASCENDING)
                            .findAll()
                    ;

            Message message = !result.isEmpty() ? result.first() : null;
            if(message != null)
                message = realm.copyFromRealm(message);

            return message;
        }
    }

    public static Message getNewestMessageOfConversation(Realm realm, String conversationId) {
        RealmResults<Message> result =
                realm.where(Message.class)
                        .equalTo("conversationId", conversationId)
                        .notEqualTo("timeStamp", 0)
                        .sort("timeStamp", Sort.ASCENDING)
                        .findAll()
                ;

        // Sorted ascending, so last() is the message with the highest nonzero timeStamp; the
        // result is managed and valid only while the caller's Realm is open.
        return result.isEmpty() ? null : result.last();
    }

    public static boolean hasUnreadConversations() {
        try(Realm realm = Realm.getDefaultInstance()) {
            List<Conversation> conversationList = realm.copyFromRealm(getConversations(realm));
            if (conversationList == null)
                return false;

            boolean hasUnreadConversations = false;
            // The loop stops at the first conversation whose isRead() is false; an empty list
            // returns false.
            for (int i = 0; i <= conversationList.size() - 1 && !hasUnreadConversations; i++) {
                    hasUnreadConversations = !conversationList.get(i).isRead();
            }

            return hasUnreadConversations;
        }
    }
}
