/*
 * A music picker screen that shows a pull-up-to-load song list and, when the MusicInfo kind is not
 * 1, a panel with the chosen track's cover, title and a volume seek bar. onCreate reads a
 * MusicInfo parcel from the arguments and copies its kind into sourceType. onCreateView then
 * inflates one of two view stubs by that type and wires the views. onViewCreated reuses the edit
 * activity's AudioPlayer or makes a new one, builds the SongAdapter and loads the first page if
 * the player has no pending tracks. Pages arrive through loadSongs, LoadCallback and
 * LoadResultRunnable, with the loading flag set until the result runs. onRecordStart writes the
 * chosen music and volumes back to the host activity, VideoEditActivity or MusicActivity, and
 * releases the adapter's player.
 */
package app.live.ui3;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.net3.UserManager;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.shortvideo.view.adapter.SongAdapter;

import app.pulltorefresh.PullRefreshLayout;
import app.pulltorefresh.PullToRefresh;

import app.seekbar.DualTextSeekView;
import app.seekbar.SoundSeekBarView;

import app.widget5.BitmapSafeImageView;
import app.widget5.LabelImageView;

import live.room.MusicActivity;
import live.room.VideoEditActivity;

import app.live.callback.RefreshListener2;

import app.audio2.AudioPlayer;
import app.audio2.ListResultHandler;
import request8.VideoListRequest;
import app.assets.ResourceHelper;
import app.AppRuntime;
import media.SessionController;
import util.strings.StringDecoder;
import app.ui.UIHelper;
import app.preview.gl.AppHelper;

import model.gift2.GiftItem;

public class MusicPlayerFragment extends RecordFragment2 implements AudioPlayer.TrackListener, View.OnClickListener {
    public View rootView;
    public PullRefreshLayout refreshLayout;
    public SongAdapter adapter;
    public AudioPlayer songLoader;
    /**
     * Stays -1 until onCreate copies the MusicInfo kind; 1 selects stub ppyy and the list-only
     * click targets, and any other value selects stub qqaa with the seek-bar panel.
     */
    public int sourceType = -1;
    public LabelImageView coverImage;
    public BitmapSafeImageView liveBadge;
    public TextView titleView;
    public DualTextSeekView seekBar;
    /**
     * Last seek bar ratio, from 0 to 1; it stays 0.5 until the bar moves or setupViews reads it
     * from the session or sets it for locked music.
     */
    public float currentVolume = 0.5f;
    public MusicInfo musicInfo;
    public boolean needsRestore;
    /**
     * Set to true by loadSongs and set back to false only when the matching LoadResultRunnable
     * runs.
     */
    public boolean loading;
    public static final String KEY_MUSIC_INFO = StringDecoder.decode("", "");
    /**
     * When true, the seek bar drives the adapter's MediaPlayer volume and leaves the session level
     * alone; onViewCreated resets it to false.
     */
    public boolean usePlayer = false;
    // Whether the edit page brought this page in with its slide animation (VideoEditActivity.showMusicFragment).
    public boolean withAnimation;
    /**
     * savedVolume and savedMusicVolume are the session level and scale that applyPlayback sends
     * back to the edit activity; while music is active, the seek bar keeps them summing to 1.
     */
    public float savedVolume = 0.5f;
    public float savedMusicVolume = 1f;

