/*
 * Handles the tag-list response for the tag picker. On success code 1 it drops tags with an empty
 * name or a getText value that Color.parseColor rejects, then on the main thread stores the list
 * in the activity, restores earlier selections from ConfigManager and builds one view per tag. The
 * saved-selection key joins the activity's request id with the current user id, so selections are
 * kept per request and per user. The listener passed in must be the TagPickerActivity itself,
 * because the posted work reads and writes its fields directly.
 */
package app.tagpicker;

import android.graphics.Color;

import app.net3.UserManager;
import app.listener2.Callback;
import app.util2.ChatUtils;
import context.ConfigManager;
import util.strings.StringDecoder;
import app.format.TextHelper;
import app.task5.MainHandler;
import com.hl.user.hostTag.model.TagModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class TagLoadCallback implements Callback {

    /**
     * Held only so the posted runnable can reach the activity; it is cast to TagPickerActivity
     * there.
     */
    public final TagRepository.TagResultListener callback;

    public TagLoadCallback(TagRepository tagRepository, TagRepository.TagResultListener callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(int passport, Object object) {
        // Only code 1 is treated as a result carrying a tag list; any other code leaves the
        // activity untouched.
        if(passport == 1){
            ArrayList<TagModel> tags = (ArrayList<TagModel>)object;
            if (tags != null) {
                // An explicit Iterator is needed so entries can be removed while walking the list
                // without a ConcurrentModificationException.
                Iterator<TagModel> iterator=tags.iterator();
                while(iterator.hasNext()){
                    TagModel item = iterator.next();
                    if(ChatUtils.isEmpty(item.name)){
                        iterator.remove();
                        continue;
                    }
                    //避免出现错乱的颜色
                    try{
                        // A tag whose getText is not a valid color string is removed here, before
                        // any view is built for it.
                        Color.parseColor(item.getText());
                    }catch (Exception e){
                        e.printStackTrace();
                        iterator.remove();
                    }
                }
            }
            // The list is filtered on the calling thread, but all activity fields and views are
            // touched only inside this runnable.
            MainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Throws ClassCastException if the listener is anything other than
                    // TagPickerActivity.
                    TagPickerActivity activity = (TagPickerActivity) callback;
                    if (activity.tagList == null) {
                        activity.tagList = new ArrayList<>();
                    }
                    if (tags != null) {
                        // A null response leaves tagList as an empty list, or as the previous
                        // list, and draws nothing.
                        activity.tagList = tags;
                        String requestId = activity.requestId;
                        ConfigManager configManager = ConfigManager.getInstance();
                        String key = TextHelper.newBuilder(requestId).append(StringDecoder.decode("", "")).append(UserManager.INSTANCE.getUserId())
                                .toString();
                        Objects.requireNonNull(configManager);
                        // The default of an empty string makes the restore step below a no-op when
                        // nothing was saved.
                        String savedNames = configManager.getString(ConfigManager.KEY_PREFIX + key, "");
                        StringDecoder.decode("", "");
                        StringDecoder.decode("", "");
                        if (!savedNames.isEmpty()) {
                            // 恢复之前保存的已选标签
                            List<String> savedNameList = Arrays.asList(savedNames.split(StringDecoder.decode("", "")));
                            for (TagModel tag : activity.tagList) {
                                if (savedNameList.contains(tag.name)) {
                                    tag.selected = true;
                                    activity.selectedTags.add(tag);
                                }
                            }
                        }
                        // Called after restoring so the confirm button is enabled as soon as saved
                        // selections exist.
                        activity.refreshConfirmButton();
                        // Views are appended without clearing the container or the factory's
                        // counter, so this relies on both being empty as they are after onCreate;
                        // type 1 draws the selected style, type 2 the unselected one.
                        for (int i = 0; i < activity.tagList.size(); i++) {
                            if (activity.tagList.get(i).selected) {
                                activity.tagViewFactory.addTag(activity.tagList.get(i), 1, activity.tagContainer, activity, -1);
                            } else {
                                activity.tagViewFactory.addTag(activity.tagList.get(i), 2, activity.tagContainer, activity, -1);
                            }
                        }
                    }
                }
            });
        } else {
            // Any other result code only checks that the listener is not null.
            Objects.requireNonNull(callback);
        }
    }
}
