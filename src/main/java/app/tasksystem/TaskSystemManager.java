/*
 * Holds the task system's process-wide state: a banner object and a list of game items.
 * BannerLoadTask fills both in the background, and the constructor queues it on a thread pool. The
 * single instance is created lazily under a static lock. Three path methods place files in the
 * same StorageDirs directory, and parseTaskList turns a status-200 reply into an ItemList of
 * FondBrief entries filtered by code.
 */
package app.tasksystem;

import android.text.TextUtils;

import com.hl.live.utils.CommonsSDK;
import com.valnelor.tasksystem.banner.TaskSystemBannerData;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import live.room.GameItem;

import app.homepage.model.FondBrief;
import app.location.ItemList;
import app.storage2.StorageDirs;
import util.strings.StringDecoder;
import app.task5.ThreadPools;

public class TaskSystemManager {
    public static final String lock = StringDecoder.decode("", "");
    public static TaskSystemManager instance = null;

    /**
     * Empty right after construction. BannerLoadTask later swaps in new contents while holding
     * this manager's monitor.
     */
    public ArrayList<GameItem> taskList;
    public TaskSystemBannerData bannerData = null;

    public TaskSystemManager() {
        this.taskList = new ArrayList<>();
        // Loading starts as soon as the instance exists, so callers of getInstance may see empty
        // data at first.
        ThreadPools.postToPool(new BannerLoadTask(this));
    }

    public static String resolveFilePath(TaskSystemManager manager) {
        // Each of the three path methods returns null when StorageDirs gives no directory.
        File filesDir = StorageDirs.getFilesDirectory("", true, false);
        return filesDir != null ? filesDir.getAbsolutePath() + File.separatorChar + StringDecoder.decode("", "") : null;
    }

    public static TaskSystemManager getInstance() {
        // The instance is checked once without the lock and again inside it, so only the first
        // caller builds it.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new TaskSystemManager();
                }
            }
        }
        return instance;
    }

    public String getCachePath() {
        File filesDir = StorageDirs.getFilesDirectory("", true, false);
        return filesDir != null ? filesDir.getAbsolutePath() + File.separatorChar + StringDecoder.decode("", "") : null;
    }

    public final String getStoragePath() {
        File filesDir = StorageDirs.getFilesDirectory("", true, false);
        return filesDir != null ? filesDir.getAbsolutePath() + File.separatorChar + StringDecoder.decode("", "") : null;
    }

    public final ItemList parseTaskList(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject root = new JSONObject(json);
                if (root.optInt(StringDecoder.decode("", "")) == 200) {
                    ItemList list = new ItemList();
                    JSONArray items = root.optJSONArray(StringDecoder.decode("", ""));
                    // A 200 reply with no items still returns an empty list, not null.
                    if (items != null && items.length() > 0) {
                        for (int i = 0; i < items.length(); i++) {
                            // getJSONObject throws for an entry that is not an object, and the
                            // catch then makes the whole call return null.
                            JSONObject item = items.getJSONObject(i);
                            if (item != null) {
                                FondBrief brief = new FondBrief();
                                brief.code = item.optInt(StringDecoder.decode("", ""));
                                brief.title = item.optString(StringDecoder.decode("", ""));
                                item.optString(StringDecoder.decode("", ""));
                                brief.cover = item.optString(StringDecoder.decode("", ""));
                                item.optString(StringDecoder.decode("", ""));
                                boolean include;
                                // Code 3 is only accepted when the SDK flag is set
                                if (CommonsSDK.isEnabled()) {
                                    include = brief.code == 2 || brief.code == 3 || brief.code == 4 ||
                                            brief.code == 5 || brief.code == 6 || brief.code == 7 || brief.code == 12;
                                } else {
                                    include = brief.code == 2 || brief.code == 4 || brief.code == 5 ||
                                            brief.code == 6 || brief.code == 7 || brief.code == 12;
                                }
                                // For example, code 3 is kept only when the flag is on, while
                                // codes 1, 8 to 11 and anything above 12 are always dropped.
                                if (include) {
                                    list.items.add(brief);
                                }
                            }
                        }
                    }
                    return list;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Reached on a non-200 status or any JSON error. Empty input returns null in the
            // branch below.
            return null;
        } else {
            return null;
        }
    }
}
