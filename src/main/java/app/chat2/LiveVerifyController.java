/*
 * Reacts to live-verification events from the MessageBus for the current room and user, turning
 * them into chat notices, dialogs or an embedded appeal page. The constructor registers the
 * instance, and onEventMainThread filters each LiveVerifyMsgContent by vid and current user id,
 * then branches on its style. Dialogs built by showDialog send button states back into
 * showVerifyFragment or the room's game dialog, and showVerifyFragment and hideFragment toggle an
 * AppealFragment inside container. The host passed as listener is cast to SoftInputListener
 * everywhere, and fragmentManager and container must be assigned before showVerifyFragment runs.
 */
package app.chat2;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.login7.AppealFragment;
import app.AppRuntime;
import app.dialog10.LinkTextDialogBinder;
import app.listener2.Callback;
import util.strings.StringDecoder;
import events.MessageBus;
import app.net3.ContentItem;
import app.net3.UserManager;
import app.settings3.PrefsStore;
import app.report4.EventReporter;
import app.assets.ResourceHelper;
import app.live.room.LiveRoomFragment;
import app.live.room.SoftInputListener;
import app.net6.CenteredImageSpan;
import app.dispatch.ChatHelper;
import app.util8.ToastCompat;
import app.util2.Analytics;
import app.chat4.ContentActivity;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;
import com.valnelor.video.chat.msgcontent.AnnounceTextMsgContent;
import com.valnelor.video.chat.msgcontent.GuideTextMsgContent;
import com.valnelor.video.chat.msgcontent.LiveVerifyMsgContent;

public class LiveVerifyController {

    /**
     * Marker text placed in notice messages; buildHighlightedText finds its first occurrence and
     * covers it with an image span.
     */
    public static final String linkPlaceholder = StringDecoder.decode("","");
    /**
     * Address passed to the room's game dialog when a verification dialog reports state 2.
     */
    public static final String linkUrl = ChatHelper.concat(new StringBuilder(), "", "");

    public Context context;
    public String vid;

    /**
     * Last dialog built by showDialog, kept so a second one is not opened while it is still
     * showing.
     */
    public BaseDialog dialog;

    /**
     * Receives the verification outcome: true for an event without the audit flag, false for an
     * audit event of style 8.
     */
    public interface ResultListener {
        void onResult(boolean success);
    }

    /**
     * Must be a SoftInputListener, because every use casts it to reach the room's liveFragment.
     */
    public ResultHost listener;

    /**
     * Registration happens here, so events can arrive as soon as the constructor returns.
     */
    public LiveVerifyController(Context context, String vid, ResultHost listener) {
        new Handler(Looper.getMainLooper());
        this.context = context;
        this.vid = vid;
        this.listener = listener;
        MessageBus.getDefault().register(this);
    }

