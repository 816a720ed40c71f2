/*
 * Recomputes nickname validity from the trimmed field text on every change and refreshes the
 * submit state right away.
 */
package app.login.handlers;

import android.text.TextUtils;
import android.view.View;

import app.login.ProfileEditActivity;
import app.util2.BackgroundUtils;
import app.vcall.ninebeam.VcallUtils;

/**
 * 昵称文本变化监听
 */
public class NameTextWatcher extends BackgroundUtils.SimpleTextWatcher {
    public final ProfileEditActivity page;

    public NameTextWatcher(ProfileEditActivity page) {
        this.page = page;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String name = VcallUtils.getTrimmedText(page.nicknameEdit);
        // Whitespace-only text trims to empty and so counts as invalid.
        page.nicknameValid = !TextUtils.isEmpty(name);
        page.updateSubmitState();
        // When the text is empty, the error view is hidden and the header is reset to the valid
        // colour. Non-empty text leaves both as they are.
        if (TextUtils.isEmpty(name)) {
            page.errorView.setVisibility(View.GONE);
            page.headerView.setBackgroundColor(ProfileEditActivity.validBarColor);
        }
    }
}
