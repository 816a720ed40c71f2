/*
 * On click, loads a bitmap from the game item's downloadUrl instead of capturing the shown view.
 * It then sends that bitmap, the item and the position to the ReplayEndVideoCard's action
 * callback.
 */
package app.homecard;

import android.graphics.Bitmap;
import android.view.View;

import com.hl.homepage.view.card.ReplayEndVideoCard;
import com.hl.live.utils.CommonsSDK;
import com.hl.live.utils.classload.ImageUtils;

import live.room.GameItem;

/**
 * 类描述：点击时按地址取图片回调给卡片
 */
public class ReplayCaptureClickListener implements View.OnClickListener {

    public final ReplayEndVideoCard card;
    public final GameItem bag; //游戏信息
    public final int position; //序列值

    public ReplayCaptureClickListener(ReplayEndVideoCard card, GameItem bag, int position) {
        this.card = card;
        this.bag = bag;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        String url = bag.downloadUrl;
        boolean useVStar4 = CommonsSDK.debugMode;
        // The bitmap is loaded before the callback is checked, so the load happens even when no
        // callback is set.
        Bitmap bitmap = ImageUtils.getBitmap(url, -1, -1);
        CardActionCallback cardActionCallback = card.getActionCallback();
        if (cardActionCallback != null) {
            // The position stored at construction is sent, not the view's current adapter
            // position.
            cardActionCallback.onItemClicked(bag, bitmap, position);
        }
    }
}
