/*
 * Registers the activity on EventHub for its lifetime and reacts to task reward results meant for
 * it. A result counts only when it succeeded and its hashcode equals this activity's hashCode. The
 * task id then chooses between a briefly shown gold dialog followed by a task refetch, and posting
 * a share message built from the current user. Any gold above zero also syncs user info.
 * onPrepared runs after every such event; it is empty here, and TaskListActivity overrides it to
 * reload its list.
 */
package app.task6;

import android.app.Dialog;
import android.content.ContentValues;
import android.os.Bundle;
import android.widget.TextView;

import app.assets.ResourceHelper;
import app.format.TextHelper;

import util.strings.StringDecoder;

import app.net3.AccountUtils;
import app.net3.HashBucket;
import app.net3.UserManager;

import com.highlive.live.R;
import com.valnelor.tasksystem.result.TaskConsumeResult;
import com.valnelor.video.chat.msgcontent.ShareVideoMsgContent;
import com.tallavik.immsgmodel.BaseContent;

import base.BaseActivity;

import app.task3.DismissRunnable;
import app.task3.TaskDialog;
import app.task3.TaskManager;

import events.EventHub;

public class TaskRewardActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventHub.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventHub.getDefault().unregister(this);
    }

    public void onEventMainThread(TaskConsumeResult result) {
        // Read before the success check, so every delivered result needs non-null data.
        boolean showGold = result.data.gold > 0;
        if (result.isSuccess() && result.hashcode == this.hashCode()) {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            TaskConsumeResult.Data data = result.data;
            // tid must parse as an integer, or parseInt throws NumberFormatException; other ids
            // skip straight to the gold sync.
            switch(Integer.parseInt(result.tid)) {
                case 1:
                    if (showGold) {
                        TaskDialog dia = new TaskDialog(this);
                        int gold = data.gold;
                        TextView goldText = dia.messageView;
                        if (goldText != null) {
                            goldText.setText(ResourceHelper.getInstance().getString(R.string.hhccqq, Integer.valueOf(gold)));
                        }
                        // Show the reward dialog briefly, then dismiss it
                        Dialog dialog = dia.dialog;
                        if (dialog != null) {
                            dialog.show();
                            dia.handler.postDelayed(new DismissRunnable(dia), 650L);
                        }
                        StringDecoder.decode("", "");
                        ContentValues cv = new ContentValues();
                        cv.put(StringDecoder.decode("", ""), 1);
                        TaskManager.getInstance().fetchTasks();
                        break;
                    }
                    break;
                case 6:
                    HashBucket boh = UserManager.instance.getUser();
                    // Carries the user's note, label and key plus the gold amount as text, and is
                    // marked as this user's own before posting.
                    BaseContent con = new ShareVideoMsgContent(boh.note, boh.label, boh.key, TextHelper.appendIntAndString(new StringBuilder(), data.gold, ""));
                    con.setIsMine(true);
                    EventHub.getDefault().post(con);
            }

            if (showGold) {
                AccountUtils.syncUserInfo(null, null);
            }
        }

        // Called for failed results and for results meant for other activities too.
        this.onPrepared();
    }

    public void onPrepared() {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    static {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }
}
