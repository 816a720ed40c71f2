/*
 * Dialog button handler that sends a PairRequest for the shown group and the current user, then
 * applies the result on the adapter's main handler. Result code 1 updates the group held by
 * ChatMessageSender and the adapter's own group detail, marks the adapter read-only, redraws the
 * list and refetches group user info. Code 8 with an Integer payload shows an alert containing
 * that number, and any other code does nothing.
 */
package app.contacts;

import android.app.Activity;
import android.content.DialogInterface;

import app.assets.ResourceHelper;
import app.chat.sync.GroupService;
import app.chat6.ChatMessageSender;
import app.format.TextHelper;
import app.liveroom.NobilityManager;
import app.listener2.Callback;
import app.net3.UserManager;
import app.request2.PairRequest;
import util.strings.StringDecoder;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.letter.view.BO.GroupDetailBo;
import com.hl.security.util.CustomAlertDialog;

public class GroupQuitClickListener implements DialogInterface.OnClickListener {

    public final GroupDetailAdapter activity;

    public GroupQuitClickListener(GroupDetailAdapter adapter) {
        this.activity = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String groupId = activity.groupDetail.getUserInfo().userId;
        String currentUserId = UserManager.instance.getAccount().getUid();
        Callback callback = new Callback() {
            @Override
            public void onResult(final int code, final Object data) {
                // Every result is posted through the adapter's handler, so list and dialog changes
                // run on that handler's thread rather than on the callback's.
                activity.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        switch (code) {
                            case 1:
                                ChatMessageSender messageSender = ChatMessageSender.getInstance();
                                GroupDetailBo groupDetail;
                                // The sender's current group detail is read while holding the
                                // sender's monitor; if it is null, only the update of that copy is
                                // skipped.
                                synchronized (messageSender) {
                                    groupDetail = messageSender.groupDetail;
                                }
                                if(groupDetail != null) {
                                    groupDetail.status = 0;
                                    GroupService.Holder.INSTANCE.fetchGroupUserInfo(groupDetail);
                                }

                                activity.readOnly = true;
                                // The adapter's detail is changed before it is pushed to
                                // ChatMessageSender and before the list is redrawn, so both see
                                // status 1 and the read-only flag.
                                activity.groupDetail.status = 1;
                                ChatMessageSender.getInstance().updateGroupDetail(activity.groupDetail);
                                ChatMessageSender.getInstance().minIntervalSeconds = 0L;
                                NobilityManager.getInstance().updateCount(StringDecoder.decode("", ""), 5001, 2);
                                activity.notifyDataSetChanged();

                                GroupService.Holder.INSTANCE.fetchGroupUserInfo(activity.groupDetail);
                                break;
                            case 8:
                                if (data instanceof Integer) {
                                    int groupLimit = (Integer) data;
                                    // For example, a limit of 50 becomes the text 50, which is
                                    // then formatted into the message.
                                    String limit = TextHelper.concatIntString(groupLimit, "");
                                    String message = ResourceHelper.getInstance().getFormattedString(R.string.bbqqee, limit);

                                    Activity actv = (Activity) activity.context;
                                    // The alert is skipped when the host activity is finishing or
                                    // destroyed, because showing a dialog on a dead window fails.
                                    if(!actv.isFinishing() && !actv.isDestroyed())
                                    {
                                        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(activity.context);
                                        builder.params.message = message;
                                        builder.setPositiveButton(R.string.ffoocc, null);
                                        builder.createAndShow(false);
                                    }
                                }
                                break;
                        }
                    }
                });
            }
        };
        PairRequest request = new PairRequest(groupId, currentUserId, callback);
        HttpManager.getInstance().enqueue(request);
    }

}
