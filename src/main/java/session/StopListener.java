package session;

import com.hl.vcall.VCall;

/** Told when a media session stops, with the reason. */
public interface StopListener {
    void onStop(VCall.StopReason reason);
}
