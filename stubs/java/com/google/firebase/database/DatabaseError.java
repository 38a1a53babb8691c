// Stand-in for Firebase Realtime Database's com.google.firebase.database.DatabaseError: the in-memory database
// stand-in never fails, so it hands none out.
package com.google.firebase.database;

public class DatabaseError {
    private DatabaseError() {
    }
}
