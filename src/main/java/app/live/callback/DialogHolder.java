package app.live.callback;

import app.live.ui3.VoiceEffectFragment;
import app.seekbar.VoicePitchBar;

/**
 * Voice pitch listener bound to a {@link VoiceEffectFragment}.
 */
public class DialogHolder implements VoicePitchBar.OnVoiceSeekBarListener {
    public final VoiceEffectFragment owner;

    public DialogHolder(VoiceEffectFragment owner) {
        this.owner = owner;
    }
}
