/*
 * Wraps a gift-list bean as a Result2 entry. getValue gives the bean, getMessage a random UUID
 * fixed per instance, and getStatus the constant 2, which sets it apart from the video (1) and
 * invite (3) items.
 */
package chat.guide;

import com.valnelor.video.chat.privatepaylive.bean.GuideGiftListBean;

import guide2.Result2;

import java.util.UUID;

public class GuideGiftItem implements Result2 {
    public String uuid = UUID.randomUUID().toString();
    public GuideGiftListBean bean;

    public GuideGiftItem(GuideGiftListBean bean) {
        this.bean = bean;
    }

    @Override
    public Object getValue() {
        return bean;
    }

    @Override
    public String getMessage() {
        return uuid;
    }

    @Override
    public int getStatus() {
        return 2;
    }
}
