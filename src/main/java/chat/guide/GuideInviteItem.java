/*
 * Wraps an invite-list bean as a Result2 entry. getValue gives the bean, getMessage a random UUID
 * fixed per instance, and getStatus the constant 3, which sets it apart from the video (1) and
 * gift (2) items.
 */
package chat.guide;

import com.valnelor.video.chat.privatepaylive.bean.GuideInviteListBean;

import guide2.Result2;

import java.util.UUID;

public class GuideInviteItem implements Result2 {
    public String uuid = UUID.randomUUID().toString();
    public GuideInviteListBean bean;

    public GuideInviteItem(GuideInviteListBean bean) {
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
        return 3;
    }
}
