package build;

import com.highlive.live.BuildConfig;

/**
 * What the build is: its product flavor (ZalnoTroManager adds it to the customer-service session id
 * when there is one) and its kind (LiveRoomFragment). This Maven build has no product flavors.
 */
public final class BuildInfo {

    /** The product flavor's name; empty: no flavor. */
    public static final String flavor = "";

    /** The build's kind. */
    public static final String info = BuildConfig.DEBUG ? "debug" : "release";

    private BuildInfo() {
    }
}
