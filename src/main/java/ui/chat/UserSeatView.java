/*
 * A seat tile for a group audio user, inflated from its own layout. Taps on the name and avatar go
 * through one throttled onClick to the SeatClickListener set from outside. setMute records muted,
 * which setTalking reads, so the talking ripple starts only when not muted. Pending handler work
 * is dropped when the view leaves the window.
 */
package ui.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dialog3.RippleBackground;

import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;

import app.widget.ColorCycleTextView;

import app.widget5.LabelImageView;
import app.widget5.LoadingImageView;

import eldenia.GroupAudioUser;

public class UserSeatView extends FrameLayout implements View.OnClickListener, View.OnTouchListener {
    public View avatarView;
    public FrameLayout muteLayer;
    public RippleBackground talkingView;
    public ColorCycleTextView nameView;
    public LabelImageView userInfoView = null;
    public LoadingImageView giftSelectView = null;
    public ViewGroup animHeadGroup;
    /**
     * Shared by the avatar and name taps, so a tap on one can suppress a quick tap on the other.
     */
    public long lastClickTime;
    /**
     * Posts to the main thread, and everything queued on it is removed in onDetachedFromWindow.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Last talking state, which setTalking compares against so repeated calls do nothing.
     */
    public boolean talking;
    public boolean muted = false;
    public SeatClickListener clickListener;

    public UserSeatView(@NonNull Context context,
                        @Nullable AttributeSet attrs,
                        @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both constructors inflate and bind the same child views.
        initViews(context);
    }

    public UserSeatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_user_seat, this);
        avatarView = findViewById(R.id.seat_avatar);
        nameView = (ColorCycleTextView) findViewById(R.id.seat_name);
        muteLayer = (FrameLayout) findViewById(R.id.seat_mute_layer);
        // The mute overlay starts hidden until setMute(true).
        muteLayer.setVisibility(GONE);
        giftSelectView = (LoadingImageView) findViewById(R.id.seat_gift_select);

        userInfoView = (LabelImageView) findViewById(R.id.seat_user_info);
        animHeadGroup = (ViewGroup) findViewById(R.id.seat_anim_head);

        // Only the name and avatar are wired to onClick; any other view id reaching it is ignored.
        nameView.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        talkingView = (RippleBackground) findViewById(R.id.seat_talking);
    }

    public ViewGroup getAnimHeadViewGroup() {
        return animHeadGroup;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A null token removes every pending callback and message, so nothing runs after detach.
        handler.removeCallbacksAndMessages(null);
    }

    public void setIsHost(boolean b) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.seat_avatar: {
                // A tap judged too soon after lastClickTime is dropped without updating the time.
                if (CommonsSDK.isFastClick(lastClickTime)) {
                    return;
                }
                // The time is recorded before the listener runs, even when no listener is set.
                lastClickTime = System.currentTimeMillis();
                if (clickListener != null) {
                    clickListener.onAvatarClick(this);
                }
                break;
            }
            case R.id.seat_name: {
                if (CommonsSDK.isFastClick(lastClickTime)) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                if (clickListener != null) {
                    clickListener.onNameClick(this);
                }
                break;
            }
            default:
                break;
        }
    }

    public interface SeatClickListener {
        void onNameClick(View seat);

        void onAvatarClick(View seat);

        boolean onTouchDown(View seat, MotionEvent ev);
    }

    public void setOnModelClickListener(SeatClickListener listener) {
        clickListener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // On ACTION_DOWN the listener can veto by returning false; otherwise the event goes to
        // FrameLayout's own touch handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (clickListener != null) {
                if (!clickListener.onTouchDown(this, event)) {
                    return false;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    public void setGiftSelect(boolean isGiftSelect) {
        // GONE also removes the marker from layout, not just from view.
        giftSelectView.setVisibility(isGiftSelect ? View.VISIBLE : View.GONE);
    }

    public void setUserData(GroupAudioUser user) {
        setUserName(user.name);
        String userAvatar = user.avatar;
        userInfoView.setVisibility(View.VISIBLE);
        // Shows the default avatar drawable while the image loads or when it is missing.
        userInfoView.displayImage(userAvatar, R.drawable.default_avatar, null);
    }

    public void setUserName(String str) {
        nameView.setAppText(str);
    }

    public String getUserName() {
        CharSequence name = nameView.getText();
        // A null text is returned as an empty string.
        if (name == null) {
            return "";
        }
        return (String) name;
    }

    public void setTalking(boolean talking) {
        // Acts only on a change: setTalking(true) while muted stores true but resets the ripple,
        // and a later setTalking(true) is then a no-op.
        if (this.talking != talking) {
            this.talking = talking;
            if (talking && !muted) {
                talkingView.setVisibility(VISIBLE);
                talkingView.start();
            } else {
                talkingView.reset();
            }
        }
    }

    public void setMute(boolean enable) {
        // Set before the overlay changes so that later setTalking calls read it.
        muted = enable;
        if (enable) {
            muteLayer.setVisibility(VISIBLE);
        } else {
            muteLayer.setVisibility(GONE);
        }
    }
}
