/*
 * Handles the end of recording a song clip for MusicPlayerFragment. onComplete checks that the
 * output file at task.description exists and is non-empty. If so, it releases the adapter's
 * preview player, fills the fragment's MusicInfo from the selected song and hands the result to
 * the host activity. VideoEditActivity runs a VideoSpliceTask and closes the fragment, while
 * MusicActivity sets the music on its player fragment and switches fragments. A missing or empty
 * file, or a record error, passes hhppdd with the host activity to twitter4j.c_2.p and dismisses
 * loading; these UI steps are posted to the fragment's uiHandler.
 */
package app.live.ui3;

import android.app.Activity;

import app.audio2.AudioPlayer;
import app.live.ui.VideoSpliceTask;

import com.highlive.live.R;
import com.hl.shortvideo.view.adapter.SongAdapter;

import live.room.MusicActivity;
import live.room.VideoEditActivity;

import model.gift2.GiftItem;

import java.io.File;

public class SongSaveCallback implements AudioPlayer.RecordCallback {
    public final MusicPlayerFragment host;
    public final GiftItem task;

    public SongSaveCallback(MusicPlayerFragment musicPlayerFragment, GiftItem giftItem) {
        this.host = musicPlayerFragment;
        this.task = giftItem;
    }

    @Override
    public void onComplete() {
        // task.description is used as the recorded file's path.
        File file = new File(this.task.description);
        // A zero-length file counts as a failure, the same as a missing one.
        if (file.exists() && file.length() > 0L) {
            this.host.uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    SongSaveCallback.this.host.dismissLoading();
                    SongAdapter songAdapter = SongSaveCallback.this.host.adapter;
                    SongAdapter.PlayerState playerState = songAdapter.playerState;
                    // The player is released and cleared only when one exists, so a later run
                    // finds null and skips this.
                    if (playerState != null && playerState.player != null) {
                        songAdapter.releasePlayerState(playerState);
                        songAdapter.playerState = null;
                    }
                }
            });
            MusicPlayerFragment musicPlayerFragment = this.host;
            MusicPlayerFragment.MusicInfo musicInfo = musicPlayerFragment.musicInfo;
            SongAdapter songAdapter = musicPlayerFragment.adapter;
            int selected = songAdapter.selectedPosition;
            // selectedPosition below 0 means no selection and gives an empty cover URL;
            // selectedPosition 2 gives items.get(2).url.
            musicInfo.coverUrl = selected >= 0 ? songAdapter.items.get(selected).url : "";
            musicPlayerFragment = this.host;
            musicPlayerFragment.musicInfo.title = musicPlayerFragment.adapter.getSongLabel();
            musicPlayerFragment = this.host;
            musicInfo = musicPlayerFragment.musicInfo;
            songAdapter = musicPlayerFragment.adapter;
            selected = songAdapter.selectedPosition;
            // Same rule for rank: no selection gives 0; otherwise it is the selected item's id.
            musicInfo.rank = selected >= 0 ? songAdapter.items.get(selected).id : 0;
            musicPlayerFragment = this.host;
            musicPlayerFragment.musicInfo.active = true;
            Activity activity = musicPlayerFragment.hostActivity;
            // Only these two host activity types get the music; any other host keeps just the
            // MusicInfo fields set above.
            if (activity != null && activity instanceof VideoEditActivity) {
                VideoEditActivity videoEditActivity = (VideoEditActivity)activity;
                GiftItem musicTask = SongSaveCallback.this.task;
                AudioPlayer gestureHandler = videoEditActivity.gestureHandler;
                VideoSpliceTask task = new VideoSpliceTask(videoEditActivity, musicTask);
                // initExecutor is called before the static AudioPlayer.executor runs the splice
                // task.
                gestureHandler.initExecutor();
                AudioPlayer.executor.execute(task);
                SongSaveCallback.this.host.uiHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        // Casting to float first avoids integer division: progress 30 with max 120
                        // gives 0.25, where integer math would give 0.
                        float position = (float) SongSaveCallback.this.host.seekBar.getSeekBar().getProgress() / SongSaveCallback.this.host.seekBar.getMax();
                        videoEditActivity.updateMusicInfo(SongSaveCallback.this.host.musicInfo, position);
                        // Runs after updateMusicInfo in the same posted runnable, so the activity
                        // gets the info before the fragment closes.
                        videoEditActivity.closeFragment();
                    }
                });
            } else {
                activity = musicPlayerFragment.hostActivity;
                if (activity != null && activity instanceof MusicActivity) {
                    MusicActivity musicActivity = (MusicActivity)activity;
                    // setMusic and switchFragment run on the callback's thread; only
                    // updateMusicInfo is posted to uiHandler.
                    musicActivity.playerFragment.setMusic(true, SongSaveCallback.this.task);
                    SongSaveCallback.this.host.uiHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            musicActivity.updateMusicInfo(SongSaveCallback.this.host.musicInfo);
                        }
                    });
                    musicActivity.switchFragment(false);
                }
            }
            return;
        }
        this.host.uiHandler.post(new Runnable() {

            @Override
            public void run() {
                // If the activity is no longer alive, both the c_2.p call and dismissLoading are
                // skipped.
                if (!SongSaveCallback.this.host.isActivityAlive()) {
                    return;
                }
                twitter4j.c_2.p(R.string.hhppdd, SongSaveCallback.this.host.hostActivity, 0);
                SongSaveCallback.this.host.dismissLoading();
            }
        });
    }

    @Override
    public void onRecordError(String error) {
        // Makes the same c_2.p and dismissLoading calls as the failed-file path, but without the
        // activity-alive check.
        this.host.uiHandler.post(new Runnable() {

            @Override
            public void run() {
                twitter4j.c_2.p(R.string.hhppdd, SongSaveCallback.this.host.hostActivity, 0);
                SongSaveCallback.this.host.dismissLoading();
            }
        });
    }
}
