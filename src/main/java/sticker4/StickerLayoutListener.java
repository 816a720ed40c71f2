/*
 * Restores saved sticker positions once the panel has been laid out. For each saved item it finds
 * the panel child with the same sticker id and moves it, by translation, to the item's stored
 * fractional position. The position is clamped so the child stays inside the panel and below the
 * delete area.
 */
package sticker4;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import com.valnelor.video.chat.presenter.sticker.up.StickerUpPresenter;

import app.chat.sticker.StickerItemView;
import app.chat.sticker.StickerDragLayout;

import app.json.model.PayloadModel;

import java.util.List;
import java.util.Objects;

/**
 * 贴纸位置恢复监听器
 */
public class StickerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final StickerUpPresenter presenter;
    public final List stickers;

    public StickerLayoutListener(StickerUpPresenter presenter, List stickers) {
        this.presenter = presenter;
        this.stickers = stickers;
    }

    @Override
    public void onGlobalLayout() {
        // Unregistered first so the restore runs for one layout pass only, not on every later
        // layout.
        presenter.stickerPanel.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        for (PayloadModel stickerItem : (List<PayloadModel>) stickers) {
            // 手动调用布局恢复
            final StickerDragLayout fr = presenter.stickerPanel;
            final String itemTitle = stickerItem.title;
            float displayRatio = stickerItem.ratio;
            float displayScale = stickerItem.scale;
            Objects.requireNonNull(fr);
            {
                // Items with no title are skipped since they cannot match a child.
                if (!TextUtils.isEmpty(itemTitle)) {
                    int cnum = fr.getChildCount();
                    View item;
                    for (int k = 0; k < cnum; k++) {
                        item = fr.getChildAt(k);
                        if (item instanceof StickerItemView) {
                            String title = ((StickerItemView) item).getStickerId();
                            // 标题相同时恢复布局对应属性
                            if (itemTitle.equals(title)) {
                                // These are the largest fractions that keep the child inside:
                                // width 1000 and child 200 give percentX 0.8; height 1200, delete
                                // area 200 and child 100 give percentY 900/1000 = 0.9.
                                float availableWidth = fr.getMeasuredWidth() - item.getMeasuredWidth(),
                                        availableHeight =
                                                fr.getMeasuredHeight() - fr.deleteAreaHeight - item.getMeasuredHeight(),
                                        percentX = (float) availableWidth / fr.getMeasuredWidth(),
                                        percentY = (float) availableHeight / (fr.getMeasuredHeight() - fr.deleteAreaHeight);
                                // 判断值是否合法，如果传入百分比大于最大可用百分比，或者小于0
                                if (displayRatio < 0) {
                                    displayRatio = 0;
                                }
                                // ratio is clamped to [0, percentX] and scale to [0, percentY], so
                                // ratio 0.9 becomes 0.8.
                                if (!(displayRatio > percentX)) {
                                    percentX = displayRatio;
                                }
                                if (displayScale < 0) {
                                    displayScale = 0;
                                }
                                if (!(displayScale > percentY)) {
                                    percentY = displayScale;
                                }
                                // Translation is the target minus the current left/top; with the
                                // numbers above, ratio 0.9 and scale 0.5 put the child at x 800
                                // and y 200 + 1000 × 0.5 = 700.
                                float viewMoveX =
                                        fr.getMeasuredWidth() * percentX - item.getLeft(),
                                        viewMoveY = fr.deleteAreaHeight
                                                + (fr.getMeasuredHeight() - fr.deleteAreaHeight) * percentY
                                                - item.getTop();
                                item.setTranslationX(viewMoveX);
                                item.setTranslationY(viewMoveY);
                                // Only the first child with a matching id is moved.
                                break;
                            }
                        }
                    }
                }
            }
        }
    }
}
