/*
 * Scans the device's external MediaStore audio for songs, lets the user mark them, and hands the
 * marked list back to MusicSelectFragment. onCreateView posts scanTask to the primary handler. The
 * scan filters the rows and calls showSongs or reportError, and both of those post their view work
 * to uiHandler. selectedSongs is seeded by MusicSelectFragment and grown by LocalMusicAdapter
 * taps. saveList stores it as JSON in ConfigManager, pushes it into the owner panel through the
 * MusicPanelHolder callback, and removes this fragment. saveList runs from the save button, from
 * MusicSelectFragment.handleBack and again from onDestroy.
 */
package live.music;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import util.strings.StringDecoder;

import com.highlive.live.R;
import com.hl.user.fra.BaseFra;

import app.util2.ChatUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import app.AppRuntime;
import app.util8.ThreadHandlers;
import app.widget5.LoadingImageView;
import app.assets.ResourceHelper;
import context.ConfigManager;
import media.audio.AudioItem;
import media.audio.DeferredUpdate;
import app.text.StringConcat;
import app.launch.WebActivity;

import org.json.JSONArray;

public class LocalMusicFragment
        extends BaseFra
        implements View.OnClickListener {

    public RecyclerView recyclerView = null;
    public LocalMusicAdapter adapter;

    public SelectListener callback = null;
    /**
     * Set to true when a scan is posted. showSongs and reportError clear it, as does a view
     * recreation that cancels a pending scan.
     */
    public final AtomicBoolean loading = new AtomicBoolean(false);
    /**
     * Newest pick first; MusicSelectFragment fills it before this fragment is attached.
     */
    public final ArrayList<AudioItem> selectedSongs = new ArrayList<>();
    /**
     * Replaced as a whole by showSongs; the adapter's tap handler indexes into it by row position.
     */
    public ArrayList<AudioItem> localSongs = new ArrayList<>();
    public TextView emptyHint;
    public LoadingImageView saveButton;
    public TextView tipView;
    public LoadingImageView tipButton;

    /**
     * The empty hint and the tip text are always shown or hidden together.
     */
    public static void setHintVisible(LocalMusicFragment fra, boolean visible) {
        fra.emptyHint.setVisibility(visible ? View.VISIBLE : View.GONE);
        fra.tipView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // The view stored as saveButton (R.id.iv_back) saves the selection and closes the page; it
        // does not discard the selection.
        if (saveButton == v) {
            saveList();
        } else if (tipView == v || tipButton == v) {
            Context context = getContext();
            if (context != null) {
                WebActivity.startWithTitle(context,
                        StringConcat.build(new StringBuilder(), "", ""),
                        ResourceHelper.getInstance().getString(R.string.music_tip_title));
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_local_music, container, false);
        saveButton = contentView.findViewById(R.id.iv_back);
        saveButton.setOnClickListener(this);
        emptyHint = contentView.findViewById(R.id.tv_empty);
        tipView = contentView.findViewById(R.id.tv_tip);
        tipButton = contentView.findViewById(R.id.iv_tip);
        tipView.setOnClickListener(this);
        tipButton.setOnClickListener(this);
        adapter = new LocalMusicAdapter(true, getContext(), new MusicViewBinder(this));
        recyclerView = contentView.findViewById(R.id.rv_music);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // If a scan is still flagged as loading when the view is rebuilt, the queued scanTask is
        // removed and the flag is cleared, so no scan is queued by this call; otherwise a fresh
        // scan is posted, and DeferredUpdate is scheduled 30 ms later.
        if (this.loading.get()) {
            ThreadHandlers.getPrimaryHandler().removeCallbacks(scanTask);
            this.loading.set(false);
        } else {
            this.loading.set(true);
            ThreadHandlers.getPrimaryHandler().post(scanTask);
            uiHandler.postDelayed(new DeferredUpdate(this), 30L);
        }
        return contentView;
    }

    @Override
    public void onDestroy() {
        // Saving here persists the selection on every exit route. When saveList already ran from
        // the back button, panel.localFragment is null by now, so only the storage and list
        // updates repeat, with the same data.
        saveList();
        dismissLoading();
        super.onDestroy();
    }

    /**
     * Takes the scan's error code (-1, -2 or -3). The flag is cleared on the calling thread, and
     * the view work waits for uiHandler, so it checks that the fragment is still attached first.
     */
    public void reportError(int on) {
        this.loading.set(false);
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                MusicPlayer.log(StringDecoder.decode("", "") + on);
                if (isAdded() && isActivityAlive() && adapter != null) {
                    dismissLoading();
                    setHintVisible(LocalMusicFragment.this, true);
                }
            }
        });
    }

    public void showSongs(final ArrayList<AudioItem> songs) {
        this.loading.set(false);
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isAdded() && isActivityAlive() && adapter != null) {
                    dismissLoading();
                    // An empty result leaves localSongs and the adapter's rows unchanged and only
                    // shows the hint.
                    if (songs.size() <= 0) {
                        setHintVisible(LocalMusicFragment.this, true);
                    } else {
                        setHintVisible(LocalMusicFragment.this, false);
                        localSongs = songs;
                        MusicPlayer.log(StringDecoder.decode("", "") + songs.size());
                        // The new scan creates fresh AudioItem objects, so already chosen songs
                        // are matched with indexOf (equals) and flagged, and their add icons
                        // render as selected.
                        for (int i = 0; i < selectedSongs.size(); i++) {
                            AudioItem si = selectedSongs.get(i);
                            int pos = localSongs.indexOf(si);
                            if (pos != -1) {
                                AudioItem temp = localSongs.get(pos);
                                temp.selected = true;
                            }
                        }
                        // adapter.items stays a separate list but keeps localSongs' order, which
                        // the tap handler relies on.
                        adapter.items.clear();
                        adapter.items.addAll(localSongs);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Each song is stored as its toString() text. MusicSelectFragment parses every entry back with
     * new JSONObject, so that text must be a JSON object.
     */
    public void saveList() {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < selectedSongs.size(); i++) {
            AudioItem item = selectedSongs.get(i);
            jsonArray.put(item.toString());
        }
        MusicPlayer.log(StringDecoder.decode("", "") + jsonArray.toString());
        ConfigManager.getInstance().put(ConfigManager.KEY_MUSIC_LIST, jsonArray.toString());
        if (callback != null) {
            // newSongs refers to selectedSongs itself, not a copy.
            ArrayList<AudioItem> newSongs = selectedSongs;
            // Hand the picked songs back to the music panel and close this page
            MusicPanelHolder holder = (MusicPanelHolder) callback;
            MusicSelectFragment owner = holder.controller;
            MusicPlayer player = owner.player;
            // The player's playlist is replaced only when its sourceType is 1; the panel's list is
            // updated either way.
            if (player != null && player.sourceType == 1) {
                player.setPlaylist(newSongs);
            }
            PartyMemberAdapter listAdapter = owner.adapter;
            // Both the adapter rows and owner.songs are refilled, so the shown rows, the count
            // text and onMusicRemoved all work on the same contents.
            listAdapter.items.clear();
            listAdapter.items.addAll(newSongs);
            listAdapter.notifyDataSetChanged();
            owner.songs.clear();
            owner.songs.addAll(newSongs);
            owner.updateEmptyState();
            MusicSelectFragment panel = holder.controller;
            // Removes this fragment from the panel's child manager, hides the host container and
            // clears localFragment, so a later handleBack returns false. commitAllowingStateLoss
            // still works after state has been saved.
            if (panel.isActivityAlive() && panel.isAdded() && panel.localFragment != null) {
                MusicControlView playerView = panel.playerView;
                if (playerView != null) {
                    playerView.setVolumePanelVisible(false);
                }
                panel.getChildFragmentManager().beginTransaction().remove(panel.localFragment).commitAllowingStateLoss();
                panel.container.setVisibility(View.GONE);
                panel.localFragment = null;
            }
        }
        // Cancels a scan that has not started yet, so it cannot post results to a fragment that is
        // closing.
        ThreadHandlers.getPrimaryHandler().removeCallbacks(scanTask);
        dismissLoading();
    }

    /**
     * Runs on the primary handler. It queries external audio with the projection, selection,
     * arguments and sort order from MusicUtils, then passes the kept rows to showSongs, or passes
     * an error code to reportError.
     */
    public Runnable scanTask = new Runnable() {

        @Override
        public void run() {
            LocalMusicFragment fra = LocalMusicFragment.this;
            String[] STORE_ALBUM_MEDIA = MusicUtils.extraTokens;
            if (fra == null) {
                return;
            }
            ContentResolver contentResolver = AppRuntime.application.getContentResolver();
            if (contentResolver == null) {
                fra.reportError(-1);
            }
            ArrayList<AudioItem> resTemp = new ArrayList<>();
            Cursor cursor = null;
            try {
                cursor = contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        MusicUtils.extraTokens, MusicUtils.LABEL_ZERO, MusicUtils.delayMs,
                        MusicUtils.LABEL_DEFAULT);
                // getColumnIndexOrThrow throws when a column is missing, and that error ends up in
                // the catch block with code -2.
                final int idIndex = cursor.getColumnIndexOrThrow(StringDecoder.decode("",
                        ""));
                final int titleIndex = cursor.getColumnIndexOrThrow(StringDecoder.decode("",
                        ""));
                final int durationIndex = cursor.getColumnIndexOrThrow(StringDecoder.decode("",
                        ""));
                final int stateIndex = cursor.getColumnIndexOrThrow(StringDecoder.decode("",
                        ""));
                final int artistIndex = cursor.getColumnIndexOrThrow(StringDecoder.decode("",
                        ""));
                final int albumIndex = cursor.getColumnIndexOrThrow(StringDecoder.decode("",
                        ""));
                final int songIndex = cursor.getColumnIndexOrThrow(StringDecoder.decode("",
                        ""));
                int songImageIndex = cursor.getColumnIndex(StringDecoder.decode("",
                        ""));
                while (cursor.moveToNext()) {
                    String songPath = cursor.getString(songIndex);
                    // Keeps only rows whose path is non-empty and contains
                    // MusicUtils.suffixToStrip.
                    if (ChatUtils.isEmpty(songPath)
                            || !songPath.contains(MusicUtils.suffixToStrip)) {
                        continue;
                    }
                    // The media index can list files that have since been deleted, so each path is
                    // checked on disk.
                    if (!new File(songPath).exists()) {
                        continue;
                    }
                    int duration = cursor.getInt(durationIndex);
                    // MediaStore durations are in milliseconds, so only tracks from 1 to 11
                    // minutes are kept: 59999 is dropped, while 60000 and 660000 are kept.
                    if (duration < 60000 || duration > 660000) {
                        continue;
                    }
                    // This value is used as the row id, and withAppendedId turns it into the
                    // song's content URI.
                    long size = cursor.getLong(idIndex);
                    String title = cursor.getString(titleIndex);
                    String data = cursor.getString(artistIndex);
                    String album = cursor.getString(albumIndex);
                    int is_music = cursor.getInt(stateIndex);
                    Uri uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, size);
                    AudioItem si = new AudioItem(size, title, songPath, data, album, duration, is_music, uri);
                    StringDecoder.decode("",
                            "");
                    si.toString();
                    resTemp.add(si);
                }
            } catch (Exception e) {
                // The finally block still runs after this: with 3 rows read before the failure,
                // reportError(-2) is followed by showSongs with those 3 rows; with none read,
                // reportError(-3) follows.
                e.printStackTrace();
                fra.reportError(-2);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                // An empty result is reported as an error (-3), not passed to showSongs.
                if (resTemp.size() > 0) {
                    fra.showSongs(resTemp);
                } else {
                    fra.reportError(-3);
                }
            }
        }

    };

    /**
     * 用户操作回调
     */
    public interface SelectListener {
    }

}
