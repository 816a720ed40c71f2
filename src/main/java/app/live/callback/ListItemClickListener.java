package app.live.callback;

import android.view.View;
import android.widget.AdapterView;

import app.live.ui3.PageListFragment;

import java.util.Objects;

/** A tap on a notice of the page list: the notices only show, so the tap is taken and nothing opens. */
public class ListItemClickListener implements AdapterView.OnItemClickListener {
    public final PageListFragment host;

    public ListItemClickListener(PageListFragment pageListFragment) {
        this.host = pageListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Objects.requireNonNull(host);
    }
}
