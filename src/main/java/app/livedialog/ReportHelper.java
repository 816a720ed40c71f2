/*
 * Holds the state of one report target (ids, name, viewer and target roles, report flags) and
 * drives the report flow from it. showReportDialog picks a report type, gathers chat lines of the
 * target from the live room's message list, resolves the display name and shows a ReportDialog.
 * submitReport sends the report through UrlHelper with a result handler bound to this helper.
 * sendReportLog fills a stats event and prepares it. The dialog reads the flag fields when it is
 * built, so they must be set before showReportDialog is called.
 */
package app.livedialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import app.chat6.PanelCallback;
import base.BaseActivity;
import util.strings.StringDecoder;
import live.room.ContributeApi;
import live.room.GameItem;
import app.live.room.LiveRoomFragment3;
import app.chat6.DialogController;
import app.chat6.UrlHelper;
import app.net3.RoomInfo;
import app.net3.UserManager;
import app.media.thumb.ReportDialog;
import analytics.StatsReporter;
import app.util2.ChatUtils;

import com.hl.user.admin.dialog.AdminManageDialog;
import com.hl.user.dialog.AnchorBaseDialog;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.valnelor.video.chat.msgcontent.ChatMessageListController;
import com.valnelor.video.chat.msgcontent.ChatMsgContent;

import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper for the report flow: report dialog, report submission
 * and stats reporting.
 */
public class ReportHelper {

    public Context context;
    public AnchorBaseDialog.HostListener dialogListener;
    public Callback callback;

    public String targetId;
    public String roomId;
    public String targetName;
    public boolean isBeamReport;

    public BaseDialog progressDialog;
    public boolean checked;
    public boolean sent;
    public boolean blocked;
    public boolean muted;
    public boolean loading;
    public boolean uploading;
    public RoomInfo reportDialogType;
    public AdminManageDialog dialog;
    public String extraInfo;
    public boolean isVideoReport;
    public String reportReason;
    public boolean submitting;
    public GameItem gameItem;
    /**
     * -1 matches no case here; only 3 is checked, which marks the dialog as a self report.
     */
    public int reportFlag = -1;
    public boolean useRoomId;

    // The roles of the viewer and of the target, set by the anchor card once its info has loaded.
    public boolean isHost;
    public boolean isAdmin;
    public boolean isVipUser;
    public boolean isArtifact;
    public boolean targetAdmin;
    public boolean targetArtifact;
    public boolean targetVip;
    public boolean targetStar;
    public String nickName;
    public String bio;

    /**
     * Main-looper handler that ToastCallback posts its result handling to.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public ReportHelper(Context context, String targetId, String roomId,
                        String targetName, AnchorBaseDialog.AnchorDialogType type,
                        Callback callback) {
        this.context = context;
        this.targetId = targetId;
        this.targetName = targetName;
        this.roomId = roomId;
        this.callback = callback;
        // equals is called on type, so type must not be null; only the BOZHU dialog type marks a
        // beam report.
        this.isBeamReport = type.equals(AnchorBaseDialog.AnchorDialogType.BOZHU);
    }

    /**
     * The callback must be a PanelCallback, or the cast throws ClassCastException; a null callback
     * is skipped.
     */
    public static void notifyCallback(ReportHelper helper) {
        Callback cb = helper.callback;
        if (cb != null) {
            ((PanelCallback) cb).delegate.onCallback();
        }
    }

    /**
     * 提交举报
     */
    public static void submitReport(ReportHelper self) {
        // Video reports go out through sendGet with an AdminActionHandler, others through sendPost
        // with the target name and a ForbidSpeakResultHandler. In both cases the second id is the
        // room id when useRoomId is set, otherwise the current user's id.
        if (self.isVideoReport) {
            String reporterId = self.useRoomId ? self.roomId : UserManager.instance.getUserId();
            UrlHelper.getInstance().sendGet(self.targetId, reporterId, new AdminActionHandler(self));
        } else {
            String reporterId = self.useRoomId ? self.roomId : UserManager.instance.getUserId();
            UrlHelper.getInstance().sendPost(self.targetId, reporterId,
                    self.targetName, new ForbidSpeakResultHandler(self));
        }
    }

    public static void requestUserList(ReportHelper self, boolean isDialogGiftAdmin) {
        // Builds and shows the controller's dialog with the given flag, routes its result to an
        // AdminActionHandler bound to this helper, then records a stats event.
        DialogController dialogController = new DialogController(self.context,
                0, 5, isDialogGiftAdmin);
        dialogController.listener = new AdminActionHandler(self);
        dialogController.show();
        DialogController.reportStats(5, 0, 1);
    }

