/*
 * Shared holder for the overlay around badges: the list of BadgeController bubbles, two view stubs
 * with slots for their inflated views, and an atomic shown flag that starts false. The constructor
 * stores the root, both stubs, the SDK handle and the listener, while config, both views and
 * helper stay null here.
 */
package chatui;

import android.view.View;
import android.view.ViewStub;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.fight.ViewCallback;

import com.hl.livesdk.ChatFraSdk;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import live.room.GameItem;

public class OverlayManager {

    public List<BadgeController> bubbles = new ArrayList<>();
    public BadgeController.BadgeListener listener = null;
    public ViewStub t_b_stub = null;
    public ViewStub b_stub = null;
    public ViewCallback config = null;
    public View t_b_view = null;
    public View b_view = null;
    public ConstraintLayout root = null;
    public AtomicBoolean shown = new AtomicBoolean(false);
    public ChatFraSdk sdk = null;
    public GameItem helper = null;

    public OverlayManager(ConstraintLayout root,
                          ViewStub t_b_stub,
                          ViewStub b_stub,
                          ChatFraSdk sdk,
                          BadgeController.BadgeListener listener) {
        this.sdk = sdk;
        this.listener = listener;
        this.t_b_stub = t_b_stub;
        this.b_stub = b_stub;
        this.root = root;
    }

}
