// Stand-in for Firebase Realtime Database's com.google.firebase.database.Exclude: a field the in-memory database
// stand-in neither writes nor reads when it maps an object.
package com.google.firebase.database;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface Exclude {
}
