/*
 * Base for task listeners on chat message results, keeping the tag each listener was created with.
 */
package download;

import model.ChatMessageModel;

public abstract class BaseTaskListener implements TaskListener<ChatMessageModel> {

    public final Object tag;

    public BaseTaskListener(Object tag) {
        this.tag = tag;
    }
}
