/*
 * A song list screen on the shared picker base, opened from the player screen and leading to the
 * search screen. onCreateView builds its own AudioPlayer and SongAdapter, points songs at the
 * player's pending tracks and loads the first page when that list is empty. The search button
 * opens a SearchInputFragment: MusicActivity adds it as thirdFragment and hides secondFragment,
 * while VideoEditActivity keeps one in textFragment and shows it as its current fragment.
 * onRecordStart releases the preview and returns the chosen music to the host.
 */
package app.live.ui3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.highlive.live.R;
import com.hl.shortvideo.view.adapter.SongAdapter;

import app.pulltorefresh.PullToRefresh;

import live.room.MusicActivity;
import live.room.VideoEditActivity;

import app.audio2.AudioPlayer;
import media.SessionController;
import util.strings.StringDecoder;
import app.preview.gl.AppHelper;

public class SongListFragment extends MusicPickerFra implements View.OnClickListener {
    public static final int DEFAULT_TYPE = 0;

    /**
     * The MusicInfo is stored in the arguments bundle under a decoded key, so it survives the
     * fragment being re-created.
     */
    public static SongListFragment newInstance(MusicPlayerFragment.MusicInfo info) {
        SongListFragment fragment = new SongListFragment();
        Bundle args = new Bundle();
        args.putParcelable(StringDecoder.decode("", ""), info);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View view) {
        if (AppHelper.isRapidRepeat()) return;

        int id = view.getId();
        // The close and back buttons both just go back.
        if (id == R.id.ccuuzz || id == R.id.ffbbee) {
            hostActivity.onBackPressed();
        } else if (id == R.id.ffbbhh) {
            if (hostActivity instanceof MusicActivity) {
                MusicActivity act = (MusicActivity) hostActivity;
                MusicPlayerFragment.MusicInfo info = act.musicInfo;
                info.kind = 3;
                act.thirdFragment = SearchInputFragment.newInstance(info);
                FragmentManager fm = act.getSupportFragmentManager();
                fm.beginTransaction().add(R.id.eeddmm, act.thirdFragment).commitAllowingStateLoss();
                fm.beginTransaction().hide(act.secondFragment).commitAllowingStateLoss();
            } else if (hostActivity instanceof VideoEditActivity) {
                VideoEditActivity editActivity = (VideoEditActivity) hostActivity;
                // Created once and reused from textFragment; kind is set to 3 on every click, not
                // only on creation.
                if (editActivity.textFragment == null) {
                    MusicPlayerFragment.MusicInfo info = editActivity.musicInfo;
                    info.kind = 3;
                    editActivity.textFragment = SearchInputFragment.newInstance(info);
                }
                editActivity.musicInfo.kind = 3;
                editActivity.currentFragment = editActivity.textFragment;
                editActivity.showCurrentFragment(null);
            }
            // The adapter is reset for both hosts once the search screen has been requested.
            songAdapter.reset();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.aacckk, null);
        songListView = rootView.findViewById(R.id.ffbbdd);
        songListView.setMode(PullToRefresh.Mode.DISABLED);
        rootView.findViewById(R.id.ffbbee).setOnClickListener(this);
        rootView.findViewById(R.id.ccuuzz).setOnClickListener(this);
        rootView.findViewById(R.id.ffbbhh).setOnClickListener(this);

        musicPlayer = new AudioPlayer(getActivity(),
                new SessionController(getContext()));
        songs = musicPlayer.pendingTracks;

        // rank is reset to -1 before the adapter receives musicInfo.
        musicInfo.rank = -1;
        songAdapter = new SongAdapter(hostActivity, uiHandler, musicPlayer, playbackCallback, musicInfo);
        songAdapter.songListener = adapterListener;
        songListView.setAdapter(songAdapter);
        // The loading indicator and the first page request happen only when songs is empty, with
        // false and null as the load arguments.
        if (songs.size() == 0) {
            showLoading();
            loadSongs(false, null);
        }

        return rootView;
    }

    @Override
    public void onRecordStart() {
        if (hostActivity != null) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (hostActivity instanceof VideoEditActivity) {
                        VideoEditActivity editActivity = (VideoEditActivity) hostActivity;
                        songAdapter.releasePlayer();
                        editActivity.showMusicFragment(true);
                        applyVolume();
                    } else if (hostActivity instanceof MusicActivity) {
                        MusicActivity musicActivity = (MusicActivity) hostActivity;
                        songAdapter.releasePlayer();
                        musicActivity.updateMusicInfo(musicInfo);
                    }
                }
            });
        }
    }
}
