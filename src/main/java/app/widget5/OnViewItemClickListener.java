package app.widget5;

import android.view.View;

public interface OnViewItemClickListener {
    void onItemClick(ListItem item, View view, int position);
}
