/*
 * Shows the message recovery sync alert when a recovery check asks for it. A result is ignored
 * unless the code is 1, the data is a RecoveryChecker.Result and its showDialog flag is set. Only
 * then is work posted to the UI handler. That work checks that the activity is still alive, sets a
 * preference flag to false and tells the store about the change, then shows the dialog in the
 * child fragment manager.
 */
package app.chat.ui;

import com.app.message.recovery.dialog.MessageRecoverySyncAlertDialog;
import com.hl.letter.view.fragment.MsgFragment;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;

import app.settings3.PrefsStore;
import app.listener2.Callback;
import app.recovery.RecoveryChecker;
import app.text.TextDecoder;
import app.util6.StringCodec;

public class RecoveryDialogCallback implements Callback {
    public final MsgFragment fragment;
    
    public RecoveryDialogCallback(MsgFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onResult(int code, Object data) {
        if (code != 1) {
            return;
        }
        
        if (!(data instanceof RecoveryChecker.Result)) {
            return;
        }
        
        RecoveryChecker.Result result = (RecoveryChecker.Result) data;
        if (!result.showDialog) {
            return;
        }
        
        fragment.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!fragment.isActivityAlive()) {
                    return;
                }
                
                PrefsStore prefs = PrefsStore.getInstance(fragment.getContext());
                String key = StringCodec.decode("", "");
                // The flag is set before the dialog is shown, so it stays false even when showing
                // fails.
                prefs.editor.putBoolean(key, false);
                prefs.onChanged(key, Boolean.FALSE);
                
                LMDialogFragmentProxy dialog = new MessageRecoverySyncAlertDialog();
                // Fragment transactions can throw IllegalStateException, for example after the
                // host's state has been saved; the exception is caught and printed so the posted
                // task ends quietly.
                try {
                    dialog.show2(fragment.getChildFragmentManager(), TextDecoder.decode("", ""));
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
