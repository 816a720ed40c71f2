/*
 * Shows one avatar for a list of apply users: a null or empty list gives the placeholder image,
 * and otherwise the first user's avatar is loaded. Taps on the click area reach the base class
 * onClick, come back into onViewClicked and go to the registered ClickCallback.
 */
package app.dorlatra.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.net3.RoomInfo;

import com.highlive.live.R;
import com.valnelor.video.chat.grouplive.message.GroupLiveApplyOrCancelData;

import java.util.ArrayList;

import app.widget5.LabelImageView;

/**
 * 头像控件
 */
public class GroupLiveApplyAvatarView extends GroupLiveApplyBaseView {

    public LabelImageView avatarView;
    /**
     * Used by showDefault, by the empty-list case and by initView.
     */
    public int placeholderResId = R.drawable.aaddll;

    public GroupLiveApplyAvatarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GroupLiveApplyAvatarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public void bindApplyUsers(ArrayList<GroupLiveApplyOrCancelData.ApplyUserInfo> applyUsersSquare, int comingPosition, String s, int appliedUserNumber) {
        if (applyUsersSquare == null || applyUsersSquare.size()==0) {
            //占位
            avatarView.setVisibility(VISIBLE);
            avatarView.setVirefiedType(RoomInfo.defaultIconRes);
            avatarView.setImageResource(placeholderResId);
        }else {
            //给出最新申请的头像
            avatarView.setVisibility(VISIBLE);
            avatarView.displayImage(applyUsersSquare.get(0).userAvatar, R.drawable.aawwnn, null);
            avatarView.setVirefiedType(RoomInfo.defaultIconRes);
        }
    }

    @Override
    public void showDefault() {
        avatarView.setVisibility(VISIBLE);
        avatarView.setVirefiedType(RoomInfo.defaultIconRes);
        avatarView.setImageResource(placeholderResId);
    }

    @Override
    public void onViewClicked(View v) {
        switch (v.getId()) {
            // Only the click area forwards taps, and only after setClickCallBack has supplied a
            // callback.
            case R.id.iiii:
                if(clickCallback != null)
                    clickCallback.onClicked();
        }
    }

    public void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.aayynn, this);
        // clickView is the base-class field, and registering this view as its listener routes taps
        // into onViewClicked; a background color of 0 makes it transparent.
        clickView = (View)findViewById(R.id.iiii);
        clickView.setBackgroundColor(0);
        avatarView = (LabelImageView) findViewById(R.id.iidd);
        clickView.setOnClickListener(this);
        avatarView.setVisibility(VISIBLE);
        avatarView.setImageResource(placeholderResId);
    }

    @Override
    public void setIsBoZhu(boolean b) {
        super.setIsBoZhu(b);
    }
}
