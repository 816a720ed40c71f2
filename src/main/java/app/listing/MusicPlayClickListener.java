/*
 * Resets the song adapter's shared musicInfo to an entry with no cover, rank 0, unlocked and
 * inactive, titled from a string resource joined with the current user's nickname, then hands it
 * back to the screen that owns the adapter. Clicks that come too quickly after a previous one are
 * dropped before anything changes.
 */
package app.listing;

import android.view.View;

import com.highlive.live.R;
import com.hl.shortvideo.view.adapter.SongAdapter;

import app.assets.ResourceHelper;
import app.net3.UserManager;
import app.preview.gl.AppHelper;
import live.room.MusicActivity;
import live.room.VideoEditActivity;
import util.strings.StringDecoder;

public class MusicPlayClickListener implements View.OnClickListener {
    public final SongAdapter songAdapter;

    public MusicPlayClickListener(SongAdapter songAdapter) {
        this.songAdapter = songAdapter;
    }

    @Override
    public void onClick(View v) {
        if (AppHelper.isRapidRepeat()) {
            return;
        }
        songAdapter.musicInfo.coverUrl = "";
        songAdapter.musicInfo.title = ResourceHelper.getInstance().getString(R.string.hhnnuu) + StringDecoder.decode("", "") + UserManager.instance.getUser().nickname;
        songAdapter.musicInfo.rank = 0;

        songAdapter.musicInfo.locked = false;
        songAdapter.musicInfo.active = false;

        // A video edit screen receives the info with a 0.0f value and closes two fragments in
        // turn; a music screen stops its player fragment's music and goes back; any other context
        // keeps only the field changes.
        if (songAdapter.context instanceof VideoEditActivity) {
            VideoEditActivity videoEditActivity = (VideoEditActivity) songAdapter.context;
            videoEditActivity.updateMusicInfo(songAdapter.musicInfo, 0.0f);
            videoEditActivity.closeFragment();
            videoEditActivity.closeFragment();
        } else if (songAdapter.context instanceof MusicActivity) {
            MusicActivity musicActivity = (MusicActivity) songAdapter.context;
            musicActivity.playerFragment.setMusic(false, null);
            musicActivity.onBackPressed();
        }
    }
}
