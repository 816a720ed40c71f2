/*
 * Validates the edited profile and sends it to the server when the submit view is clicked. Checks
 * run in a fixed order: unchanged or already-submitting states return silently, then the nickname
 * check runs, then the birth date check. Only when all pass does it mark the host as submitting,
 * show loading and send a SearchRequest for a copy of posterInfo. SubmitResponseCallback receives
 * the reply and clears isSubmitting.
 */
package app.poster.edit;

import android.content.ContentValues;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import app.ad.model.NicknameValidator;
import app.AppRuntime;
import app.bridge2.FollowConstants;
import app.format.TextHelper;
import app.net3.RoomInfo;
import app.net3.SearchRequest;
import app.stats3.ReportUtils;
import util.strings.StringDecoder;
import app.util2.Analytics;
import app.vcall.ninebeam.VcallUtils;
import app.assets.ResourceHelper;
import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.lorbenix.lmviewcomponent.edittext.LMEditText;
import poster.PosterEditActivity;

public class SubmitClickListener implements View.OnClickListener {
    public final PosterEditActivity host;

    public SubmitClickListener(final PosterEditActivity activity) {
        this.host = activity;
    }

    @Override
    public void onClick(final View view) {
        // With no change there is no tracking and no request. Event 2034 fires for every changed
        // click, even while a submit is already running.
        if (!this.host.hasChanged) {
            return;
        }
        Analytics.track(2034);
        // Guards against a double submission; isSubmitting is set below, just before sending, and
        // cleared by SubmitResponseCallback.
        if (this.host.isSubmitting) {
            return;
        }
        this.host.hideKeyboard();
        final int checkNickname = NicknameValidator.checkNickname(this.host.titleEdit.getText().toString());
        // Checker results 1 and 2 share one toast, and 3 gets a different toast plus a hint on the
        // field; any other result continues.
        if (checkNickname == 1 || checkNickname == 2) {
            TextHelper.showToastApp(R.string.ccssrr, AppRuntime.application, 1);
            return;
        }
        if (checkNickname == 3) {
            TextHelper.showToastApp(R.string.ccssss, AppRuntime.application, 1);
            final LMEditText titleEdit = this.host.titleEdit;
            // The hint is parsed from HTML only once and kept on the host, so later failures reuse
            // it.
            if (this.host.pendingText == null) {
                this.host.pendingText = Html.fromHtml(ResourceHelper.getInstance().getString(R.string.aaeell));
            }
            titleEdit.setAppHint(this.host.pendingText);
            return;
        }
        // An invalid date blocks submission and calls showLoadingDialog, the same call
        // DatePickListener makes after picking.
        if (!FollowConstants.isValidDate(this.host.birthYear, this.host.birthMonth, this.host.birthDay)) {
            this.host.showLoadingDialog();
            return;
        }
        if (this.host.titleChanged) {
            final ContentValues values = VcallUtils.newValues("", "");
            values.put(VcallUtils.putIntAndGet(1, values, StringDecoder.decode("", ""), "", ""), Integer.valueOf(0));
        }
        if (this.host.uploadCount > 0) {
            final ContentValues values = VcallUtils.newValues("", "");
            values.put(VcallUtils.putIntAndGet(2, values, StringDecoder.decode("", ""), "", ""), Integer.valueOf(this.host.uploadCount));
        }
        if (this.host.contentChanged) {
            final ContentValues values = VcallUtils.newValues("", "");
            values.put(VcallUtils.putIntAndGet(3, values, StringDecoder.decode("", ""), "", ""), Integer.valueOf(0));
        }
        // A null or empty content field is set to empty text before its text is read for headUrl
        // below.
        if (this.host.contentEdit.getText() == null || this.host.contentEdit.getText().length() == 0) {
            this.host.contentEdit.setText((CharSequence)"");
        }
        // Loading is shown and isSubmitting set only after every check passes, so the early
        // returns leave no spinner up.
        this.host.showLoadingSafely();
        this.host.isSubmitting = true;
        // The fields below are written on the clone, not on posterInfo itself.
        final RoomInfo clone = this.host.posterInfo.clone();
        // Steps run in order: trim, ReportUtils.trimWhitespace, each newline replaced by a space,
        // then normalizeSpaces. For example, ' Ann\nLee ' trims to 'Ann\nLee', and the replace
        // step turns its newline into a space.
        clone.nickname = ReportUtils.normalizeSpaces(ReportUtils.trimWhitespace(this.host.titleEdit.getText().toString().trim()).replace('\n', ' '));
        if (clone.nickname == null) {
            final String fallbackTitle = RoomInfo.errorTag;
        }
        clone.headUrl = this.host.contentEdit.getText().toString().trim();
        // wxId and isSaving change only when date text exists; isSaving later decides an analytics
        // event in SubmitResponseCallback.
        if (!TextUtils.isEmpty((CharSequence)this.host.draftText)) {
            this.host.isSaving = true;
            clone.wxId = this.host.draftText;
        }
        clone.starCount = this.host.emotionIndex;
        // The callback keeps the clone so that, on success, it can resubmit and save exactly what
        // was sent.
        final SubmitResponseCallback callback = new SubmitResponseCallback(this.host, clone);
        HttpManager.getInstance().send(new SearchRequest(clone, callback));
    }
}
