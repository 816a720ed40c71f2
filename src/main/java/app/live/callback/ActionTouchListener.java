/*
 * Touch handler for the replay-end screen that consumes every touch event it receives. It acts
 * only on a down press while the fragment has a video. In that case it reads the shared session
 * from SessionHolder and requires it to be non-null.
 */
package app.live.callback;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import app.live.ui3.ReplayEndFragment;
import app.net.json.DialogFactoryProvider;
import app.net.json.SessionHolder;
import app.util2.StringConstants;
import app.request.base.ErrorCodes;
import util.strings.StringDecoder;

import java.util.Objects;

public class ActionTouchListener implements View.OnTouchListener {
    public final ReplayEndFragment listFragment;

    public ActionTouchListener(ReplayEndFragment replayEndFragment) {
        this.listFragment = replayEndFragment;
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // ACTION_DOWN is 0. Any other action, a null view or event, or a fragment without a video
        // stops here. It still returns true, so the view's own touch handling never runs.
        if (view == null || motionEvent == null || motionEvent.getAction() != 0 || this.listFragment.video == null) {
            return true;
        }
        if (TextUtils.isEmpty(ErrorCodes.getLocalizedErrorMessage(6))) {
            StringConstants.buildLabel();
            StringDecoder.decode("", "");
        }
        DialogFactoryProvider dialogFactoryProvider = SessionHolder.getInstance().session;
        this.listFragment.getActivity();
        // Throws NullPointerException when SessionHolder has no session at this point.
        Objects.requireNonNull(dialogFactoryProvider);
        return true;
    }
}
