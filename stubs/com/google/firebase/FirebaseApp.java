// Stand-in for Firebase (com.google.firebase:firebase-common), FirebaseApp: crash reporting and push are services,
// not rebuilt here. Written from the project's callers: initializeApp(Context) keeps the application context.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp instance;
    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new FirebaseApp(app != null ? app : context);
        }
        return instance;
    }

    public Context getApplicationContext() {
        return context;
    }
}
