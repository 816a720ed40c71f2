/*
 * Keeps a playlist, the current item and a loop mode, and plays items by handing their content URI
 * to a LivePusherBase live service. In source type 1 the list is persisted in ConfigManager as a
 * JSON array, and play first checks the local file, dropping items that fail. pushLock[0] holds
 * the result of the latest push. A nonzero value makes playAdjacent and playRandomly return
 * without doing anything. Listeners hear about started, removed and changed items. A play needs a
 * non-null listener and a working service, or it returns -30.
 */
package live.music;

import app.util2.ChatUtils;

import app.recording.LivePusherBase;

import context.ConfigManager;

import app.report4.AppUtils;

import app.preview.gl.AppHelper;

import app.task5.ThreadPools;

import util.strings.StringDecoder;

import media.audio.AudioItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MusicPlayer
        implements LivePusherBase.LiveBackMusicCallback {


    /**
     * Only checked for null in play; no push happens while it is unset.
     */
    public MusicUtils.MusicUtilsCallback listener;
    /**
     * Every playback, volume and pause call goes through this service and is skipped unless it is
     * non-null and isWorking returns true.
     */
    public LivePusherBase liveService;
    // 1: saved list of local file paths, 2: items played by content URI
    public int sourceType = -1;

    /**
     * Index of the last item play matched by media id. It is used by playAdjacent when the chosen
     * target is no longer in the list.
     */
    public int currentIndex = -1;
    public boolean isPaused = false;
    public ArrayList<AudioItem> playlist = new ArrayList<>();
    public AudioItem currentMusic = null;
    // 1: repeat one, 2: repeat all, 3: random
    public int loopMode = 2;
    public ArrayList<MusicPlayerListener> listeners = new ArrayList<>();

    /**
     * Kept in an array so the pool-thread Runnable in play can write it. It is set to -1 while a
     * push is in progress and then to the push result, where 0 means success.
     */
    public final int[] pushLock = new int[1];

    public static void log(String logInfo) {
        AppUtils.logErrorWithTag(StringDecoder.decode("", ""), 
						 StringDecoder.decode("", "")  
						+ logInfo  
						+ StringDecoder.decode("", ""));
    }
	

    /**
     * Source type 1 drops the item from the live playlist, advances playback and persists the
     * list. Other source types load the stored list, remove the item and store the rest. List
     * removal matches by AudioItem.equals.
     */
    public void removeMusic(AudioItem audioItem) {
        if (audioItem == null) {
            return;
        }
        if (sourceType == 1) {
            playlist.remove(audioItem);
            playNext();
            saveMusicList(playlist, audioItem);
        } else {
            ArrayList<AudioItem> files = new ArrayList<>();
            String fileList = ConfigManager.getInstance().getMusicList();
            for (MusicPlayerListener listenerItem : listeners) {
                listenerItem.onMusicRemoved(audioItem);
            }
            JSONArray listArray = null;
            try {
                listArray = new JSONArray(fileList);
                for (int i = 0; i < listArray.length(); i++) {
                    JSONObject item = new JSONObject(listArray.optString(i));
                    AudioItem audioItem1 = new AudioItem(item);
                    files.add(audioItem1);
                }
                files.remove(audioItem);
                saveMusicList(files, audioItem);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Falls back to 50, the middle of the control view's 0 to 100 slider, when no working service
     * can report the volume.
     */
    public int getVolume() {
        if (liveService != null && liveService.isWorking()) {
            return liveService.getLiveMusicVolume();
        }
        return 50;
    }

    /**
     * For source type 1 the mode comes from stored config, defaulting to 2 (repeat all); otherwise
     * it is the in-memory loopMode.
     */
    public int getPlayMode() {
        if (sourceType == 1) {
            return ConfigManager.getInstance().getInt(ConfigManager.KEY_PLAY_MODE, 2);
        }
        return loopMode;
    }

    public void playNext() {
        playAdjacent(true);
    }


    /**
     * Returns at once while a push is locked. An empty playlist stops any live music and clears
     * the current item. The target is then chosen by loopMode and played, and listeners get
     * onMusicChanged.
     */
    public final void playAdjacent(boolean nextTrack) {
        if (pushLock[0] != 0) {
            return;
        }
        if (playlist.size() <= 0) {
            if (liveService != null && liveService.isWorking()) {
                liveService.stopPushLiveMusic();
                currentMusic = null;
            }
            return;
        }
        AudioItem target = null;

        // With no current item and more than one entry, the first entry is chosen. With a single
        // entry the loop-mode switch still runs, and mode 1 then yields null and returns.
        if (currentMusic == null && playlist.size() > 1) {
            target = playlist.get(0);
        } else {
            switch (loopMode) {
                case 1:
                    target = currentMusic;
                    break;
                case 2:
                    // Example: with list [A,B,C] and current B at index 1, next gives C and
                    // previous gives A. With current C at index 2, both next and previous wrap to
                    // A. Previous from A stays on A.
                    int index = playlist.indexOf(currentMusic);
                    if (playlist.size() == 1) {
                        target = playlist.get(0);
                        break;
                    }
                    if (index == playlist.size() - 1) {
                        target = playlist.get(0);
                        break;
                    }
                    if (!nextTrack) {
                        if (index != 0) {
                            target = playlist.get(index - 1);
                        } else  {
                            target = playlist.get(0);
                        }
                        break;
                    }

                    target = playlist.get(index + 1);
                    break;
                // A fresh Random picks any index, which may be the current item again.
                case 3:
                    Random random = new Random();
                    target = playlist.get(random.nextInt(playlist.size()));
                    break;
            }
        }
        // A loopMode other than 1 to 3, or repeat-one with no current item, leaves target null and
        // nothing plays.
        if (target == null) {
            return;
        }
        // If the target is no longer in the list, the fallback is the entry at currentIndex when
        // that index is in range, else the first entry.
        if (!playlist.contains(target)) {

            if (playlist.size() <= 0) {
                return;
            }
            if (playlist.size() <= currentIndex) {
                target = playlist.get(0);
            } else if (currentIndex >= 0) {
                target = playlist.get(currentIndex);
            } else {
                target = playlist.get(0);
            }
        }
        play(target);
        for (MusicPlayerListener listener1 : listeners) {
            listener1.onMusicChanged(target);
        }
    }

    /**
     * Only acts with a current item and a working service. Clearing the pending flag is what makes
     * the control view show the non-playing image.
     */
    public void pause() {
        if (currentMusic == null) {
            return;
        }
        if (liveService != null && liveService.isWorking()) {
            liveService.pausePushLiveMusic();
            currentMusic.setPending(false);
            isPaused = false;
        }
    }

    public void resume() {
        if (currentMusic == null) {
            return;
        }
        if (liveService != null && liveService.isWorking()) {
            liveService.resumePushLiveMusic();
            currentMusic.setPending(true);
            isPaused = false;
        }
    }

    /**
     * Notifies every listener of the removal, then stores each item's toString as one array
     * element. setSourceType parses each element back with new JSONObject, so toString must yield
     * JSON object text.
     */
    public final void saveMusicList(ArrayList<AudioItem> files, AudioItem audioItem) {
        for (MusicPlayerListener listener : listeners) {
            listener.onMusicRemoved(audioItem);
        }
        JSONArray listArray = new JSONArray();
        for (int i = 0; i < files.size(); i++) {
            String item = files.get(i).toString();
            listArray.put(item);
        }

        ConfigManager.getInstance().putString(ConfigManager.KEY_MUSIC_LIST, listArray.toString());
    }

    /**
     * For source type 2 the current item is rebound to the new list's entry with the same media
     * id, so that indexOf and contains in playAdjacent find it.
     */
    public void setPlaylist(ArrayList<AudioItem> songs) {
        playlist.clear();
        playlist.addAll(songs);
        if (sourceType == 2) {
            for (AudioItem item : songs) {
                if (currentMusic != null && item != null) {
                    if (currentMusic.getMediaId() == item.getMediaId()) {
                        currentMusic = item;
                    }
                }
            }
        }
    }

    /**
     * Only source type 1 persists the mode, under KEY_PLAY_MODE.
     */
    public void setLoopMode(int loopMode) {
        this.loopMode = loopMode;
        if (sourceType == 1) {
            AppHelper.putIntPref(
							ConfigManager.getInstance().KEY_PLAY_MODE, loopMode);
        }
    }

    /**
     * Only a switch from type 2 to type 1 reloads the persisted playlist and loop mode; any other
     * change just records the new type. A JSON error keeps whatever was parsed before it.
     */
    public void setSourceType(int sourceType) {
        if (sourceType == 1 && this.sourceType == 2) {
            playlist.clear();
            String fileList = ConfigManager.getInstance().getMusicList();
            JSONArray listArray = null;
            try {
                listArray = new JSONArray(fileList);
                for (int i = 0; i < listArray.length(); i++) {
                    JSONObject item = new JSONObject(listArray.optString(i));
                    AudioItem music = new AudioItem(item);
                    playlist.add(music);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            loopMode = ConfigManager.getInstance().getInt(
									ConfigManager.KEY_PLAY_MODE, 2);
        }
        this.sourceType = sourceType;
    }

    /**
     * Forces random mode. For source type 2 an empty playlist is seeded with the item so that
     * later random picks have something to choose.
     */
    public void playRandomly(AudioItem current) {
        if (pushLock[0] != 0) {
            return;
        }
        if (playlist.size() == 0 && sourceType == 2){
            playlist.add(current);
        }
        loopMode = 3;
        play(current);
    }

    /**
     * Returns 0 on success, -20 when the source type 1 file check fails (the item is then
     * removed), -10 for a null item, and -30 when there is no listener, no working service or a
     * failed push.
     */
    public int play(AudioItem audioItem) {
        this.currentMusic = audioItem;
        // Check codes: -1 null item, -2 empty path, -3 path without the required ending, -4 file
        // missing, 0 passed.
        int pre_check_result = -1;
        if (sourceType == 1) {
            if (audioItem == null) {
                pre_check_result = -1;
            } else if (ChatUtils.isEmpty(audioItem.getSrcFile())) {
                pre_check_result = -2;
            } else if (!audioItem.getSrcFile().toLowerCase().endsWith(StringDecoder.decode("", ""))) {
                pre_check_result = -3;
            } else {
                if (new File(audioItem.getSrcFile()).exists()) {
                    pre_check_result = 0;
                } else {
                    pre_check_result = -4;
                }
            }
            log(StringDecoder.decode("", "") + pre_check_result);
            if (pre_check_result != 0) {
                removeMusic(audioItem);
                return -20;
            }
        }
        isPaused = false;
        int result = -30;
        if (currentMusic == null) {
            log(StringDecoder.decode("", ""));
            result = -10;
        } else if (this.listener != null) {
            if (this.liveService != null && this.liveService.isWorking()) {
                // Locking before the push makes playAdjacent and playRandomly return while the
                // push runs.
                this.pushLock[0] = -1;
                if (sourceType == 1) {
                    this.pushLock[0] = this.liveService.setPushLiveMusic(audioItem.getContentUri());
                } else {
                    // Type 2 pushes the URI string on a pool thread. pushLock[0] takes that
                    // thread's result when it finishes, so the check below reads whatever value
                    // the field holds at that moment.
                    ThreadPools.postToPool(new Runnable() {
                        @Override
                        public void run() {
                            if (liveService != null && audioItem != null && audioItem.getContentUri() != null) {
                                pushLock[0] = liveService.setPushLiveMusic(audioItem.getContentUri().toString());
                            }
                        }
                    });
                }
                log(StringDecoder.decode("", "") + audioItem.getSrcFile());
                if (this.pushLock[0] == 0) {
                    isPaused = true;
                    audioItem.setPending(true);
                    audioItem.setShow(true);
                    // Exactly the item whose media id matches is marked pending and shown, with
                    // its index saved in currentIndex; every other entry is cleared.
                    for (int i = 0; i < playlist.size(); i++) {
                        if (playlist.get(i).getMediaId() != audioItem.getMediaId()) {
                            playlist.get(i).setPending(false);
                            playlist.get(i).setShow(false);
                        } else {
                            playlist.get(i).setPending(true);
                            playlist.get(i).setShow(true);
                            currentIndex = i;
                        }
                    }
                    if (this.listeners != null) {
                        for (MusicPlayerListener listenerItem : listeners) {
                            listenerItem.onMusicStarted(audioItem);
                        }
                    }
                    result = 0;
                } else {
                    log(StringDecoder.decode("", "") + this.pushLock[0]);
                    log(StringDecoder.decode("", ""));
                    result = -30;
                }
            } else {
                log(StringDecoder.decode("", ""));
                result = -30;
            }
        } else {
            log(StringDecoder.decode("", ""));
            result = -30;
        }
        return  result;
    }


    /**
     * Callbacks fired by this player: onMusicStarted after a successful push, onMusicRemoved on
     * removal and on each save of the list, and onMusicChanged after playAdjacent. onProgress is
     * part of the contract but is not called in this class.
     */
    public interface MusicPlayerListener {
        void onProgress(long position);
        void onMusicStarted(AudioItem current);
        void onMusicRemoved(AudioItem current);

        void onMusicChanged(AudioItem current);
    }
}
