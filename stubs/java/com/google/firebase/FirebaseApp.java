// Plain stand-in for the Firebase client (not served by any registry here; the push server is a
// host that can't be had), written from this app's calls.
package com.google.firebase;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public class FirebaseApp {

    /** No FirebaseApp is initialised here: there is no Firebase project configuration. */
    public static List<FirebaseApp> getApps(Context context) {
        return Collections.emptyList();
    }
}
