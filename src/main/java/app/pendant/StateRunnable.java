package app.pendant;

import com.hl.user.fra.BaseFra;

/**
 * Posted to the main thread with a state flag. Kind 2: a list fragment's loading state, shown (true) when its page
 * request goes out (PrivatePayLiveTopGiftFragment) and ended (false) when the answer is in (inputpanel.DispatchRunnable).
 */
public class StateRunnable implements Runnable {
    public final Object owner;
    public final boolean state;
    public final int kind;

    public StateRunnable(Object owner, boolean state, int kind) {
        this.owner = owner;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                BaseFra fragment = (BaseFra) owner;
                if (state) {
                    fragment.showLoading();
                } else {
                    fragment.dismissLoading();
                }
                break;
            }
        }
    }
}
