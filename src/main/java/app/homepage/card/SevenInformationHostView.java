/*
 * Host seat view that inflates its layout into itself and routes taps and touches to the listener
 * inherited from BaseSevenInformationHostGroupView. The accept button, the avatar, the three seat
 * views and the root button share one click handler, debounced by a single lastClickTime. They map
 * to onViewClick, onHeadClick and onItemClick. For touches on the video container, the listener
 * can refuse the gesture at ACTION_DOWN. A main-thread handler is cleared when the view is
 * detached from the window.
 */
package app.homepage.card;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.bridge2.FollowConstants;
import app.dialog3.AvatarView;
import app.dialog3.RippleBackground;
import app.widget.ColorCycleTextView;
import app.widget5.LabelImageView;
import app.widget5.LoadingImageView;

import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;
import com.hl.vcall.dimensutils.Beam9DimensUtils;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.vcall.basebeam.BaseSevenInformationHostGroupView;

public class SevenInformationHostView extends BaseSevenInformationHostGroupView implements View.OnClickListener, View.OnTouchListener{
    public View acceptButton;
    public ColorCycleTextView avatarView;
    public View rootButton;
    public LMTextView diamondText;
    /**
     * Everything posted here is dropped in onDetachedFromWindow, so pending callbacks do not run
     * after the view is detached.
     */
    public Handler handler = new Handler(Looper.getMainLooper());;
    public LabelImageView seatOneView;
    public LabelImageView seatTwoView;
    public LabelImageView seatThreeView;
    public LinearLayout infoContainer = null;
    public LoadingImageView countView = null;
    public LMTextView nameText = null;

    public long lastClickTime;
    public SevenInformationHostView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SevenInformationHostView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public void initViews(Context context){
        // Because this view is passed as the root, the inflated layout's views become children of
        // this view.
        View view = LayoutInflater.from(context).inflate(R.layout.bbbbkk, this);
        acceptButton = view.findViewById(R.id.jjrrdd);
        avatarView = view.findViewById(R.id.jjrrcc);
        diamondText = view.findViewById(R.id.jjrraa);
        rootButton = view.findViewById(R.id.jjrrbb);
        LoadingImageView mStatusIV = view.findViewById(R.id.ffuukk);
        LoadingImageView mIsLockedIV =  view.findViewById(R.id.jjww);
        avatarView.setOnClickListener(this);
        rootButton.setOnClickListener(this);
        acceptButton.setOnClickListener(this);
        AvatarView headView = view.findViewById(R.id.ddmmuu);
        countView = view.findViewById(R.id.ccqqjj);
        infoContainer = view.findViewById(R.id.ccqqkk);
        nameText = view.findViewById(R.id.ccqqll);
        FrameLayout videoContainer = view.findViewById(R.id.iieeaa);
        // Touches on the video area go through onTouch and not through the click handler.
        videoContainer.setOnTouchListener(this);
        RippleBackground rippleBackground = view.findViewById(R.id.jjwwvv);
        seatThreeView = view.findViewById(R.id.jjrrgg);
        seatTwoView = view.findViewById(R.id.jjrrff);
        seatOneView = view.findViewById(R.id.jjrree);
        FrameLayout avatarContainer = view.findViewById(R.id.bbsstt);
        seatOneView.setOnClickListener(this);
        seatTwoView.setOnClickListener(this);
        seatThreeView.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if(v == acceptButton){
            // One lastClickTime serves every button, so a quick tap on a different button right
            // after an accepted one is dropped as well. The time is stamped only when a tap passes
            // the check, whether or not a listener is set.
            if (CommonsSDK.isFastClick(lastClickTime)) {
                return;
            }
            lastClickTime = System.currentTimeMillis();
            if (listener != null) {
                listener.onViewClick(this);
            }
        }
        else if(v == avatarView){
            if (CommonsSDK.isFastClick(lastClickTime)) {
                return;
            }
            lastClickTime = System.currentTimeMillis();
            if (listener != null) {
                listener.onHeadClick(this);
            }
        }
        else if(v == seatOneView || v == seatTwoView || v == seatThreeView || v == rootButton){
            if (CommonsSDK.isFastClick(lastClickTime)) {
                return;
            }
            lastClickTime = System.currentTimeMillis();
            if (listener != null) {
                // All three seats and the root button send the same onItemClick, with this view
                // and the shared current layout type, so the call does not say which of them was
                // tapped.
                listener.onItemClick(this, Beam9DimensUtils.layoutType);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            // Returning false at ACTION_DOWN tells Android that this view does not want the rest
            // of the gesture, so a listener returning false cancels it. Other actions, and downs
            // the listener accepts, go to this view's own onTouchEvent, whose result decides
            // whether the touch is consumed.
            if(listener != null && !listener.onTouch(this, event)){
                return false;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setDiamond(String diamond) {

        // diamond must be a plain decimal integer within int range, such as 1500; Integer.parseInt
        // throws NumberFormatException for anything else, null included.
        this.diamondText.setAppText(FollowConstants.formatNumber(Integer.parseInt(diamond)));
    }
}
