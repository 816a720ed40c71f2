/*
 * Shows a PK invitation confirmation dialog for one RendaBexUserData. createDialog supplies the
 * layout and dialog parameters. onCreate2 binds the views, fills them from the user data, wires
 * the two buttons to CancelClickListener and OkClickListener (each given this dialog), and starts
 * a countdown. onStart cancels that countdown. isChecked reads the checkbox, so it needs onCreate2
 * to have run first.
 */
package app.pet.listener;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.net3.RoomInfo;
import app.util2.CountdownTimer;
import app.util8.DisplayUtils;
import app.widget5.LabelImageView;
import app.widget5.LevelBadgeView;
import app.widget5.LevelView;
import app.widget5.LoadingImageView;
import util.strings.StringDecoder;

import com.highlive.live.R;
import com.hl.game.pk.rendabex.data.RendaBexUserData;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;

/**
 * 邀请PK的确认弹窗
 */
public class RendaBexConfirmDialog extends LMDialogProxy {

    /**
     * Declares no methods; the callback field holds this type, but nothing in this class calls
     * through it.
     */
    public interface Callback {

    }

    public RendaBexUserData userData;


    public LoadingImageView background;

    public TextView titleView;

    public LabelImageView avatar = null;
    public TextView nameView = null;
    public LevelBadgeView rankLevel = null;

    public LevelView userLevel = null;
    public LoadingImageView badgeIcon = null;

    public TextView subtitleView = null;
    public CheckBox checkBox = null;

    public RendaBexConfirmDialog(@NonNull Context context, RendaBexUserData userData) {
        super(context);
        this.userData = userData;
    }

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.tag = StringDecoder.decode("", "");
        builder.setContentView(R.layout.wwii, -1, -2);
        return new BaseDialog.DialogParams(builder, 2).build();
    }

    @Override
    public void onCreate2() {

        background = (LoadingImageView) findViewById2(R.id.ggggss);
        titleView = (TextView) findViewById2(R.id.gggguu);
        avatar = (LabelImageView) findViewById2(R.id.ggggdd);
        nameView = (TextView) findViewById2(R.id.ggggnn);
        rankLevel = (LevelBadgeView) findViewById2(R.id.ggggvv);
        userLevel = (LevelView) findViewById2(R.id.ggggmm);
        badgeIcon = (LoadingImageView) findViewById2(R.id.ggggpp);

        subtitleView = (TextView) findViewById2(R.id.ggggee);
        TextView view = (TextView) findViewById2(R.id.ggggff);
        checkBox = (CheckBox) findViewById2(R.id.ggggqq);

        Button btnCancel = (Button) findViewById2(R.id.ggggoo);
        btnCancel.setOnClickListener(new CancelClickListener(this));
        Button btnOk = (Button) findViewById2(R.id.ggggcc);
        btnOk.setOnClickListener(new OkClickListener(this));
        // With null userData the views keep their layout defaults, but the buttons and the
        // countdown below are still set up.
        if (userData != null) {

            background.setImageResource(R.drawable.eeeeqq);
            // inviteType 1 picks one title string; any other value, including 0, picks the other.
            titleView.setText(userData.inviteType == 1 ? R.string.ffyyii : R.string.ffyyhh);
            avatar.loadImage(userData.avatarUrl, -1, null);
            nameView.setText(userData.userName);
            userLevel.setLevel(userData.level);
            // The level badge is forced to 16dp tall, converted to pixels for the current screen
            // density, with a text size of 10.
            userLevel.setHeight(DisplayUtils.dpToPx(16f));
            userLevel.setTextSize(10.0f);
            rankLevel.setLevel(userData.scoreLevel);
            // The rank is turned into a string for the lookup, so rank 3 becomes "3". A result of
            // -1 means no icon, so the badge is removed from the layout with GONE instead of
            // keeping an old image.
            int resId = RoomInfo.getLevelIcon(""+userData.rank,5);
            if(resId!=-1){
                badgeIcon.setImageResource(resId);
                badgeIcon.setVisibility(View.VISIBLE);
            }else{
                badgeIcon.setVisibility(View.GONE);
            }

        }

        // Built with 60000 and 1000; the listener is attached before start, so the first event
        // already has a receiver.
        countDownTimer = new CountdownTimer(60 * 1000, 1 * 1000);
        countDownTimer.listener = new CountdownListener(this);
        countDownTimer.start();
    }

    @Override
    public void onStart() {
        // Cancels the timer and drops it. The null check keeps a second call, or a call when no
        // timer was created, from failing.
        if (countDownTimer != null) {
            countDownTimer.cancel();

            countDownTimer = null;
        }
    }

    /**
     * Autoboxes the checkbox state. checkBox is null until onCreate2 runs, so calling this earlier
     * throws NullPointerException.
     */
    public Boolean isChecked(){
        return checkBox.isChecked();
    }

    public CountdownTimer countDownTimer;
    public Callback callback;
}
