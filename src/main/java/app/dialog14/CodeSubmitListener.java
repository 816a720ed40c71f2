/*
 * Handles the confirm tap in InputDialog. It hides the keyboard, then, when the dialog has a
 * callback and the field is not empty, stores the typed code on the live room fragment and matches
 * it against the room's code list. A match closes the dialog and moves the room panel into its
 * verified, clearable state. No match clears the field and shows a toast. The dismiss callback
 * must be an InputPanelCallback, or the cast throws ClassCastException.
 */
package app.dialog14;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.highlive.live.R;

import app.live.listener.InputPanelCallback;
import live.room2.LiveRoomFragment;
import app.stats3.ReportUtils;
import app.util8.ToastCompat;
import app.widget5.SlidingPanelLayout;

public class CodeSubmitListener implements View.OnClickListener {
    public final InputDialog dialog;

    public CodeSubmitListener(InputDialog inputDialog) {
        dialog = inputDialog;
    }

    @Override
    public void onClick(View v) {
        // Runs before the callback check, so the keyboard hides even when there is no callback.
        InputDialog.hideKeyboard(dialog, dialog.appContext);
        if (dialog.dismissCallback != null) {
            String input = dialog.inputField.getText().toString();
            InputPanelCallback callback = (InputPanelCallback) dialog.dismissCallback;
            // Empty input stops here and the dialog stays open with nothing saved.
            if (!TextUtils.isEmpty(input)) {
                // The raw input goes on the fragment and into codeState, via setCode then
                // saveCode, before any matching, so it is kept even when nothing matches.
                LiveRoomFragment fragment = callback.room;
                fragment.inputCode = input;
                fragment.codeState.setCode(input);
                callback.room.codeState.saveCode(input);
                // A null or empty match result counts as no match and takes the else branch.
                String matched = ReportUtils.match(callback.room.codeState.codeList, input);
                if (!TextUtils.isEmpty(matched)) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    LiveRoomFragment target = callback.room;
                    target.resetPanel();
                    target.setCodeVerified(true);
                    target.applyCode(matched, true, true);
                    SlidingPanelLayout panel = callback.room.clearablePanel;
                    if (panel != null) {
                        panel.smoothScrollOpen(false);
                    }
                    callback.room.setPanelClearable(true);
                    callback.room.refreshPanel();
                    callback.room.codeApplied = true;
                } else {
                    // 未匹配时清空输入并提示
                    if (dialog != null) {
                        EditText field = dialog.inputField;
                        if (field != null) {
                            field.setText("");
                        }
                    }
                    ToastCompat.show(callback.room.getActivity(), R.string.ggllgg, 0);
                }
            }
        }
    }
}
