/*
 * Firebase references built once when the class loads: the Realtime Database root with its users,
 * receipts, presence and status nodes, plus Storage folders for profile images and status media.
 * rootRef and mainRef are the same object. Loading the class needs the default FirebaseApp
 * initialized, which MyApp.onCreate does.
 */
package com.devlomi.fireapp.utils;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

public class FireConstants {
    public static final DatabaseReference mainRef = FirebaseDatabase.getInstance().getReference();
    public static final DatabaseReference rootRef = mainRef;
    public static final DatabaseReference usersRef = mainRef.child("users");
    public static final DatabaseReference receiptsRef = mainRef.child("receipts");
    public static final DatabaseReference presenceRef = mainRef.child("presence");
    public static final DatabaseReference statusRef = mainRef.child("status");
    public static final StorageReference imageProfileRef = FirebaseStorage.getInstance().getReference().child("image_profile");
    public static final StorageReference statusStorageRef = FirebaseStorage.getInstance().getReference().child("status");
}
