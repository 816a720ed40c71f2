/*
 * Panel for the room's music playlist: it lists the stored songs, opens LocalMusicFragment to add
 * more, cycles the play mode and shows the control view for the current song. onCreateView
 * restores songs from the JSON that LocalMusicFragment.saveList wrote. It wires buttons and
 * registers playerView and playerListener on player.listeners only if player was assigned
 * beforehand; onDestroy unregisters both. While the picker is open it sits in the fl_local_music
 * container, and it pushes its result back through MusicPanelHolder into songs, adapter and
 * player.
 */
package live.music;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import util.strings.StringDecoder;

import com.highlive.live.R;
import com.hl.user.fra.BaseFra;

import app.live.room.LiveRoomFragment;
import app.util8.DisplayUtils;
import app.widget5.LoadingImageView;
import context.ConfigManager;
import media.audio.AudioItem;
import media.audio.PlayerCloseClick;
import media.audio.PlayerCloseTapListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.assets.ResourceHelper;

/**
 * 音乐选择
 */
public class MusicSelectFragment
        extends BaseFra
        implements View.OnClickListener, MusicControlView.PlayViewClickCallback {

    /**
     * Passed as the key to emptyImage.loadWithCallback.
     */
    public static final String TAG
            = StringDecoder.decode("",
            "");

    /**
     * Must be set before onCreateView; otherwise no button gets a listener and setMode returns at
     * once. Cleared in onDestroy.
     */
    public MusicPlayer player;

    public ViewGroup listContainer;
    public RecyclerView recyclerView = null;
    public FrameLayout container;
    public LoadingImageView backButton, addButton;
    public TextView emptyButton;
    public PartyMemberAdapter adapter;

    public LoadingImageView emptyImage;
    public TextView countText, orderButton;
    public MusicControlView playerView;
    public ArrayList<AudioItem> songs = new ArrayList<>();

    public PickListener pickListener;
    /**
     * Non-null only while the picker is shown; LocalMusicFragment.saveList sets it back to null.
     */
    public LocalMusicFragment localFragment;

    @Override
    public void onClick(View v) {
        // The volume panel is hidden on any click before the click is handled.
        if (this.playerView != null) {
            this.playerView.setVolumePanelVisible(false);
        }
        if (v == addButton || v == emptyButton) {
            if (isActivityAlive() && isAdded()) {
                ArrayList<AudioItem> curr = songs;
                MusicPanelHolder callback = new MusicPanelHolder(this);
                LocalMusicFragment fra = new LocalMusicFragment();
                // The picker gets its own copy of the current songs, so its edits reach songs only
                // through saveList.
                fra.selectedSongs.clear();
                fra.selectedSongs.addAll(curr);
                fra.callback = callback;
                this.localFragment = fra;
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.fl_local_music, localFragment).commitAllowingStateLoss();
                container.setVisibility(View.VISIBLE);
            }
        } else if (v == backButton) {
            // Only closes the bottom panel when a pickListener is set, and it requires the parent
            // fragment to be a LiveRoomFragment.
            if (pickListener != null) {
                ((LiveRoomFragment) getParentFragment()).releaseBottomPanel();
            }
        } else if (orderButton == v) {
            // Cycles the mode 1→2→3→1: from 3, adding 1 gives 4, which wraps to 1. From 0 it
            // becomes 1; from 4 or above the value is not wrapped, and setMode ignores it.
            int mode = player.getPlayMode();
            mode += 1;
            if (mode == 4) {
                mode = 1;
            }
            setMode(mode);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.contentView = inflater.inflate(R.layout.fragment_music_select, container, false);
        this.contentView.setOnClickListener(new PlayerCloseClick(MusicSelectFragment.this));
        this.backButton = this.contentView.findViewById(R.id.iv_back);
        this.addButton = this.contentView.findViewById(R.id.iv_add);
        this.emptyButton = this.contentView.findViewById(R.id.tv_add);
        this.container = this.contentView.findViewById(R.id.fl_local_music);
        this.listContainer = this.contentView.findViewById(R.id.ll_music_list);
        this.countText = this.contentView.findViewById(R.id.tv_count);
        this.orderButton = this.contentView.findViewById(R.id.tv_play_mode);
        this.playerView = contentView.findViewById(R.id.music_control_view);
        this.emptyImage = contentView.findViewById(R.id.iv_empty);
        this.emptyImage.loadWithCallback(TAG, R.drawable.ic_music_empty, null);
        this.playerView.setVisibility(View.GONE);
        this.recyclerView = contentView.findViewById(R.id.rv_music);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        this.recyclerView.setOnClickListener(new PlayerCloseTapListener(this));
        // The bottom margin starts at zero and is added only when the control view becomes
        // visible.
        setListBottomMargin(false);
        // Each array entry is itself a JSON object string. On a parse error the loop stops and
        // keeps the songs read so far, and an unparsable list leaves songs empty.
        String cacheList = ConfigManager.getInstance().getMusicList();
        songs.clear();
        try {
            JSONArray jsonArray = new JSONArray(cacheList);
            for (int i = 0; i < jsonArray.length(); i++) {
                String audio = jsonArray.optString(i);
                JSONObject obj = new JSONObject(audio);
                AudioItem transferObject = new AudioItem(obj);
                songs.add(transferObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        adapter = new PartyMemberAdapter(this.getContext(), new MusicPanelBinder(this));
        this.recyclerView.setAdapter(adapter);
        if (this.player != null) {
            this.backButton.setOnClickListener(this);
            this.addButton.setOnClickListener(this);
            this.emptyButton.setOnClickListener(this);
            this.orderButton.setOnClickListener(this);
            this.playerView.setPlayViewClickCallBack(this);
            adapter.setData(songs);
            this.player.listeners.add(playerView);
            updateEmptyState();
            setMode(player.getPlayMode());
            // The control view is shown only for a current song with sourceType 1, and the 123 dp
            // bottom margin keeps the list clear of it.
            if (player.currentMusic != null
                    && player.sourceType == 1) {
                this.playerView.setVisibility(View.VISIBLE);
                this.playerView.setMusicInfo(player.currentMusic);
                this.playerView.setMusicVolume(this.player.getVolume());
                setListBottomMargin(true);
            }
            this.player.listeners.add(playerListener);
        }
        return contentView;
    }

    @Override
    public void onDestroy() {
        // Removing both listeners stops the player from calling into this fragment's views after
        // they are gone.
        super.onDestroy();
        if (this.player != null) {
            this.player.listeners.remove(playerView);
            this.player.listeners.remove(playerListener);
            this.player = null;
        }
    }

    /**
     * Returns true after saving, which also closes the open picker; false tells the caller that
     * this panel did not consume back.
     */
    public boolean handleBack() {
        String tx = StringDecoder.decode("", "");
        if (this.localFragment != null) {
            this.localFragment.saveList();
            return true;
        }
        return false;
    }

    // 根据播放列表的大小来更新视图的显示
    public final void updateEmptyState() {
        // With 3 songs, the count text is music_count formatted with 3; with none, the control
        // view and the list's bottom margin are also removed.
        if (songs != null && songs.size() > 0) {
            emptyButton.setVisibility(View.GONE);
            listContainer.setVisibility(View.VISIBLE);
            countText.setText(ResourceHelper.getInstance().getFormattedString(R.string.music_count, songs.size()));
            addButton.setVisibility(View.VISIBLE);
            emptyImage.setVisibility(View.GONE);
        } else {
            emptyButton.setVisibility(View.VISIBLE);
            addButton.setVisibility(View.GONE);
            listContainer.setVisibility(View.GONE);
            playerView.setVisibility(View.GONE);
            emptyImage.setVisibility(View.VISIBLE);
            setListBottomMargin(false);
        }
    }

    /**
     * Maps modes 1, 2 and 3 to the player's loop mode, a label and a 13 sp icon. Any other value
     * changes nothing and keeps the previous label.
     */
    public final void setMode(int mode) {
        if (this.player == null) {
            return;
        }
        switch (mode) {
            case 1:
                this.player.setLoopMode(1);
                orderButton.setText(R.string.play_mode_list);
                Drawable leftText = ResourceHelper.getInstance().getDrawable(R.drawable.ic_play_mode_list);
                int size = DisplayUtils.spToPxScaled(13);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set
                // first.
                leftText.setBounds(0, 0, size, size);
                this.orderButton.setCompoundDrawables(leftText, null, null, null);
                this.orderButton.setCompoundDrawablePadding(2);
                break;
            case 2:
                this.player.setLoopMode(2);
                orderButton.setText(R.string.play_mode_single);
                leftText = ResourceHelper.getInstance().getDrawable(R.drawable.ic_play_mode_single);
                size = DisplayUtils.spToPxScaled(13);
                leftText.setBounds(0, 0, size, size);
                this.orderButton.setCompoundDrawables(leftText, null, null, null);
                this.orderButton.setCompoundDrawablePadding(2);
                break;
            case 3:
                this.player.setLoopMode(3);
                orderButton.setText(R.string.play_mode_random);
                leftText = ResourceHelper.getInstance().getDrawable(R.drawable.ic_play_mode_random);
                size = DisplayUtils.spToPxScaled(13);
                leftText.setBounds(0, 0, size, size);
                this.orderButton.setCompoundDrawables(leftText, null, null, null);
                this.orderButton.setCompoundDrawablePadding(2);
                break;
            default:
                break;
        }
    }

    public final void setListBottomMargin(boolean bottom) {
        // Fresh params on every call replace any params set before: 70 dp top, and 123 dp bottom
        // only while the control view is shown.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.bottomMargin = bottom ? DisplayUtils.dpToPx(123) : 0;
        lp.topMargin = DisplayUtils.dpToPx(70);
        listContainer.setLayoutParams(lp);
    };

    public MusicPlayer.MusicPlayerListener playerListener
            = new MusicPlayer.MusicPlayerListener() {
        @Override
        public void onMusicChanged(AudioItem music) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onMusicStarted(AudioItem music) {
            // Rebinding every row lets the rows redraw against the new current song, and the
            // control view is shown with the player's volume.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            playerView.setMusicInfo(music);
            playerView.setVisibility(View.VISIBLE);
            setListBottomMargin(true);
            playerView.setMusicVolume(player.getVolume());
        }

        @Override
        public void onProgress(long pro) {

        }

        @Override
        public void onMusicRemoved(AudioItem param) {
            // The song is removed by equals, and then the adapter and the empty state are
            // refreshed from songs.
            songs.remove(param);
            adapter.setData(songs);
            updateEmptyState();
        }
    };

    /**
     * 列表选择
     */
    public interface PickListener {
    }
    
}
