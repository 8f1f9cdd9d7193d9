// Stand-in for the Firebase instance id result: it holds the id.
package com.google.firebase.iid;

public class a_2 {
    private final String id;

    public a_2(String id) {
        this.id = id;
    }

    public String a() {
        return id;
    }
}
