package click;

import android.view.View;

import app.tagpicker.TagPickerActivity;

/**
 * 标签选择页的返回按钮: 关闭页面
 */
public final class BackClickListener implements View.OnClickListener {

    public final TagPickerActivity activity;

    public BackClickListener(TagPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
