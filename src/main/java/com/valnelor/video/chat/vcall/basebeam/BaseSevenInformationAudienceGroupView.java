/*
 * Abstract FrameLayout base for a group of audience views: every constructor hands off to the
 * subclass's init, and the setters and getters here are no-op defaults for subclasses to override.
 * A main-thread Handler is shared with subclasses and cleared of pending callbacks and messages
 * when the view leaves the window. Clicks, touches, refreshes and page changes are reported
 * through the ModelClickListener passed to setOnModelClickListener.
 */
package com.valnelor.video.chat.vcall.basebeam;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BaseSevenInformationAudienceGroupView extends FrameLayout {
    /**
     * Ready before init runs, since this class's field initializers run right after the super
     * constructor returns.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public ModelClickListener listener;

    public BaseSevenInformationAudienceGroupView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public BaseSevenInformationAudienceGroupView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseSevenInformationAudienceGroupView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int attr) {
        super(context, attrs, attr);
        init(context);
    }

    /**
     * Called from the constructor before any subclass field initializers run, so fields a subclass
     * assigns in their declarations still hold their defaults here.
     */
    public abstract void init(Context context);

    /**
     * The default getters return fixed values; subclasses that track a name or position override
     * them.
     */
    public String getUserName(){
        return "";
    }

    public void setNum(int num) {

    }

    public void setUserName(String userName) {

    }

    public void setImageNoUserVis(boolean isVis) {

    }

    public void setImageNoUserRes(int res) {

    }

    public void setTalkControlTag(boolean isTalkControl) {

    }

    public void setDefImage(int ix) {
    }

    public void setTalking(boolean isTalking) {
    }

    public void setUid(String sUid) {
    }

    public void setPostion(int position) {
    }

    public int getPostion() {
        return 0;
    }

    public void setVoiceClose(boolean isVoiceOff) {

    }

    public void setAudioShow(boolean isShowAudio) {

    }

    public void setVoiceMode(boolean voiceMode) {

    }

    public void  setShowHeadView(boolean show) {

    }

    public void setMuteViewEnable(boolean isEnable){

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A null token removes every pending callback and message, so work posted through handler
        // does not run after detach.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setNumShow(boolean isShowNum) {

    }

    /**
     * Holds a single listener, and a later call replaces it.
     */
    public void setOnModelClickListener(ModelClickListener listener) {
        this.listener = listener;
    }

    public interface ModelClickListener {
        void onItemClick(View view, int position);

        void onSubItemClick(View view, int position);

        void onRefresh();

        boolean onItemTouch(View view, MotionEvent event, int position);

        void onItemLongClick(View view, int position);

        void onSubItemLongClick(View view, int position);

        void onPageChanged(int pageIndex);
    }
}
