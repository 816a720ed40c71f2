/*
 * Wraps a video bean as a Result2 entry. getValue gives the bean, getMessage a random UUID fixed
 * per instance, and getStatus the constant 1, which sets it apart from the gift (2) and invite (3)
 * items.
 */
package chat.guide;

import com.valnelor.video.chat.privatepaylive.bean.GuideVideoBean;

import guide2.Result2;

import java.util.UUID;

public class GuideVideoItem implements Result2 {
    public String uuid = UUID.randomUUID().toString();
    public GuideVideoBean bean;

    public GuideVideoItem(GuideVideoBean bean) {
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
        return 1;
    }
}
