/*
 * Click listener whose only action is Objects.requireNonNull on the host fragment. It throws
 * NullPointerException if constructed with null.
 */
package app.live.callback;

import android.view.View;

import app.live.ui3.PageListFragment;

import java.util.Objects;

public class ViewClickGuard implements View.OnClickListener {
    public final PageListFragment host;
    public ViewClickGuard(PageListFragment f){this.host=f;}

    @Override
    public void onClick(View v) {
        Objects.requireNonNull(host);
    }
}
