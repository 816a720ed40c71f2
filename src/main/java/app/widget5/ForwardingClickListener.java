package app.widget5;

import android.view.View;

public class ForwardingClickListener implements LinkSupport.OnLinkClickListener {
    public final LinkSupport.OnLinkClickListener delegate;

    public ForwardingClickListener(MentionTextView mentionTextView, LinkSupport.OnLinkClickListener delegate) {
        this.delegate=delegate;
    }

    @Override
    public void onClick(View widget) {
        if(delegate!=null){
            delegate.onClick(widget);
        }
    }
}
