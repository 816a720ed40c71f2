/*
 * Shows a level badge: an inflated layout holding an icon and a text label, filled in from a level
 * number. setLevel takes the background, icon and text from FollowConstants, and it hides the
 * whole view unless AppBridge.isAnchor() returns true.
 */
package app.widget5;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.bridge2.FollowConstants;
import app.bridge3.AppBridge;

public class LevelView extends FrameLayout {

    public LabelImageView icon;
    public LMTextView label;
    public Context context;

    public LevelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // context is stored before initView is called, because the inflation there reads it.
        this.context = context;
        initView();
    }

    public final void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.bbddhh, this);
        icon = findViewById(R.id.ccuuss);
        label = findViewById(R.id.jjccww);
    }

    public void setHeight(int height) {
        // The cast needs the icon's parent in the inflated layout to be a LinearLayout, and any
        // other params type throws ClassCastException. When there are no params yet, square ones
        // are created.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) icon.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new LinearLayout.LayoutParams(height, height);
        } else {
            layoutParams.width = height;
            layoutParams.height = height;
        }
        icon.setLayoutParams(layoutParams);
    }

    public void setLevel(int levelNum) {
        // For non-anchor users the view becomes GONE and takes no layout space, and the level
        // resources are left as they were.
        if (AppBridge.isAnchor()) {
            setVisibility(VISIBLE);
            setBackgroundResource(FollowConstants.getLevelBackground(levelNum));
            icon.setImageResource(FollowConstants.getLevelIcon(levelNum));
            label.setAppText(FollowConstants.getLevelText(levelNum));
        } else {
            setVisibility(GONE);
        }
    }

    public void setTextSize(float sizeDp) {
        label.setTextSize(sizeDp);
    }

    public LevelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }
}
