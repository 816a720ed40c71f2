/*
 * Inflates a level badge that stays gone until setLevel passes two checks, the current user's
 * canShowLevel and AppBridge.isLoggedIn. It then becomes visible, takes a background drawable
 * chosen by level from FollowConstants and shows the level number as text.
 */
package app.widget5;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import app.bridge2.FollowConstants;
import app.bridge3.AppBridge;
import app.dispatch3.CommonUtils;
import app.net3.UserManager;
import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

public class LevelBadgeView extends FrameLayout {

    public LMTextView textView;
    public Context context;
    public LevelBadgeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initView();
    }

    public LevelBadgeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        initView();
    }

    /**
     * Inflates the badge layout; the badge stays hidden until a level is set.
     */
    public final void initView(){
        // Attaches the inflated layout to this frame, so the badge is its own root.
        LayoutInflater.from(context).inflate(R.layout.bbddkk,this);
        textView=findViewById(R.id.jjggjj);
        // Hidden at start, so an unset badge takes no space.
        setVisibility(GONE);
    }

    /**
     * Shows the badge with a level-dependent background and text color.
     * @param level level
     */
    public void setLevel(int level){
        // An early return leaves visibility and text as they were, so a badge already shown keeps
        // its previous level.
        if(!UserManager.instance.getUser().canShowLevel()) {
            return;
        }
        if(!AppBridge.isLoggedIn()){
            return;
        }
        setVisibility(VISIBLE);
        // The background resource depends only on the level value.
        int res = FollowConstants.getLevelBackground(level);
        setBackgroundResource(res);
        if(level>=120){
            CommonUtils.setTextColorFromKey("", "", textView);
        }else {
            CommonUtils.setTextColorFromKey("", "", textView);
        }
        // The level is shown as its plain decimal digits.
        textView.setAppText(String.valueOf(level));
    }
}
