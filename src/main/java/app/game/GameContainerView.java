/*
 * Shows a game card whose layout is inflated once at construction, with child views kept in public
 * fields. `bindData` is the entry point: it first picks which of the two groups (battle info or
 * waiting info) is visible from `visible` and `gameType`, then hands the same bean to
 * `setGamePlayData` to fill the texts. `setGameImage` loads the cover separately and does not
 * depend on `bindData` having run.
 */
package app.game;

import app.format.TextHelper;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMAppCompatTextView;
import com.valnelor.video.chat.gamecontainer.bean.GameContainerDataBean;

import app.widget5.LabelImageView;

public class GameContainerView extends FrameLayout {
    // 游戏图标
    public LabelImageView coverImage;
    // 标签
    public LMAppCompatTextView tipText;
    public LMAppCompatTextView infoText;
    // 等人信息
    public ConstraintLayout waitingGroup;
    //左边文本
    public LMAppCompatTextView leftText;
    //右边文本
    public LMAppCompatTextView rightText;
    // 游戏对战信息
    public ConstraintLayout gameGroup;

    /**
     * Both constructors call `initViews`, so every child field is set before any bind or image
     * call can reach it.
     */
    public GameContainerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public GameContainerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }


    /**
     * The tip text is updated even when `visible` is false; only the group texts are skipped in
     * that case.
     */
    private void setGamePlayData(GameContainerDataBean dataBean){
       if(dataBean == null)return;
        if (TextUtils.isEmpty(dataBean.gameId)){
            tipText.setVisibility(GONE);
        }else{
            tipText.setVisibility(VISIBLE);
            tipText.setAppText(dataBean.gameId);
        }
       if(!dataBean.visible)return;
       // Only `gameType` exactly 1 counts as the battle case; any other value, such as 0 or 2,
       // fills the single info text instead.
       boolean flag = dataBean.gameType == 1? true : false;
       if(flag){
           leftText.setAppText(dataBean.tag);
           rightText.setAppText(dataBean.extra);
       }else{
           // `infoText` gets whatever `appendPair` put into the builder for the title, followed
           // directly by `iconUrl`.
           StringBuilder builder = new StringBuilder();
           TextHelper.appendPair(builder, dataBean.title, "", "");
           infoText.setAppText(builder.append(dataBean.iconUrl).toString());
       }
    }

    /**
     * Inflating with `this` as the parent attaches the layout to this view, which is why the
     * following `findViewById` lookups find the children.
     */
    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.aaxxii, this);
        coverImage = findViewById(R.id.ddllff);
        tipText = findViewById(R.id.iikkaa);
        infoText = findViewById(R.id.iitthh);
        waitingGroup = findViewById(R.id.group_wait_people);
        leftText = findViewById(R.id.iikkcc);
        rightText = findViewById(R.id.iijjxx);
        gameGroup = findViewById(R.id.group_game_conduct);
    }


    ///对外提供的方法

    public void bindData(GameContainerDataBean dataBean){
        if(dataBean == null)return;
        // Example: `visible` = true and `gameType` = 0 shows only `waitingGroup`; `visible` =
        // false hides both groups whatever the type is.
        boolean visible = dataBean.visible;
        boolean gameTypeFlag = dataBean.gameType == 1? true : false;
        if(visible){
            if(gameTypeFlag){
                gameGroup.setVisibility(VISIBLE);
                waitingGroup.setVisibility(GONE);
            }else{
                gameGroup.setVisibility(GONE);
                waitingGroup.setVisibility(VISIBLE);
            }
        }else{
            gameGroup.setVisibility(GONE);
            waitingGroup.setVisibility(GONE);
        }
        // Runs after the visibility switch and also when both groups are hidden, so the tip text
        // still follows `gameId`.
        setGamePlayData(dataBean);
    }

    public void setGameImage(String gameImageUrl){
        coverImage.loadImage(gameImageUrl, -1, null);
    }

}
