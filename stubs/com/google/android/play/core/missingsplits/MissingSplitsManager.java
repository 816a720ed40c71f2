// Stand-in for Play Core (com.google.android.play:core, not served), MissingSplitsManager: the app is built and
// installed whole here, so no required split is ever missing.
package com.google.android.play.core.missingsplits;

public class MissingSplitsManager {
    public boolean isMissingRequiredSplits() {
        return false;
    }

    public boolean disableAppIfMissingRequiredSplits() {
        return isMissingRequiredSplits();
    }
}
