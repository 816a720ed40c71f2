// Stand-in for Play Core (com.google.android.play:core, not served), MissingSplitsManagerFactory.
package com.google.android.play.core.missingsplits;

import android.content.Context;

public class MissingSplitsManagerFactory {
    public static MissingSplitsManager create(Context context) {
        return new MissingSplitsManager();
    }
}
