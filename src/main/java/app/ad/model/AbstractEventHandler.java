/*
 * Base Callback that keeps the FollowItem passed to its constructor in the public callback field.
 */
package app.ad.model;

import app.listener2.Callback;
import app.user.list.FollowItem;

public abstract class AbstractEventHandler implements Callback {
    public FollowItem callback;

    public AbstractEventHandler(FollowItem followItem) {
        this.callback = followItem;
    }

}
