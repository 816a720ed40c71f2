/*
 * Sets the share fragment's sourceType from a lookup result, posted to the fragment's uiHandler so
 * the field is written on that handler's thread.
 */
package solrafen;

import com.hl.dynamic.view.fragment.DynamicPublishShareFragment;

import app.listener2.Callback;

import java.util.List;

/**
 * Callback after determining the share source, updates the source type.
 */
public class ShareResultCallback implements Callback {
    public final DynamicPublishShareFragment fragment;

    public ShareResultCallback(DynamicPublishShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(final int what, final Object data) {
        this.fragment.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // The value defaults to 2, and only what == 1 with a List payload can change it: a
                // non-empty list gives 3 and an empty one keeps 2. Any other what or payload
                // leaves 2.
                fragment.sourceType = 2;
                if (1 == what && data instanceof List) {
                    boolean hasData = !((List) data).isEmpty();
                    fragment.sourceType = hasData ? 3 : 2;
                }
            }
        });
    }
}
