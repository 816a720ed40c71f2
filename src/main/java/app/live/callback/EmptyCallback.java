/*
 * Keeps the message list fragment for use as a group adapter's action listener and adds no
 * behavior of its own.
 */
package app.live.callback;

import app.group.ui.GroupListAdapter;
import app.live.ui3.MessageListFragment;

public class EmptyCallback implements GroupListAdapter.GroupActionListener {
    public final MessageListFragment host;
    public EmptyCallback(MessageListFragment f){this.host=f;}
}
