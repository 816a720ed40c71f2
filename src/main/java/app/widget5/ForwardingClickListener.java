/*
 * Forwards link clicks from a ClickableLinkSpan to a delegate listener and ignores them while the
 * delegate is null. The MentionTextView argument is not stored.
 */
package app.widget5;

import android.view.View;

public class ForwardingClickListener implements ClickableLinkSpan.OnLinkClickListener {
    public final ClickableLinkSpan.OnLinkClickListener delegate;

    public ForwardingClickListener(MentionTextView mentionTextView, ClickableLinkSpan.OnLinkClickListener delegate) {
        this.delegate=delegate;
    }

    @Override
    public void onClick(View widget) {
        if(delegate!=null){
            delegate.onClick(widget);
        }
    }
}
