package click;

import android.view.View;

import com.hl.user.hostTag.model.TagModel;

import app.format.TextHelper;
import app.net3.UserManager;
import context.ConfigManager;
import util.strings.StringDecoder;

import app.tagpicker.TagPickerActivity;

/**
 * 标签选择页的确认按钮: 保存已选标签的名字 (TagLoadCallback 下次打开时按同一个 key 恢复), 然后关闭页面
 */
public final class ConfirmClickListener implements View.OnClickListener {

    public final TagPickerActivity activity;

    public ConfirmClickListener(TagPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StringBuilder names = new StringBuilder();
        for (TagModel tag : activity.selectedTags) {
            if (names.length() > 0) {
                names.append(StringDecoder.decode("", ""));
            }
            names.append(tag.name);
        }
        activity.tagText = names.toString();
        String key = TextHelper.newBuilder(activity.requestId).append(StringDecoder.decode("", ""))
                .append(UserManager.INSTANCE.getUserId()).toString();
        ConfigManager.getInstance().putString(ConfigManager.KEY_PREFIX + key, activity.tagText);
        activity.finish();
    }
}