    /**
     * Joins a resource prefix, linkPlaceholder, a decoded separator and the message, then draws a
     * centered drawable over the placeholder's characters; with a 6-character prefix and a
     * 2-character placeholder, the span covers indices 6 to 8.
     */
    public final SpannableString buildHighlightedText(String s) {
        StringBuilder sb = new StringBuilder();
        sb.append(ResourceHelper.getInstance().getString(R.string.nnaa));

        sb.append(linkPlaceholder);

        sb.append(StringDecoder.decode("","")).append(s);
        String text = sb.toString();
        int index = text.indexOf(linkPlaceholder);
        SpannableString span = new SpannableString(text);
        // SPAN_INCLUSIVE_EXCLUSIVE lets text inserted at the start of the range join the span,
        // while text inserted at its end does not.
        span.setSpan(new CenteredImageSpan(AppRuntime.application, R.drawable.aaiitt), index,
                index + linkPlaceholder.length(), android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * Appeal page currently shown; null while hidden, which turns hideFragment into a no-op.
     */
    public AppealFragment fragment;
    public FragmentManager fragmentManager;
    /**
     * Built once from the current user on the first showVerifyFragment and reused afterwards; only
     * author is refreshed on each call.
     */
    public ContentItem request;
    public View container;
    /**
     * Last non-empty message given to showVerifyFragment; a later call with an empty message
     * reuses it as the request's author.
     */
    public String token;

    /**
     * Hides the fragment instead of removing it, clears the reference so repeated calls return
     * early, and tells the host the verify page is gone.
     */
    public void hideFragment() {
        if (fragment == null) {
            return;
        }
        // commitAllowingStateLoss lets this run after the host has saved its state without
        // throwing IllegalStateException.
        fragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss();
        fragment = null;
        if (null != listener) {
            ((SoftInputListener) listener).setVerifyPageVisible(false);
        }
    }

    /**
     * Marks the verify page visible and dismisses any dialog the room fragment holds before a new
     * AppealFragment is put into container.
     */
    public void showVerifyFragment(String msg) {
        if (null != listener) {
            ((SoftInputListener) listener).setVerifyPageVisible(true);
            SoftInputListener host = (SoftInputListener) listener;
            LMDialogFragmentProxy proxy = host.liveFragment.dialogProxy;
            if (proxy != null) {
                proxy.dismiss();
                // Clearing the reference keeps later isShowing checks from acting on the dismissed
                // dialog.
                host.liveFragment.dialogProxy = null;
            }
        }
        if (request == null) {
            request = new ContentItem();
            request.title = UserManager.INSTANCE.getUserId();
            request.url = UserManager.INSTANCE.getUser().nickname;
            request.status = -1;
        }
        // An empty msg keeps the previous token, so reopening without a new message still carries
        // the earlier one.
        if (!TextUtils.isEmpty(msg)) {
            token = msg;
        }
        request.author = token;
        fragment = AppealFragment.newInstance(request, 4, true, vid, new AppealFragment.AppealListener() {
            @Override
            public void onIntentReady(Intent intent) {
                // Success path: toast, hide the page, then dismiss any dialog the room still
                // holds.
                ToastCompat.showResToast(AppRuntime.getContext(), R.string.iiddzz, 0);
                hideFragment();
                if (null != listener) {
                    SoftInputListener host = (SoftInputListener) listener;
                    LMDialogFragmentProxy proxy = host.liveFragment.dialogProxy;
                    if (proxy != null) {
                        proxy.dismiss();
                        host.liveFragment.dialogProxy = null;
                    }
                }
            }

            @Override
            public void onCancelled() {
                hideFragment();
            }

            @Override
            public void onAppealSubmitted(String text) {
                // Opens ContentActivity with the text and leaves the appeal page shown.
                ContentActivity.start(context, text, null);
            }

            @Override
            public void onAppealFailed(String url) {
                // The failure URL is shown in the room's game dialog.
                if (null != listener) {
                    ((SoftInputListener) listener).liveFragment.showGameDialog(url, null);
                }
            }
        });
        // The container is made visible first; hideFragment later hides only the fragment, not
        // this container.
        container.setVisibility(View.VISIBLE);
        fragmentManager.beginTransaction().replace(container.getId(), fragment).commitAllowingStateLoss();
    }

    /**
     * Returns without showing when token or title is empty or while the previous dialog is still
     * up, so at most one verification dialog shows at a time; modeBase picks analytics code 161208
     * over 161205 and is passed on to the binder.
     */
    public final void showDialog(final String token, String title, String text, boolean modeBase) {
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(title)) {
            return ;
        }
        if (null != dialog && dialog.isShow()) {
            return ;
        }
        Analytics.report(modeBase ? 161208 : 161205);
        Callback callback = new Callback() {
            @Override
            public void onResult(int state, Object data) {
                // State 1 toggles the room dialog: it dismisses the dialog if it is showing,
                // otherwise it asks the room to show its verify dialog.
                if (state == 1) {
                    ResultHost host = LiveVerifyController.this.listener;
                    if (null != host) {
                        SoftInputListener softViewDown = (SoftInputListener) host;
                        LMDialogFragmentProxy proxy = softViewDown.liveFragment.dialogProxy;
                        if (null != proxy && proxy.isShowing()) {
                            softViewDown.liveFragment.dialogProxy.dismiss();
                        } else {
                            softViewDown.liveFragment.showVerifyDialog();
                        }
                    }
                    Analytics.report(161206);
                } else if (state == 2) {
                    // State 2 opens linkUrl in the room's game dialog.
                    ResultHost host = LiveVerifyController.this.listener;
                    if (null != host) {
                        ((SoftInputListener) host).liveFragment.showGameDialog(linkUrl, null);
                    }
                } else if (state == 3) {
                    // State 3 opens the appeal page with this dialog's token, which becomes the
                    // request author.
                    LiveVerifyController.this.showVerifyFragment(token);
                    Analytics.report(161209);
                }
            }
        };
        // The built dialog is stored in dialog before show(), so the isShow guard above sees it on
        // the next call.
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.title = StringDecoder.decode("","");
        builder.setLayout(R.layout.xxrr);
        builder.viewBinder = new LinkTextDialogBinder(token, title, text, callback, modeBase);
        (dialog = builder.build()).show();
    }

    /**
     * Every event is forwarded to EventReporter, but only events matching this room's vid and the
     * current user id are acted on.
     */
    public void onEventMainThread(LiveVerifyMsgContent event) {
        EventReporter.sendContent(event);
        if (TextUtils.equals(vid, event.getVid()) &&
                TextUtils.equals(UserManager.INSTANCE.getUserId(), event.getUid())) {
            // Style 1 posts a notice, 2 shows a plain message, 3 records the time and opens a
            // dialog, and 8 reports failure for audit events and opens the dialog in base mode;
            // other styles run only the shared steps after the switch.
            switch (event.getStyle()) {
                case 1: {
                    String msg = event.getMsg();
                    boolean isAnchor = event.isDoAudit();
                    if (null != listener && !TextUtils.isEmpty(msg)) {
                        // Audit events add a guide message and other events an announce message,
                        // both built from the same highlighted text.
                        if (isAnchor) {
                            GuideTextMsgContent guideContent = new GuideTextMsgContent(
                                    buildHighlightedText(msg), 3);
                            ((SoftInputListener) listener).liveFragment.addMessage(guideContent);
                        } else {
                            SpannableString highlighted = buildHighlightedText(msg);
                            AnnounceTextMsgContent announceContent = new AnnounceTextMsgContent(highlighted);
                            ((SoftInputListener) listener).liveFragment.addMessage(announceContent);
                        }
                    }
                    // The verify time is stored even when no notice was added, for example with a
                    // null listener or an empty message.
                    if (event.isDoAudit()) {
                        long curt = System.currentTimeMillis();
                        PrefsStore.getInstance(context).putLong(PrefsStore.KEY_VERIFY_TIME, curt);
                    }
                    break;
                }
                case 2:
                    if (null != listener && !TextUtils.isEmpty(event.getMsg())) {
                        ((SoftInputListener) listener).liveFragment.showMessage(event.getMsg());
                    }
                    break;
                case 3: {
                    // 返回值未使用
                    StringDecoder.decode("","");
                    StringDecoder.decode("","");
                    System.currentTimeMillis();
                    long curt = System.currentTimeMillis();
                    PrefsStore.getInstance(context).putLong(PrefsStore.KEY_VERIFY_TIME, curt);
                    // Non-base mode; showDialog returns early if the message or title is empty,
                    // though the time is already saved.
                    showDialog(event.getMsg(), event.getTitleText(), event.getLinkText(), false);
                    break;
                }
                case 8:
                    if (null != listener && event.isDoAudit()) {
                        ((SoftInputListener) listener).onResult(false);
                    }
                    // Base mode, so code 161208 is reported if the dialog opens.
                    showDialog(event.getMsg(), event.getTitleText(), event.getLinkText(), true);
                    break;
                default:
                    break;

            }

            // Runs for every matched event whatever its style: an audit event marks the room as
            // auditing and refreshes seat visibility.
            boolean isAnchor = event.isDoAudit();
            if (isAnchor && null != listener) {
                LiveRoomFragment liveFrag = ((SoftInputListener) listener).liveFragment;
                liveFrag.auditing = isAnchor;
                liveFrag.updateSeatVisibility();
            }

            // A non-audit event reports success, so a style 1 event without audit gives
            // onResult(true), while a style 8 audit event got onResult(false) inside the switch.
            if (!event.isDoAudit() && null != listener) {
                ((SoftInputListener) listener).onResult(true);
            }

            // Any showing room dialog is dismissed last; this touches only the room's dialogProxy,
            // not the dialog opened by showDialog above.
            if (null != listener) {
                SoftInputListener libraryUp = (SoftInputListener) listener;
                LMDialogFragmentProxy proxy = libraryUp.liveFragment.dialogProxy;
                if (null != proxy && proxy.isShowing()) {
                    libraryUp.liveFragment.dialogProxy.dismiss();
                }
            }
        }
    }

    /**
     * Type of the stored host; it adds nothing to ResultListener, yet every use casts it to
     * SoftInputListener.
     */
    public interface ResultHost extends ResultListener {
    }
}
