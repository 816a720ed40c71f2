package app.dialog14;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.highlive.live.R;

import app.live.listener.InputPanelCallback;
import room.AudienceFragmentState;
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
        InputDialog.hideKeyboard(dialog, dialog.appContext);
        if (dialog.dismissCallback != null) {
            String input = dialog.inputField.getText().toString();
            InputPanelCallback callback = (InputPanelCallback) dialog.dismissCallback;
            if (!TextUtils.isEmpty(input)) {
                AudienceFragmentState fragment = callback.fragment;
                fragment.inputCode = input;
                fragment.codeState.setCode(input);
                callback.fragment.codeState.saveCode(input);
                String matched = ReportUtils.match(callback.fragment.codeState.codeList, input);
                if (!TextUtils.isEmpty(matched)) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    AudienceFragmentState target = callback.fragment;
                    target.resetPanel();
                    target.setCodeVerified(true);
                    target.applyCode(matched, true, true);
                    SlidingPanelLayout panel = callback.fragment.slidingPanel;
                    if (panel != null) {
                        panel.setPanelOpen(false);
                    }
                    callback.fragment.setPanelEnabled(true);
                    callback.fragment.refreshPanel();
                    callback.fragment.codeApplied = true;
                } else {
                    // 未匹配时清空输入并提示
                    if (dialog != null) {
                        EditText field = dialog.inputField;
                        if (field != null) {
                            field.setText("");
                        }
                    }
                    ToastCompat.show(callback.fragment.getActivity(), R.string.ggllgg, 0);
                }
            }
        }
    }
}