    /**
     * Sends a stats event with the current user id and the given values.
     */
    public static void sendReportLog(int target, String content,
                                     int userId, int reporterId, String nickname) {
        StatsReporter reporter = StatsReporter.fromName(StringDecoder.decode("", ""));
        String uidKey = StringDecoder.decode("", "");
        String currentUid = UserManager.instance.getUserId();
        // A null current user id, content or nickname is sent as an empty value, so all six keys
        // are set; prepare runs only after they are all in place.
        reporter.putValue(uidKey, currentUid == null ? "" : currentUid);
        reporter.values.put(StringDecoder.decode("", ""), Integer.valueOf(target));
        reporter.putValue(StringDecoder.decode("", ""), content == null ? "" : content);
        reporter.values.put(StringDecoder.decode("", ""), Integer.valueOf(userId));
        reporter.values.put(StringDecoder.decode("", ""), Integer.valueOf(reporterId));
        reporter.putValue(StringDecoder.decode("", ""), nickname == null ? "" : nickname);
        reporter.prepare();
    }

    public final void showReportDialog() {
        // Returns without showing anything once the host activity is finishing or destroyed.
        if (context instanceof BaseActivity) {
            BaseActivity act = (BaseActivity) context;
            if (act.isFinishing() || act.isDestroyed() || act.destroyed) {
                return;
            }
        }

        int reportType = 0;
        String chatSnippet = "";

        // Cases in priority order: a muted or blocked target is reported as VIDEO, a beam user as
        // BEAM, and anyone else as USER. Only the USER case gathers a chat snippet.
        if (muted || blocked) {
            reportType = ContributeApi.REPORT_TYPE.VIDEO.getValue();
        } else if (dialogListener != null && ((LiveRoomFragment3.AnchorDialogListener) dialogListener).isBeamUser(targetId)) {
            reportType = ContributeApi.REPORT_TYPE.BEAM.getValue();
        } else {
            reportType = ContributeApi.REPORT_TYPE.USER.getValue();

            if (dialogListener != null) {
                String uid = targetId;
                ChatMessageListController controller =
                        ((LiveRoomFragment3.AnchorDialogListener) dialogListener).roomFragment.messageListController;
                if (controller != null) {
                    List<MessageContent> messages = null;
                    if (controller.adapter != null) {
                        messages = controller.adapter.messages;
                    }
                    if (messages != null && messages.size() != 0) {
                        // Collect up to 5 messages of the reported user among the last 100
                        int maxCheck = messages.size() > 100 ? 100 : messages.size();
                        List<String> matchedMessages = new ArrayList<>();
                        // Scans backward from index maxCheck-1 and stops at 5 matches. With 250
                        // messages it looks at indices 99 down to 0, and matches are kept in that
                        // descending-index order.
                        int idx = maxCheck - 1;
                        while (idx >= 0 && matchedMessages.size() < 5) {
                            if (messages.get(idx) instanceof ChatMsgContent) {
                                ChatMsgContent chatMsg = (ChatMsgContent) messages.get(idx);
                                if (uid.equals(chatMsg.getsUid())) {
                                    matchedMessages.add(chatMsg.getMessage());
                                }
                            }
                            idx--;
                        }
                        if (matchedMessages != null && matchedMessages.size() != 0) {
                            String separator = StringDecoder.decode("", "");
                            // The matched messages joined by the decoded separator form the
                            // snippet; without matches chatSnippet keeps its initial empty value.
                            chatSnippet = TextUtils.join(separator, matchedMessages);
                        }
                    }
                }
            }
        }

        String displayName = targetName;
        // With a listener, the room fragment's name for the target replaces targetName.
        // setReportData falls back to targetName whenever that name is empty by ChatUtils.isEmpty.
        if (dialogListener != null) {
            String nickFromServer = ((LiveRoomFragment3.AnchorDialogListener) dialogListener)
                    .roomFragment.getDisplayName(targetId);
            displayName = nickFromServer;
        }

        ReportDialog dlg = new ReportDialog(context);
        dlg.setReportData(reportDialogType,
                ChatUtils.isEmpty(displayName) ? targetName : displayName,
                targetId, reportType, chatSnippet, gameItem, 2, extraInfo);
        // A reportFlag of 3 marks the dialog as a self report before it is shown.
        if (reportFlag == 3) {
            dlg.reportSelf = true;
        }
        dlg.setReportData(reportDialogType,
                ChatUtils.isEmpty(displayName) ? targetName : displayName,
                targetId, reportType, chatSnippet, gameItem, 2, extraInfo);

        if (context instanceof AppCompatActivity) {
            FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
            // Showing is skipped once the fragment manager has saved its state, so no fragment
            // transaction is committed after that; a context that is not an AppCompatActivity
            // shows nothing.
            if (fm != null && !fm.isStateSaved()) {
                dlg.show(fm, ReportDialog.class.getName());
            }
        }
    }

    /**
     * Marker interface with no methods; notifyCallback expects instances to be PanelCallback.
     */
    public interface Callback {
    }
}
