package app.dialog5;

import android.view.View;
import app.ui9.ActionDialog;

/**
 * 空实现的点击监听器。
 */
public class NoOpClickListener implements View.OnClickListener {
    public NoOpClickListener(ActionDialog dialog) {
    }

    @Override
    public void onClick(View view) {
    }
}
