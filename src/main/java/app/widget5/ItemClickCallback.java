package app.widget5;

import android.view.View;

public interface ItemClickCallback {
    void onItemClick(TagGridView tagGridView, View view, int i);
}
