package com.google.firebase.database;

/**
 * Stand-in for the Firebase Realtime Database client (see FirebaseDatabase). The in-process
 * database never cancels a listener, so no error is ever made.
 */
public class DatabaseError {
}
