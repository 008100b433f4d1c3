package com.google.firebase.database;

/**
 * Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): told of a node's data
 * when it attaches and after every write under it.
 */
public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
