package notifysub;

import com.hl.letter.message.rong.notification.BaseNotificationMsgContent;

import java.util.ArrayList;
import java.util.List;

/**
 * Hears the notifications posted on the event bus while the user is signed in and keeps them until released.
 */
public class NotifySubscriber {
    public static final NotifySubscriber INSTANCE = new NotifySubscriber();

    public final List<BaseNotificationMsgContent> notifications = new ArrayList<>();

    public synchronized void onEventMainThread(BaseNotificationMsgContent content) {
        if (content != null) {
            notifications.add(content);
        }
    }

    public synchronized void release() {
        notifications.clear();
    }
}
