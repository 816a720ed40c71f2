/*
 * Lets the user submit a text for one group. On creation it reads the group id from the launching
 * Intent, shows a loading state and requests the group's detail, and the handler fills in the name
 * and avatar from the reply. A tap on the submit view sends the edited text as an ImGroupRequest.
 * The same handler turns that request's result code into a toast and closes the screen a second
 * after success. The handler treats message what 1 as the detail reply and what 2 as the
 * submission result, with arg1 carrying the result code in both.
 */
package app.invite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.net3.UserManager;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.letter.view.BO.GroupDetailBo;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import gift.player.AppLog;

import app.request2.GroupDetailRequest;
import app.request2.ImGroupRequest;

import app.widget5.BitmapSafeImageView;
import app.widget5.LabelImageView;

import base.BaseActivity;

import app.util8.ToastCompat;

import app.handlers.MessageForwarderThree;
import app.handlers.MessageSender;

import util.strings.StringDecoder;

public class GroupEditActivity extends BaseActivity implements View.OnClickListener {

    public BitmapSafeImageView backButton;
    public LabelImageView avatarView;
    public LMTextView nameView;
    public LMTextView submitButton;
    public EditText contentInput;
    /**
     * Null until a detail reply arrives with arg1 1; onClick reads its rank, so the submit path
     * depends on it having been set.
     */
    public GroupDetailBo groupDetail;
    public String groupId;
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what) {
                case 1:
                    GroupEditActivity.this.dismissLoading();
                    // Only arg1 1 counts as a loaded detail, and the submit view is made visible
                    // only here, after groupDetail has been stored.
                    if(msg.arg1 == 1) {
                        GroupEditActivity.this.groupDetail = (GroupDetailBo)msg.obj;
                        GroupEditActivity.this.submitButton.setVisibility(View.VISIBLE);
                        GroupEditActivity.this.nameView.setAppText(GroupEditActivity.this.groupDetail.getUserInfo().account);
                        GroupEditActivity.this.avatarView.loadImage(GroupEditActivity.this.groupDetail.getUserInfo().avatarUrl, R.drawable.aawwll, null);
                    } else {
                        AppLog.logDebug(StringDecoder.decode("", ""));
                    }
                    break;
                case 2:
                    GroupEditActivity.this.dismissLoading();
                    if(msg.arg1 == 1) {
                        ToastCompat.showResToast(GroupEditActivity.this, R.string.ccjjzz, Toast.LENGTH_LONG);
                        // The finish is delayed 1000 ms on the base class's mainHandler, so the
                        // screen stays up for a second while the success toast shows.
                        GroupEditActivity.this.mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                GroupEditActivity.this.finish();
                            }
                        }, 1000L);
                    } else if(msg.arg1 == 4) {
                        // Codes 4, 8, 7, 11 and 51002 each get their own message; any other code
                        // except 1 falls through to the generic message at the end.
                        ToastCompat.showResToast(GroupEditActivity.this, R.string.cckkbb, Toast.LENGTH_LONG);
                    } else if(msg.arg1 == 8) {
                        ToastCompat.showResToast(GroupEditActivity.this, R.string.nnpp, Toast.LENGTH_LONG);
                    } else if(msg.arg1 == 7) {
                        ToastCompat.showResToast(GroupEditActivity.this, R.string.nnqq, Toast.LENGTH_LONG);
                    } else if(msg.arg1 == 11) {
                        ToastCompat.showResToast(GroupEditActivity.this, R.string.aaffnn, Toast.LENGTH_LONG);
                    } else if(msg.arg1 == 51002){
                        ToastCompat.showResToast(GroupEditActivity.this, R.string.ffoomm, Toast.LENGTH_LONG);
                    } else {
                        ToastCompat.showResToast(GroupEditActivity.this, R.string.ccjjww, Toast.LENGTH_LONG);
                    }
            }

        }
    };

    static {
        StringDecoder.decode("", "");
    }

    /**
     * Puts the group id under the same decoded key that onCreate reads. From a non-Activity
     * context it adds FLAG_ACTIVITY_NEW_TASK (268435456), which Android requires to start an
     * activity from outside an activity's task.
     */
    public static void start(Context context, String groupId) {
        Intent intent = new Intent();
        intent.setClass(context, GroupEditActivity.class);
        intent.putExtra(StringDecoder.decode("", ""), groupId);
        if(!(context instanceof Activity)) {
            intent.addFlags(268435456);
        }

        context.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.ccxxll:
                this.finish();
                break;
            case R.id.iicc:
                // Submits only when the loaded detail's rank is -1; any other rank, or a null
                // text, shows the nnoo toast instead.
                if(this.groupDetail.rank == -1 && this.contentInput.getText() != null) {
                    this.showLoadingSafely();
                    // Newlines become spaces and both ends are trimmed, so "hi\nall " is sent as
                    // "hi all".
                    String content = this.contentInput.getText().toString().replaceAll("\n", " ").trim();
                    ImGroupRequest request = new ImGroupRequest(this.groupId, content, UserManager.INSTANCE.getUserId(), new MessageSender(this));
                    HttpManager.getInstance().execute(request);
                } else {
                    this.showToastRes(R.string.nnoo);
                }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.ddyy);
        this.groupId = this.getIntent().getStringExtra(StringDecoder.decode("", ""));

        this.backButton = (BitmapSafeImageView)this.findViewById(R.id.ccxxll);
        this.avatarView = (LabelImageView)this.findViewById(R.id.hhzz);
        this.nameView = (LMTextView)this.findViewById(R.id.iibb);
        this.submitButton = (LMTextView)this.findViewById(R.id.iicc);
        this.contentInput = (EditText)this.findViewById(R.id.iiaa);
        this.backButton.setOnClickListener(this);
        this.submitButton.setOnClickListener(this);
        // The loading state opened here is closed by the handler's what 1 branch, whatever arg1
        // is.
        this.showLoadingSafely();
        GroupDetailRequest request = new GroupDetailRequest(this.groupId, new MessageForwarderThree(this));
        HttpManager.getInstance().execute(request);
    }
}
