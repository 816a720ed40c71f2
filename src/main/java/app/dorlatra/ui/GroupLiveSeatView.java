/*
 * Shows one seat. showDefault and hide put the placeholder drawable in the avatar and reset the
 * background, while bindName and show pass the given string to displayImage with a fallback
 * drawable. The Handler, bound to the constructing thread's looper, is emptied on detach.
 */
package app.dorlatra.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.net3.RoomInfo;

import com.highlive.live.R;

import app.widget5.LabelImageView;

/**
 * 麦位控件
 */
public class GroupLiveSeatView extends FrameLayout {

    public Handler handler;
    public LabelImageView avatarView;
    public int placeholderResId = R.drawable.bbqqmm;//占位图片
    public View backgroundView;

    public GroupLiveSeatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        handler = new Handler(Looper.myLooper());
        initView(context);
    }

    public GroupLiveSeatView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        handler = new Handler(Looper.myLooper());
        initView(context);
    }

    public void showDefault() {
        backgroundView.setBackgroundResource(R.drawable.yyvv);
        avatarView.setVirefiedType(RoomInfo.defaultIconRes);
        // The empty-string load comes first and setImageResource after it, so the placeholder is
        // the last image set.
        avatarView.displayImage("", placeholderResId, null);
        avatarView.setImageResource(placeholderResId);
    }

    /**
     * Final because both constructors call it, which keeps a subclass override from running before
     * the subclass's fields are initialised.
     */
    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.aayyqq, this);
        backgroundView = findViewById(R.id.ffuuvv);
        avatarView = (LabelImageView) findViewById(R.id.ffuuuu);
        avatarView.displayImage("", placeholderResId,null);
        avatarView.setImageResource(placeholderResId);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops every pending post so none runs after detach.
        handler.removeCallbacksAndMessages(null);
    }

    public void bindName(String userName) {
        backgroundView.setBackgroundResource(R.drawable.yyvv);
        // The string goes into the same displayImage slot that GroupLiveApplyAvatarView fills with
        // an avatar URL, and aawwnn is passed alongside it.
        avatarView.displayImage(userName, R.drawable.aawwnn, null);
        avatarView.setVirefiedType(RoomInfo.defaultIconRes);
    }

    // The host page's live-status calls: a live seat shows the one it is given, a muted seat the placeholder.
    public void show(String userName) {
        bindName(userName);
    }

    public void hide() {
        showDefault();
    }
}
