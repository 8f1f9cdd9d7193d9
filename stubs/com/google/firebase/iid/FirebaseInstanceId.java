// Stand-in for Firebase instance ids. The id is made once, at random, and kept for the life of the
// process; asking for it gives a finished task with that id.
package com.google.firebase.iid;

import java.util.UUID;

import b.c.a.a.f.g;

public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;

    /**
     * Made anew each process; Firebase keeps the instance id across restarts.
     */
    private final String id = UUID.randomUUID().toString();

    private FirebaseInstanceId() {
    }

    public static synchronized FirebaseInstanceId b() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    /**
     * Gives a task whose result is this process's instance id.
     */
    public g<a_2> c() {
        return new g<>(new a_2(id));
    }
}
