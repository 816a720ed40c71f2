package chat;

import androidx.fragment.app.FragmentActivity;

import com.sobot.chat.fragment.SobotBaseFragment;

/**
 * The base of the two parts (fragments) that ChatHostActivity shows: ColHolder in the one-pane
 * form, ComHolder in the two-pane form. A part gives its context (getContext()) to the view
 * look-ups of app.numfmt.ViewHelper, takes the host's back presses and closes the host screen.
 */
public class ContextHolder extends SobotBaseFragment {

    /** The part that the Com and Col cancel/close listeners are made for: they close its holder. */
    public static class Owner {
        public final ContextHolder holder;

        public Owner(ContextHolder holder) {
            this.holder = holder;
        }
    }

    /** A back press on the host screen: leaves it, with nothing sent. */
    public void handleBackPressed() {
        close(false, false);
    }

    /**
     * Closes the host screen. sent: the part's work was done (the host's result is RESULT_OK,
     * else RESULT_CANCELED); keepHost: only this part is removed and the host screen stays.
     */
    public void close(boolean sent, boolean keepHost) {
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (keepHost) {
            activity.getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            return;
        }
        activity.setResult(sent ? FragmentActivity.RESULT_OK : FragmentActivity.RESULT_CANCELED);
        activity.finish();
    }
}
