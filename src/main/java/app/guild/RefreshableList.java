/*
 * Pull-to-refresh container whose refreshable content is a plain RecyclerView built from the same
 * context and attributes, which GuildPage casts getRefreshableView to.
 */
package app.guild;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.pulltorefresh.RecyclerPullToRefresh;

public class RefreshableList extends RecyclerPullToRefresh {

    public RefreshableList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View createContentView(Context context, AttributeSet attrs) {
        return new RecyclerView(context, attrs);
    }

}
