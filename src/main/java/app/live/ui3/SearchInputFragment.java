/*
 * A search screen on the shared music picker base that shows a song list with pull-to-refresh
 * disabled, and a text field whose edits go to a TagTextWatcher. It builds its own AudioPlayer and
 * SongAdapter and points songs at the player's pending tracks. The soft keyboard follows the
 * fragment's state: it opens on resume when the fragment is visible, and closes on pause, hide,
 * destroy, back and song changes. onRecordStart releases the preview player and hands the chosen
 * music back to the host activity.
 */
package app.live.ui3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.highlive.live.R;
import com.hl.shortvideo.view.adapter.SongAdapter;

import app.pulltorefresh.PullToRefresh;

import live.room.MusicActivity;
import live.room.VideoEditActivity;

import app.live.callback.TagTextWatcher;

import app.audio2.AudioPlayer;
import media.SessionController;
import util.strings.StringDecoder;
import app.preview.gl.AppHelper;

public class SearchInputFragment extends MusicPickerFra implements View.OnClickListener {
    public static final int DEFAULT_TYPE = 0;
    public View rootView2;
    public EditText inputField;
    public String keyword = "";

    /**
     * The MusicInfo travels in the arguments bundle under a decoded key, so it survives the
     * fragment being re-created by the framework.
     */
    public static SearchInputFragment newInstance(MusicPlayerFragment.MusicInfo info) {
        SearchInputFragment fragment = new SearchInputFragment();
        Bundle args = new Bundle();
        args.putParcelable(StringDecoder.decode("", ""), info);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Clears the search text; the ffbbgg click and onRecordStart also call it.
     */
    @Override
    public void onSongStarted() {
        inputField.setText("");
    }

    public void hideKeyboard() {
        // Any exception, such as one from a null inputField or host activity, is printed instead
        // of thrown, so the lifecycle callbacks that call this are not interrupted.
        try {
            ((InputMethodManager) hostActivity.getSystemService(StringDecoder.decode("", "")))
                    .hideSoftInputFromWindow(inputField.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSongsChanged() {
        hideKeyboard();
    }

    @Override
    public void onClick(View view) {
        if (AppHelper.isRapidRepeat()) return;

        // The ffbbgg button clears the text and hides the keyboard before leaving, so the keyboard
        // does not stay open over the previous screen.
        if (view.getId() == R.id.ffbbgg) {
            onSongStarted();
            hideKeyboard();
            hostActivity.onBackPressed();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView2 = inflater.inflate(R.layout.aaccll, null);
        songListView = rootView2.findViewById(R.id.ffbbii);
        songListView.setMode(PullToRefresh.Mode.DISABLED);
        inputField = rootView2.findViewById(R.id.ffbbjj);
        rootView2.findViewById(R.id.ffbbgg).setOnClickListener(this);

        inputField.addTextChangedListener(new TagTextWatcher(this));

        // Each search screen gets a new AudioPlayer; songs refers to the same list object as its
        // pendingTracks, so tracks the player adds appear in songs.
        musicPlayer = new AudioPlayer(getActivity(),
                new SessionController(getContext()));
        songs = musicPlayer.pendingTracks;

        songAdapter = new SongAdapter(hostActivity, uiHandler, musicPlayer, playbackCallback, musicInfo);
        musicInfo.rank = -1;

        songAdapter.songListener = adapterListener;
        songListView.setAdapter(songAdapter);

        return rootView2;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideKeyboard();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            hideKeyboard();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        hideKeyboard();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a visible fragment takes focus and opens the keyboard; flag 2 is
        // InputMethodManager.SHOW_FORCED.
        if (isVisible()) {
            inputField.setFocusable(true);
            inputField.requestFocus();
            try {
                ((InputMethodManager) hostActivity
                        .getSystemService(StringDecoder.decode("", "")))
                        .showSoftInput(inputField, 2);
            } catch (Exception e) {
                e.printStackTrace();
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
                        songAdapter.releasePlayer();
                        editActivity.currentFragment = editActivity.filterFragment;
                        editActivity.showCurrentFragment(null);
                        onSongStarted();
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
