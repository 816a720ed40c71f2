/*
 * Lets one callback serve many views: each instance fixes a position at construction and passes
 * it, with the clicked view, to onItemClick.
 */
package click;

import android.view.View;

/**
 * 携带 int 位置参数的点击监听器
 */
public final class IndexedClickListener implements View.OnClickListener {

    public interface ClickCallback {
        /**
         * 点击时回调
         *
         * @param position 构造时传入的位置
         * @param view     被点击的 View
         */
        void onItemClick(int position, View view);
    }

    public final ClickCallback callback;
    public final int position;

    public IndexedClickListener(ClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        callback.onItemClick(position, v);
    }
}
