/*
 * Opens an image preview when a content block's pictures are tapped. Each picture URL is added to
 * a list kept on the delegate, and ImagePreviewActivity is started on that list from the
 * delegate's context at index 0.
 */
package app.dynamic.listener;

import android.content.Context;
import android.view.View;

import com.hl.follow.bean.DynamicContentBean;

import java.util.ArrayList;
import java.util.Objects;

import app.ui7.ImagePreviewActivity;
import app.net.json.SessionHolder;
import app.net.json.DialogFactoryProvider;
import app.util2.DialogLauncher;

public class PicClickListener implements View.OnClickListener {
    public final DynamicFeedDelegate delegate;
    public final DynamicContentBean content;

    public PicClickListener(DynamicFeedDelegate delegate, DynamicContentBean content) {
        this.delegate = delegate;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        // A null or empty picture list leaves the tap with no effect.
        if (content.getPic() != null && content.getPic().size() != 0) {
            // The list is created on first use and kept on the delegate, so later taps add to the
            // same list.
            if (delegate.tags == null) {
                delegate.tags = new ArrayList();
            }
            for (int i = 0; i < content.getPic().size(); i++) {
                // URLs are appended in picture order. Example: pictures A and B on a fresh list
                // give [A, B].
                delegate.tags.add(content.getPic().get(i).getPic_url());
            }
            DialogFactoryProvider provider = SessionHolder.getInstance().session;
            Context context = delegate.context;
            ArrayList<String> urls = (ArrayList) delegate.tags;
            Objects.requireNonNull((DialogLauncher) provider);
            // Index 0 opens the preview on the first entry of delegate.tags.
            ImagePreviewActivity.start(context, urls, 0);
        }
    }
}