    /**
     * Every view is looked up from rootView, so this must run after the layout and its stub are
     * inflated. onCreateView calls it before onViewCreated creates the adapter, so adapter is only
     * reached later, from the seek listener.
     */
    public final void setupViews() {
        refreshLayout = rootView.findViewById(R.id.eemmoo);
        refreshLayout.setMode(PullToRefresh.Mode.PULL_UP_TO_REFRESH);
        rootView.findViewById(R.id.ppzz).setOnClickListener(this);
        if (sourceType == 1) {
            rootView.findViewById(R.id.llll).setOnClickListener(this);
            rootView.findViewById(R.id.ccuuzz).setOnClickListener(this);
        } else {
            rootView.findViewById(R.id.qqrr).setOnClickListener(this);
            seekBar = rootView.findViewById(R.id.ffllxx);
            // The seek bar splits the volume between the chosen music and the original sound
            seekBar.setOnSeekBarChangeListener(new SoundSeekBarView.OnProgressSelectedListener() {
                @Override
                public void onProgressSelected(int progress) {
                    // With a max of 100, progress 30 gives a ratio of 0.3: active music with
                    // usePlayer off gets session level 0.3 and scale 0.7, and the saved values
                    // become 0.3 and 0.7.
                    float ratio = (float) progress / seekBar.getMax();
                    if (musicInfo.active && !usePlayer) {
                        getSession().setLevel(ratio);
                        savedVolume = ratio;
                        savedMusicVolume = 1.0f - ratio;
                    }
                    // The scale is set on every move, even when no music is active and the level
                    // is left unchanged.
                    getSession().setScale(1.0f - ratio);
                    if (usePlayer && adapter.getPlayer() != null) {
                        adapter.getPlayer().setVolume(ratio, ratio);
                    }
                    currentVolume = ratio;
                }
            });

            int max = seekBar.getMax();
            // Restoring comes before the branches below, so the active branch reads the scale that
            // applyPlayback just set from savedMusicVolume.
            if (needsRestore) {
                applyPlayback();
                needsRestore = false;
            }

            MusicInfo info = musicInfo;
            int value;
            // Locked music pins the bar at its maximum and disables it, so the effective ratio
            // stays 1.
            if (info.locked) {
                value = max;
                seekBar.setData(value);
                seekBar.setEnabled(false);
                currentVolume = 1.0f;
                savedVolume = 1.0f;
            } else if (info.active) {
                currentVolume = getSession().level;
                savedVolume = currentVolume;
                savedMusicVolume = getSession().scale;
                value = (int) (currentVolume * seekBar.getMax());
                seekBar.setData(value);
                seekBar.setEnabled(true);
            } else {
                seekBar.setData(0);
                seekBar.setEnabled(false);
                seekBar.requestLayout();
                savedMusicVolume = 1.0f;
            }

            coverImage = rootView.findViewById(R.id.ffllvv);
            titleView = rootView.findViewById(R.id.ffllyy);
            liveBadge = rootView.findViewById(R.id.fflljj);

            MusicInfo displayInfo = musicInfo;
            // Locked or active music uses one placeholder drawable and shows the badge; otherwise
            // the cover uses the other placeholder and the badge is removed from the layout.
            if (displayInfo.locked || displayInfo.active) {
                coverImage.loadImage(displayInfo.coverUrl, R.drawable.ddooqq, null);
                liveBadge.setVisibility(View.VISIBLE);
            } else {
                coverImage.loadImage(displayInfo.coverUrl, R.drawable.ddhhjj, null);
                liveBadge.setVisibility(View.GONE);
            }

            // With no title, the text is built from a resource string, a decoded string and the
            // current user's nickname, the same form the eessmm click writes into musicInfo.title.
            if (TextUtils.isEmpty(musicInfo.title)) {
                StringBuilder builder = new StringBuilder();
                builder.append(ResourceHelper.getInstance().getString(R.string.hhnnuu));
                builder.append(StringDecoder.decode("", ""));

                UIHelper.appendText(builder, UserManager.instance.getUser().nickname, titleView);
            } else {
                titleView.setText(musicInfo.title);
            }

            // Spin the cover endlessly while the screen is shown
            RotateAnimation animation = new RotateAnimation(0.0f, 360.0f, 1, 0.5f, 1, 0.5f);
            animation.setInterpolator(new LinearInterpolator());
            animation.setDuration(2000L);
            animation.setFillAfter(true);
            animation.setRepeatCount(-1);
            animation.setRepeatMode(Animation.RESTART);

            coverImage.startAnimation(animation);
        }
    }

