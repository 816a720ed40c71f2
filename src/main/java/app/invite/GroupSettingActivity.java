/*
 * Lets the user pick one of three settings for a group, held in groupDetail.groupCount as 0, 1 or
 * 2, each shown by making one of three option images visible. The detail arrives as an intent
 * extra and goes back whole through finish with RESULT_OK. Radio group changes go to
 * BadgeListener. Handler message 1 reports the outcome: arg1 1 keeps the new value, and anything
 * else restores initialState.
 */
package app.invite;

import app.handlers.BadgeListener;

import android.content.ContentValues;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import app.net3.OptionRadioGroup;

import com.highlive.live.R;
import com.hl.letter.view.BO.GroupDetailBo;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import gift.player.AppLog;

import util.strings.StringDecoder;

import app.widget5.BitmapSafeImageView;

import base.BaseActivity;

public class GroupSettingActivity extends BaseActivity implements View.OnClickListener {
    public OptionRadioGroup radioGroup;
    public GroupDetailBo groupDetail;
    public BitmapSafeImageView firstOption;
    public BitmapSafeImageView secondOption;
    public BitmapSafeImageView thirdOption;
    /**
     * groupCount as it was on entry, restored when the handler reports a failure.
     */
    public int initialState;

    public static final int MODE_DEFAULT = 0;

    /** Opens the group's join setting; GroupDetailActivity reads the new setting back under request 13. */
    public static void start(Activity activity, GroupDetailBo groupDetail) {
        Intent intent = new Intent(activity, GroupSettingActivity.class);
        intent.putExtra(StringDecoder.a("", ""), groupDetail);
        activity.startActivityForResult(intent, 13);
    }

    static {
        StringDecoder.a("", "");
    }

    /**
     * Maps groupCount 0, 1 and 2 to the first, second and third image; any other value leaves all
     * three as they are.
     */
    public final void updateVisibility() {
        switch (this.groupDetail.groupCount) {
            case MODE_DEFAULT:
                this.firstOption.setVisibility(View.VISIBLE);
                this.secondOption.setVisibility(View.GONE);
                this.thirdOption.setVisibility(View.GONE);
                return;
            case 1:
                this.firstOption.setVisibility(View.GONE);
                this.secondOption.setVisibility(View.VISIBLE);
                this.thirdOption.setVisibility(View.GONE);
                return;
            case 2:
                this.firstOption.setVisibility(View.GONE);
                this.secondOption.setVisibility(View.GONE);
                this.thirdOption.setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra(StringDecoder.a("", ""), this.groupDetail);
        setResult(-1, intent);
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eeff);
        // Requires the detail extra; initialState takes a snapshot of groupCount before any
        // change.
        this.groupDetail = getIntent().getParcelableExtra(StringDecoder.a("", ""));
        this.initialState = this.groupDetail.groupCount;
        TextView textView = (LMTextView) findViewById(R.id.hhzzyy);
        textView.setVisibility(View.VISIBLE);
        textView.setText(R.string.cckkaa);
        findViewById(R.id.ccxxll).setOnClickListener(this);
        findViewById(R.id.iiaahh).setVisibility(View.GONE);
        findViewById(R.id.iiaaee).setVisibility(View.GONE);
        this.radioGroup = findViewById(R.id.ddccss);
        RadioButton cur1 = findViewById(R.id.xxww);
        RadioButton cur2 = findViewById(R.id.xxii);
        RadioButton cur3 = findViewById(R.id.wwtt);
        this.firstOption = findViewById(R.id.ccuurr);
        this.secondOption = findViewById(R.id.ccwwii);
        this.thirdOption = findViewById(R.id.ccyybb);
        this.radioGroup.setOnCheckedChangeListener(new BadgeListener(this));
        updateVisibility();
    }

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                GroupSettingActivity.this.dismissLoading();
                // arg1 1 means the change was accepted, so the images follow the new groupCount.
                if (msg.arg1 == 1) {
                    GroupSettingActivity.this.updateVisibility();
                    StringDecoder.a("", "");
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(StringDecoder.a("", ""), Integer.valueOf(GroupSettingActivity.this.groupDetail.groupCount + 1));
                    return;
                }
                AppLog.logDebug(StringDecoder.a("", ""));
                // Roll back to the value the screen was opened with.
                GroupSettingActivity.this.groupDetail.groupCount = GroupSettingActivity.this.initialState;
            }
        }
    };

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ccxxll) {
            finish();
        }
    }
}
