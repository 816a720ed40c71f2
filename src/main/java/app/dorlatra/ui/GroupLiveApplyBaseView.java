/*
 * Abstract FrameLayout base for apply views. Subclasses inflate their layout, set clickView and
 * register this view as its listener, so onClick forwards into onViewClicked, where a subclass may
 * call the ClickCallback stored by setClickCallBack. A Handler bound to the constructing thread's
 * looper is shared with subclasses and emptied on detach.
 */
package app.dorlatra.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valnelor.video.chat.grouplive.message.GroupLiveApplyOrCancelData;

import java.util.ArrayList;

/**
 * 麦位处理基类
 */
public abstract class GroupLiveApplyBaseView extends FrameLayout implements View.OnClickListener{
    public Handler handler;
    public View clickView;
    public ClickCallback clickCallback = null;

    public abstract void onViewClicked(View view);

    public abstract  void bindApplyUsers(ArrayList<GroupLiveApplyOrCancelData.ApplyUserInfo> applyUsersSquare, int k, String s, int size);

    public abstract  void showDefault();

    /**
     * setVcalling and setIsBoZhu are no-ops here, and GroupLiveApplyAvatarView's setIsBoZhu only
     * calls up to this one.
     */
    public void setVcalling(boolean vcallingMicStatus) {

    }

    @Override
    public void onClick(View v) {
        onViewClicked(v);
    }

    public interface ClickCallback{
        void onClicked();
    }

    public void setClickCallBack(ClickCallback callBack) {
      clickCallback = callBack;
    }

    public void setIsBoZhu(boolean b)
    {
        
    }

    public GroupLiveApplyBaseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        handler = new Handler(Looper.myLooper());
    }

    public GroupLiveApplyBaseView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        handler = new Handler(Looper.myLooper());
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A null token removes every pending runnable and message, so nothing posted runs after
        // detach.
        handler.removeCallbacksAndMessages(null);
    }
}
