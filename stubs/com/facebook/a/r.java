// Stand-in for the Facebook app events logger: the one logger of the process. It sends nothing: it
// keeps the events it was given in memory, where a test reads them with r.b(context).getEvents().
package com.facebook.a;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class r {
    private static r instance;

    private final List<Event> events = new ArrayList<>();

    private r() {
    }

    public static synchronized r b(Context context) {
        if (instance == null) {
            instance = new r();
        }
        return instance;
    }

    /**
     * Logs an event with its parameters: here it is kept.
     */
    public void a(String name, Bundle params) {
        events.add(new Event(name, new Bundle(params)));
    }

    /**
     * The events logged so far in this process, oldest first.
     */
    public List<Event> getEvents() {
        return events;
    }

    /**
     * One logged event.
     */
    public static class Event {
        public final String name;
        public final Bundle params;

        Event(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }
}