    @Override
    public void onTrackAdded(GiftItem item) {
        // The work is posted to the UI handler, and the isAdded check skips it once the fragment
        // is no longer attached.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    dismissLoading();
                    twitter4j.c_2.p(R.string.bbbbjj, hostActivity, 0);
                }
            }
        });
    }

    @Override
    public void onTrackUpdated(GiftItem item) {
        // Hands the updated item to the loader's play2, with a SongSaveCallback bound to this
        // fragment and that item.
        songLoader.play2(item, new SongSaveCallback(this, item));
    }

    @Override
    public void onTrackRemoved(GiftItem item) {
    }

    @Override
    public void onClick(View view) {
        // Clicks that AppHelper reports as a rapid repeat are dropped, so a double tap cannot
        // stack two song list fragments.
        if (AppHelper.isRapidRepeat()) {
            return;
        }

        int id = view.getId();
        if (id == R.id.ppzz) {
            // In MusicActivity, the song list is added over container eeddmm and the first
            // fragment is hidden, in two separate transactions that each commit allowing state
            // loss.
            if (hostActivity instanceof MusicActivity) {
                MusicActivity act = (MusicActivity) hostActivity;
                MusicInfo info = act.musicInfo;
                info.kind = 3;
                act.secondFragment = SongListFragment.newInstance(info);
                FragmentManager fm = act.getSupportFragmentManager();
                fm.beginTransaction().setCustomAnimations(R.anim.eeaa, 0).add(R.id.eeddmm, act.secondFragment).commitAllowingStateLoss();
                fm.beginTransaction().setCustomAnimations(0, R.anim.ddww).hide(act.firstFragment).commitAllowingStateLoss();
            } else if (hostActivity instanceof VideoEditActivity) {
                VideoEditActivity editActivity = (VideoEditActivity) hostActivity;
                // The edit activity creates one SongListFragment in filterFragment and reuses it
                // afterwards; kind is set to 3 on every click, not only when the fragment is
                // created.
                if (editActivity.filterFragment == null) {
                    MusicInfo info = editActivity.musicInfo;
                    info.kind = 3;
                    editActivity.filterFragment = SongListFragment.newInstance(info);
                }

                editActivity.musicInfo.kind = 3;
                editActivity.currentFragment = editActivity.filterFragment;
                if (!editActivity.isFinishing()) {
                    ViewGroup.LayoutParams layoutParams = editActivity.fragmentContainer.getLayoutParams();
                    if (layoutParams != null) {
                        // An enabled fragment gets a container filling the screen (-1 is
                        // MATCH_PARENT) and the close container hidden; otherwise the height wraps
                        // its content (-2 is WRAP_CONTENT) and the close container stays
                        // clickable.
                        if (editActivity.currentFragment.enabled) {
                            layoutParams.width = -1;
                            layoutParams.height = -1;
                            editActivity.closeContainer.setVisibility(View.GONE);
                        } else {
                            layoutParams.width = -1;
                            layoutParams.height = -2;
                            editActivity.closeContainer.setClickable(true);
                        }

                        editActivity.fragmentContainer.setLayoutParams(layoutParams);
                    }

                    // Any exception from building or committing the replace transaction is printed
                    // and not rethrown.
                    try {
                        FragmentTransaction transaction = editActivity.getSupportFragmentManager().beginTransaction();
                        transaction.setCustomAnimations(R.anim.eeaa, R.anim.ddww);
                        transaction.replace(R.id.ddzzll, editActivity.currentFragment).commitAllowingStateLoss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Runs for both hosts after the switch; reportUsage gets code 4 here and code 3 for
            // the close buttons below.
            adapter.reset();
            adapter.reportUsage(4, StringDecoder.decode("", ""));
        } else if (id == R.id.eessmm) {
            // Clearing resets musicInfo to no music: no cover, the default title built from the
            // nickname, rank 0, and neither locked nor active. Only a MusicActivity host also
            // clears its player fragment and goes back.
            musicInfo.coverUrl = "";
            musicInfo.title = ResourceHelper.getInstance().getString(R.string.hhnnuu) + StringDecoder.decode("", "") + UserManager.instance.getUser().nickname;
            musicInfo.rank = 0;
            musicInfo.locked = false;
            musicInfo.active = false;
            if (hostActivity instanceof MusicActivity) {
                ((MusicActivity) hostActivity).playerFragment.setMusic(false, null);
                hostActivity.onBackPressed();
            }
        } else if (id == R.id.qqrr || id == R.id.llll || id == R.id.ccuuzz) {
            hostActivity.onBackPressed();
            adapter.reportUsage(3, StringDecoder.decode("", ""));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // sourceType has to be set here, because onCreateView picks its stub by it before any view
        // exists.
        if (getArguments() != null) {
            musicInfo = getArguments().getParcelable(KEY_MUSIC_INFO);
            sourceType = musicInfo.kind;
        }
        isRecording = true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.aaccee, null);
        // The chosen stub is inflated before setupViews so that the views inside it can be found
        // from rootView.
        ViewStub viewStub = sourceType == 1 ? rootView.findViewById(R.id.ppyy) : rootView.findViewById(R.id.qqaa);
        viewStub.inflate();
        setupViews();
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // onResume restarts this preview unless the adapter set resumePending.
        adapter.pausePlayback();
    }

    @Override
    public void onResume() {
        super.onResume();
        SongAdapter adapter = this.adapter;
        SongAdapter.PlayerState holder = adapter.playerState;
        // Resume the preview unless the adapter asked to skip this resume
        if (holder != null) {
            MediaPlayer player = holder.player;
            // resumePending is cleared after every resume, so it skips at most one restart.
            if (player != null && !adapter.resumePending) {
                player.start();
            }
        }
        adapter.resumePending = false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AudioPlayer player2 = null;
        // When hosted by VideoEditActivity, its gestureHandler player is reused, so its pending
        // tracks carry over and the check below can skip the first load; any other host, or a null
        // player, gets a new AudioPlayer.
        if (hostActivity != null && hostActivity instanceof VideoEditActivity) {
            player2 = ((VideoEditActivity) hostActivity).gestureHandler;
        }
        songLoader = player2;

        if (songLoader == null) {
            songLoader = new AudioPlayer(getActivity(), new SessionController(AppRuntime.application));
        }

        adapter = new SongAdapter(hostActivity, uiHandler, songLoader, this, musicInfo);
        adapter.songListener = new SongSeekCallback(this);

        refreshLayout.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new RefreshListener2(this));

        // Only an empty track list triggers the first load, and it passes refresh true, so
        // LoadResultRunnable's placeholder logic applies for source type 1.
        if (songLoader.pendingTracks.size() == 0) {
            showLoading();
            loadSongs(true);
        }

        usePlayer = false;
    }

    @Override
    public void onTrackSelected(GiftItem item) {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                showLoading();
            }
        });
    }

    /**
     * Builds a VideoListRequest from the loader's state, with a ListResultHandler that wraps the
     * loader and a LoadCallback carrying the refresh flag, and queues it on the shared
     * HttpManager.
     */
    public final void loadSongs(boolean refresh) {
        loading = true;
        AudioPlayer player = this.songLoader;
        LoadCallback callback = new LoadCallback(this, refresh);
        VideoListRequest request = new VideoListRequest(0, player.state, 10, new ListResultHandler(player, callback));
        HttpManager.getInstance().enqueue(request);
    }

    /**
     * Only acts for a VideoEditActivity host. Locked or active music is sent with savedVolume and
     * the session scale is set to savedMusicVolume; otherwise the scale goes back to 1 and the
     * edit activity shows its default music.
     */
    public final void applyPlayback() {
        if (hostActivity instanceof VideoEditActivity) {
            VideoEditActivity editActivity = (VideoEditActivity) hostActivity;
            MusicInfo info = musicInfo;
            if (info.locked || info.active) {
                editActivity.updateMusicInfo(info, savedVolume);
                getSession().setScale(savedMusicVolume);
            } else {
                getSession().setScale(1.0f);
                editActivity.showDefaultMusic();
            }
        }
    }

    @Override
    public void onRecordStart() {
        if (hostActivity != null) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (hostActivity instanceof VideoEditActivity) {
                        VideoEditActivity editActivity = (VideoEditActivity) hostActivity;
                        applyPlayback();
                        adapter.releasePlayer();
                        editActivity.closeFragment();
                    } else if (hostActivity instanceof MusicActivity) {
                        MusicActivity musicActivity = (MusicActivity) hostActivity;
                        adapter.releasePlayer();
                        musicActivity.updateMusicInfo(musicInfo);
                    }
                }
            });
        }
    }

    /**
     * Only the arguments bundle is rewritten; the musicInfo field and sourceType change only when
     * onCreate reads the bundle. Nothing happens if the fragment has no arguments.
     */
    public void setMusicInfo(MusicInfo musicInfo) {
        if (getArguments() != null) {
            getArguments().putParcelable(KEY_MUSIC_INFO, musicInfo);
        }
    }

    /**
     * Parcelable record of the picked music that the fragments pass in arguments bundles.
     * writeToParcel writes the fields in declaration order, and the Parcel constructor reads them
     * back in the same order.
     */
    public static class MusicInfo implements Parcelable {
        public String coverUrl = "";
        public String title = "";
        public int rank = 0;
        /**
         * Stays -1 until set; the fragments here write 3 into it before opening the song list or
         * search screen.
         */
        public int kind = -1;
        public boolean locked = false;
        public boolean active = false;

        public MusicInfo() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.coverUrl);
            dest.writeString(this.title);
            dest.writeInt(this.rank);
            dest.writeInt(this.kind);
            dest.writeInt(this.locked ? 1 : 0);
            dest.writeInt(this.active ? 1 : 0);
        }

        public MusicInfo(Parcel in) {
            this.coverUrl = in.readString();
            this.title = in.readString();
            this.rank = in.readInt();
            this.kind = in.readInt();
            this.locked = in.readByte() != 0;
            this.active = in.readByte() != 0;
        }

        public static final Creator<MusicInfo> CREATOR = new Creator<MusicInfo>() {
            @Override
            public MusicInfo createFromParcel(Parcel source) {
                return new MusicInfo(source);
            }

            @Override
            public MusicInfo[] newArray(int size) {
                return new MusicInfo[size];
            }
        };
    }
}
