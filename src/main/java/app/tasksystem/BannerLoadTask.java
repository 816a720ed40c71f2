/*
 * Loads the task system's stored data from three files in the app files directory, in order.
 * Banner data comes from the cache path, a task list parse from the storage path, and game items
 * from the resolveFilePath file into the manager's taskList. Each file is read only if it exists,
 * and the two JSON files are skipped when their text is empty. TaskSystemManager's constructor
 * runs this task on a thread pool.
 */
package app.tasksystem;

import android.text.TextUtils;

import com.valnelor.tasksystem.banner.TaskSystemBannerData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import live.room.GameItem;

import app.util8.FileUtils;
import util.strings.StringDecoder;

public class BannerLoadTask implements Runnable {
    public final TaskSystemManager owner;

    public BannerLoadTask(TaskSystemManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (FileUtils.exists(owner.getCachePath())) {
            String content = FileUtils.readText(owner.getCachePath());
            // bannerData becomes whatever TaskSystemBannerData.parse returns for the file's text.
            owner.bannerData = TaskSystemBannerData.parse(content);
        }
        if (FileUtils.exists(owner.getStoragePath())) {
            String json = FileUtils.readText(owner.getStoragePath());
            if (!TextUtils.isEmpty(json)) {
                owner.parseTaskList(json);
            }
        }
        // CopyFileTask writes this same file.
        if (FileUtils.exists(TaskSystemManager.resolveFilePath(owner))) {
            String jsonPath = TaskSystemManager.resolveFilePath(owner);
            String json = FileUtils.readText(jsonPath);
            if (!TextUtils.isEmpty(json)) {
                TaskSystemManager manager = owner;
                if (!TextUtils.isEmpty(json)) {
                    try {
                        JSONObject root = new JSONObject(json);
                        if (root.optInt(StringDecoder.decode("", "")) == 200) {
                            JSONObject data = root.optJSONObject(StringDecoder.decode("", ""));
                            if (data != null) {
                                JSONArray list = data.optJSONArray(StringDecoder.decode("", ""));
                                if (list != null) {
                                    int count = list.length();
                                    if (count > 0) {
                                        ArrayList<GameItem> items = new ArrayList<>();

                                        // Entries that are not JSON objects come back null and are
                                        // left out.
                                        for (int i = 0; i < count; i++) {
                                            JSONObject item = list.optJSONObject(i);
                                            if (item != null) {
                                                GameItem gameItem = GameItem.fromJson(item);
                                                items.add(gameItem);
                                            }
                                        }

                                        // The items are all collected before the manager's monitor
                                        // is taken, so an exception in the parsing above never
                                        // leaves taskList half filled. Readers that also lock on
                                        // the manager see either the old contents or the new
                                        // contents, never a mix.
                                        synchronized (manager) {
                                            if (manager.taskList == null) {
                                                manager.taskList = new ArrayList<>();
                                            }

                                            // The contents are replaced in place, so existing
                                            // references to the list see the new items. A missing
                                            // or empty array never gets this far, and the old list
                                            // is kept.
                                            manager.taskList.clear();
                                            manager.taskList.addAll(items);
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
