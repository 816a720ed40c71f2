package app.live.callback;

import app.live.ui3.VoiceEffectFragment;

/** Posted when the voice effect has been applied to the player's source: hands the end on to the fragment, which closes its loading dialog. */
public class ForwardingRunnable implements Runnable {
    public final VoiceEffectFragment fragment;

    public ForwardingRunnable(VoiceEffectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.dismissLoading();
    }
}
