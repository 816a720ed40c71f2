/*
 * Dialog base whose onDismissed and bindSource hooks are empty here, for subclasses to override
 * with a source and user.
 */
package app.chat.input;

import com.hl.letter.data.UserInfo;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;
import com.valnelor.video.chat.whisper.presenter.WhisperContracts$SOURCE;

public abstract class WhisperDialogBase extends LMDialogFragmentProxy {
    public void onDismissed() {
    }

    public void bindSource(WhisperContracts$SOURCE source, UserInfo userInfo) {

    }
}
