/*
 * Packs one of three deferred jobs into a single Runnable; the constructor used decides the job
 * and records it in type. Type 0 replaces a directory with a copied file, removes a second
 * directory and saves a string in preferences. Type 1 forwards four values to an IM dispatcher.
 * Type 2 enters a live room, using extra fields from a JSON object when one is given. Each
 * constructor fills the five generic slots in its own order, and run reads them back in that same
 * order.
 */
package app.startup.tasks;

import app.AppRuntime;
import app.settings3.PrefsStore;
import app.dailytask.JsonBean;
import app.live.room.LiveRoomFragment3;
import util.strings.StringDecoder;
import app.util6.StringCodec;
import app.util8.FileUtils;

import com.live.imutil.IMManager;

import java.io.File;
import java.util.Objects;

import org.json.JSONObject;

public final class DeferredTask implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public DeferredTask(IMManager.Dispatcher dispatcher, Object second, Object third, Object fourth, Object fifth) {
        this.type = 1;
        this.first = dispatcher;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    /**
     * The slots hold dir, name, oldDir, value and source from first to fifth, which is not the
     * parameter order.
     */
    public DeferredTask(String dir, String name, File source, String oldDir, String value) {
        this.type = 0;
        this.first = dir;
        this.second = name;
        this.fifth = source;
        this.third = oldDir;
        this.fourth = value;
    }

    /**
     * The fragment goes in the fourth slot and the JSON in the fifth, with the three strings in
     * the first three slots.
     */
    public DeferredTask(LiveRoomFragment3 liveRoomFragment3, JSONObject json, String firstText, String secondText, String thirdText) {
        this.type = 2;
        this.fourth = liveRoomFragment3;
        this.fifth = json;
        this.first = firstText;
        this.second = secondText;
        this.third = thirdText;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                String dir = (String) this.first;
                String name = (String) this.second;
                File source = (File) this.fifth;
                String oldDir = (String) this.third;
                String value = (String) this.fourth;
                // The target directory is cleared before the copy. For the caller in
                // CacheFileListener the source lies inside oldDir, so deleting oldDir has to come
                // after the copy.
                FileUtils.deleteRecursively(FileUtils.toFile(dir));
                FileUtils.copyFile(source, new File(dir, name), false);
                FileUtils.deleteRecursively(FileUtils.toFile(oldDir));
                PrefsStore instance = PrefsStore.getInstance(AppRuntime.application);
                Objects.requireNonNull(instance);
                // The same key and value are written both through the editor and through the
                // store's own put.
                String keyComponent = StringCodec.encode("", "");
                instance.editor.putString(keyComponent, value);
                instance.put(keyComponent, value);
                return;
            }
            case 1:
                ((IMManager.Dispatcher) this.first).dispatch(this.second, this.third, this.fourth, this.fifth);
                return;
            default: {
                LiveRoomFragment3 liveRoomFragment3 = (LiveRoomFragment3) this.fourth;
                JSONObject json = (JSONObject) this.fifth;
                String firstText = (String) this.first;
                String secondText = (String) this.second;
                String thirdText = (String) this.third;
                String logTag = LiveRoomFragment3.LOG_TAG;
                Objects.requireNonNull(liveRoomFragment3);
                if (json != null) {
                    liveRoomFragment3.enterRoomInternal(firstText, secondText, thirdText, json.optString(StringDecoder.decode("", "")), json.optString(StringDecoder.decode("", "")), json.optString(StringDecoder.decode("", "")), JsonBean.fromJson2(json.optString(StringDecoder.decode("", ""))));
                } else {
                    liveRoomFragment3.enterRoom(firstText, secondText, thirdText);
                }
                return;
            }
        }
    }
}
