// Stand-in for Firebase Realtime Database's com.google.firebase.database.ServerValue: TIMESTAMP is a placeholder that
// the in-memory database stand-in replaces with the current time in milliseconds when it is written.
package com.google.firebase.database;

import java.util.Collections;
import java.util.Map;

public class ServerValue {
    public static final Map<String, String> TIMESTAMP = Collections.singletonMap(".sv", "timestamp");
}
