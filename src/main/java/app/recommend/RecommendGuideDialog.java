/*
 * Shows a guide dialog in one of two layouts chosen by mode: mode 0 shows a user's avatar, name,
 * level and one of three randomly picked tips, while mode 1 hides the avatar and level and shows
 * fixed texts. Callers must set userInfo and mode before onCreate2 runs, because both layouts send
 * an analytics event with userInfo.gameKey and the tip number. A tap on the action text sends a
 * second event with the same tip number, calls the optional listener and dismisses the dialog.
 */
package app.recommend;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.net3.UserManager;

import app.dialog3.AvatarView;

import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;

import java.util.Random;

import app.widget5.LevelView;

import live.room.GameItem;

import app.utils.DismissClickListener;

import app.ad.model.AnalyticsReporter;

import app.assets.ResourceHelper;

import app.text.TextDecoder;

public class RecommendGuideDialog extends LMDialogProxy implements View.OnClickListener {


    public GameItem userInfo;
    /**
     * Tips for mode 0; the chosen index plus one, from 1 to 3, is sent with both analytics events.
     */
    public static final int[] TIP_TEXT_IDS = { R.string.iiaaff, R.string.iiaagg, R.string.iiaahh };
    public int tipIndex = 0;
    public AvatarView avatarView;
    public View avatarFrame;
    public TextView nameText;
    public LevelView levelView;
    public TextView titleText;
    /**
     * 0 selects the user layout, 1 the fixed-text layout; any other value leaves the views as
     * inflated but still sends the creation event.
     */
    public int mode;
    public TextView actionText;
    /**
     * Time in ms of the last accepted click; it starts at 0, so the first click always passes the
     * 200 ms check.
     */
    public long lastClickTime;
    public OnDialogClickListener listener;

    public RecommendGuideDialog(Context context) {
        super(context);
    }

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(context);
        builder.title = TextDecoder.decode("", "");
        builder.setLayout(R.layout.xxbb, -1, -1);
        BaseDialog.DialogParams params = new BaseDialog.DialogParams(builder, 2);
        params.setCancelable(true);
        params.dimAmount = 0f;
        return params.build();
    }

    @Override
    public void onCreate2() {
        int maxIndex = TIP_TEXT_IDS.length - 1;
        // The Random is created on first use and kept on CommonsSDK for later calls.
        if (CommonsSDK.random == null) {
            CommonsSDK.random = new Random();
        }
        // nextInt(3) gives 0, 1 or 2, one value for each entry of TIP_TEXT_IDS.
        tipIndex = CommonsSDK.random.nextInt(maxIndex + 1);
        avatarView = (AvatarView) findViewById2(R.id.ccmmhh);
        avatarFrame = findViewById2(R.id.ggiirr);
        nameText = (TextView) findViewById2(R.id.ccmmjj);
        levelView = (LevelView) findViewById2(R.id.ccmmii);
        titleText = (TextView) findViewById2(R.id.ccllpp);
        actionText = (TextView) findViewById2(R.id.ccmmcc);
        actionText.setOnClickListener(this);
        ConstraintLayout root = (ConstraintLayout) findViewById2(R.id.aappww);
        TextView message = (TextView) findViewById2(R.id.gghh);
        View close = findViewById2(R.id.hhllgg);
        close.setOnClickListener(new DismissClickListener(this));

        if (mode == 0) {
            avatarView.setVisibility(View.VISIBLE);
            avatarFrame.setVisibility(View.VISIBLE);
            levelView.setVisibility(View.VISIBLE);
            avatarView.setAvatar(userInfo.sizeValue,
                    R.drawable.aawwnn,
                    userInfo.isOnline ? AvatarView.Scene.HIVE_AVART : AvatarView.Scene.DEFAULT);
            nameText.setText(userInfo.sizeText);
            titleText.setText(TIP_TEXT_IDS[tipIndex]);
            // The level is taken from endTime, cast from long to int.
            levelView.setLevel((int) userInfo.endTime);

            actionText.setText(TextDecoder.decode("", "") + ResourceHelper.getInstance().getString(R.string.bbyyxx));
        } else if(mode == 1) {
            avatarView.setVisibility(View.GONE);
            avatarFrame.setVisibility(View.GONE);
            levelView.setVisibility(View.GONE);

            nameText.setText(R.string.ffddyy);
            titleText.setText(R.string.ffeeaa);
            actionText.setText(R.string.ffddzz);
        }
        // Sent on every creation whatever the mode, so userInfo must be non-null even in mode 1;
        // the tip number matches the one in the later click event.
        AnalyticsReporter.reportEvent(1, 16, userInfo.gameKey,UserManager.instance.getUserId(),tipIndex+1);
    }



    @Override
    public void onClick(View v) {
        // Ignore repeated clicks within 200 ms
        boolean fast = System.currentTimeMillis() - lastClickTime <= 200;
        if (fast) {
            return;
        }
        // Stamped only for accepted clicks, so the 200 ms window is counted from the last click
        // that went through.
        lastClickTime = System.currentTimeMillis();
        if (listener != null) {
            listener.onClick();
        }
        AnalyticsReporter.reportEvent(2, 16, userInfo.gameKey,UserManager.instance.getUserId(),tipIndex+1);

        // Dismissed last, so the listener and the click event both run while the dialog is still
        // showing.
        dismiss();
    }

    /**
     * Set through the public listener field; it is optional and skipped when null.
     */
    public interface OnDialogClickListener {
        void onClick();
    }

}
