package sdkstate;

/**
 * The messaging SDK's state, as the group list logs it: {@link #TAG} is the log tag app.group.ui.GroupListAdapter reads.
 */
public final class SdkState {
    public static final String TAG = "SdkState";

    private SdkState() {
    }
}
