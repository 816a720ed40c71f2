/*
 * Fills a room status view from messages handled by uiHandler. Message what 1 with arg1 1 and a
 * RoomInfo payload shows contentView and sets the gender styling, shop name, online count and
 * level views. Message what 2 drives a title animation that reschedules itself every second. The
 * view fields are public and never assigned here, so they must be set before either message is
 * handled.
 */
package app.live.ui4;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.assets.ResourceHelper;
import app.bridge3.AppBridge;
import util.strings.StringDecoder;
import app.bridge2.FollowConstants;
import app.net3.RoomInfo;
import app.net3.UserManager;
import app.widget5.BitmapSafeImageView;
import app.widget5.LabelImageView;

import com.highlive.live.R;
import com.hl.security.util.AlertDialog;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

public class RoomStatusDialog {
    public String sessionId;
    public Context context;
    public String title;
    public String subtitle;
    public LMTextView titleView;
    public StateListener listener;
    public AlertDialog alertDialog;
    public BaseDialog dialog;
    public View contentView;
    public LMTextView giftCountText;
    public View backgroundImageView;
    public LabelImageView mLabelImageView;
    public LMTextView levelText;
    public LabelImageView levelImageView;
    public View giftTextView;
    public BitmapSafeImageView imageView;
    public View headerView;
    public View footerView;

    public LMTextView employeeNumberTextView;
    public View mTextView;
    /**
     * str2 becomes subtitle and str3 becomes title, so callers pass the subtitle before the title.
     */
    public RoomStatusDialog(Context context, String str, String str2, String str3, StateListener stateListener) {
        this.context=context;
        this.sessionId=str;
        this.title=str3;
        this.subtitle=str2;
        this.listener=stateListener;
    }

    public void dismiss() {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }

    /**
     * Declares no methods; the constructor only stores the listener, and nothing here calls it.
     */
    public interface StateListener {
    }
    /**
     * Created with the no-argument Handler constructor, so it binds to the looper of the thread
     * that builds this object, and that thread must have one. handleMessage touches views, so that
     * thread should be the main thread.
     */
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case 1:
                    // Only a successful result (arg1 1) carrying a RoomInfo changes the views; any
                    // other payload leaves them untouched.
                    if (message.arg1 == 1) {
                        if (message.obj instanceof RoomInfo) {
                            RoomInfo rsInfo = (RoomInfo) message.obj;
                            contentView.setVisibility(View.VISIBLE);
                            // gender is compared with equals, so it must not be null. A value that
                            // matches none of the three branches keeps the background and the
                            // label image as they were.
                            if(rsInfo.gender.equals(StringDecoder.decode("", ""))){
                                backgroundImageView.setBackgroundResource(R.drawable.rrdd);
                                mLabelImageView.setVisibility(View.VISIBLE);
                                mLabelImageView.setImageResource(R.drawable.ddqqaa);
                            }else  if(rsInfo.gender.equals(StringDecoder.decode("", ""))){
                                backgroundImageView.setBackgroundResource(R.drawable.rrcc);
                                mLabelImageView.setVisibility(View.VISIBLE);
                                mLabelImageView.setImageResource(R.drawable.bbiiww);
                            }else if(rsInfo.gender.equals(StringDecoder.decode("", ""))){
                                backgroundImageView.setBackgroundResource(R.drawable.rree);
                                mLabelImageView.setVisibility(View.GONE);
                            }
                            employeeNumberTextView.setAppText(rsInfo.shopName+"");
                            // A logged-in user sees the gift badge only if their own account is an
                            // anchor. The badge background and the count colour both follow
                            // onlineCount, and the colour switches at 12 or more.
                            if(AppBridge.isLoggedIn()){
                                giftTextView.setVisibility(UserManager.instance.getAccount().isAnchor?View.VISIBLE:View.GONE);
                                giftTextView.setBackgroundResource(FollowConstants.getLevelBackground((int) rsInfo.onlineCount));
                                giftCountText.setTextColor(Color.parseColor(StringDecoder.decode(rsInfo.onlineCount>=12L?"":"", "")));
                                giftCountText.setAppText(rsInfo.onlineCount+"");
                            }else{
                                giftTextView.setVisibility(View.GONE);
                                giftCountText.setVisibility(View.GONE);
                            }
                            // Anchors get the level strip, whose background, icon and text all
                            // come from FollowConstants for the same onlineCount.
                            if(AppBridge.isAnchor()){
                                mTextView.setVisibility(View.VISIBLE);
                                mTextView.setBackgroundResource(FollowConstants.getLevelBackground(rsInfo.onlineCount));
                                levelImageView.setImageResource(FollowConstants.getLevelIcon(rsInfo.onlineCount));
                                levelText.setAppText(FollowConstants.getLevelText(rsInfo.onlineCount));
                            }else{
                                mTextView.setVisibility(View.GONE);
                            }
                        }
                    }
                    return;
                case 2:
                    // 标题后循环追加0~3个后缀
                    int aint = message.arg1 % 4;
                    StringBuilder sb = new StringBuilder(ResourceHelper.getInstance().getString(R.string.ffzzgg));
                    for (int i = 0; i < aint; i++) {
                        sb.append(StringDecoder.decode("", ""));
                    }
                    titleView.setAppText(sb.toString());
                    // Each round queues the next one after one second, so once a what 2 message is
                    // sent the animation keeps running until such messages are removed from
                    // uiHandler.
                    uiHandler.sendMessageDelayed(uiHandler.obtainMessage(2, aint + 1, 0), 1000L);
                    return;
                default:
                    return;
            }
        }
    };
}
