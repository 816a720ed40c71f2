/*
 * Inflates a music control strip with a title, elapsed and total times, a play/pause button, a
 * progress bar and a volume button that opens and closes a volume slider panel. User actions
 * become calls on the MusicPlayer reached through the click callback. The handlers cast that
 * callback to MusicSelectFragment, so it must be one. The player state comes back through
 * setMusicInfo, setMusicVolume and the MusicPlayerListener onProgress callback. Most interactions
 * first close the volume panel, whose open state is tracked in volumePanelVisible.
 */
package live.music;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.highlive.live.R;

import app.seekbar.CustomSeekBar;

import app.widget5.LoadingImageView;

import media.audio.AudioItem;

public class MusicControlView extends ConstraintLayout
        implements
        MusicPlayer.MusicPlayerListener {

    public TextView titleView;
    public TextView currentTimeView;
    public TextView totalTimeView;
    public LoadingImageView playButton;
    public LoadingImageView volumeButton;
    public SeekBar progressBar;
    public FrameLayout volumePanel;
    public CustomSeekBar volumeSeekBar;

    /**
     * Mirrors the panel's visibility. Only setVolumePanelVisible writes it, and the volume button
     * toggles from it.
     */
    public boolean volumePanelVisible = false;

    /**
     * Set by setPlayViewClickCallBack. While it is null, the button and slider handlers only
     * update this view and reach no player.
     */
    public PlayViewClickCallback clickCallback;

    public MusicControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Both constructors inflate and wire the children here, so every child field is assigned
        // before the view can be used.
        initViews(context);
    }

    public MusicControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.aabbrr, this);
        playButton = (LoadingImageView)view.findViewById(R.id.ffmmkk);
        titleView = (TextView)view.findViewById(R.id.ffllqq);
        currentTimeView = (TextView)view.findViewById(R.id.ffllll);
        totalTimeView = (TextView)view.findViewById(R.id.ffmmcc);
        volumeButton = (LoadingImageView)view.findViewById(R.id.ffmmii);
        progressBar = (SeekBar)view.findViewById(R.id.fflltt);

        // A tap on the strip itself, outside any child with its own click handler, closes the
        // volume panel.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVolumePanelVisible(false);
            }
        });
        volumePanel = (FrameLayout)view.findViewById(R.id.jjzzrr);
        volumeSeekBar = (CustomSeekBar)view.findViewById(R.id.jjzzqq);

        volumeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVolumePanelVisible(!volumePanelVisible);
            }
        });
        // The panel starts hidden to match volumePanelVisible being false. The slider's 0 to 100
        // range is passed unchanged as the live music volume.
        volumePanel.setVisibility(GONE);
        volumeSeekBar.setMax(100);
        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The volume reaches the live service only when the finger is lifted, not on each
                // progress change. It is sent only while the service reports that it is working.
                if (clickCallback != null) {
                    int volume = seekBar.getProgress();
                    MusicPlayer player = ((MusicSelectFragment) clickCallback).player;
                    if (player != null && player.liveService != null && player.liveService.isWorking()) {
                        player.liveService.setLiveMusicVolume(volume);
                    }
                }
                // The icon follows the slider whether or not the service took the value. A value
                // of 0 picks one drawable and anything above 0 picks the other, which is the same
                // rule setMusicVolume uses.
                int value = seekBar.getProgress();
                if (value <= 0) {
                    volumeButton.setImageResource(R.drawable.ddeekk);
                } else {
                    volumeButton.setImageResource(R.drawable.ddeell);
                }
            }
        });

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shown image decides the action. dduugg is what setMusicInfo shows for a
                // pending item, so a tap pauses and swaps to dduuhh; otherwise it resumes and
                // swaps back. The image changes even when no player is reachable.
                if (playButton.getmSrcResId() == R.drawable.dduugg) {
                    setVolumePanelVisible(false);
                    if (clickCallback != null) {
                        MusicPlayer player = ((MusicSelectFragment) clickCallback).player;
                        if (player != null) {
                            player.pause();
                        }
                    }
                    playButton.setImageResource(R.drawable.dduuhh);
                } else {
                    setVolumePanelVisible(false);
                    if (clickCallback != null) {
                        MusicPlayer player = ((MusicSelectFragment) clickCallback).player;
                        if (player != null) {
                            player.resume();
                        }
                    }
                    playButton.setImageResource(R.drawable.dduugg);
                }
            }
        });
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                setVolumePanelVisible(false);
                if (clickCallback != null) {
                    // The bar's max is the item's duration, so its progress is a position in the
                    // same units. That position is sent as the new push position when the drag
                    // ends.
                    long position = seekBar.getProgress();
                    MusicPlayer player = ((MusicSelectFragment) clickCallback).player;
                    if (player != null && player.liveService != null && player.liveService.isWorking()) {
                        player.liveService.setPushLiveMusicCurTS(position);
                    }
                }
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Hiding the panel on both attach and detach keeps it from coming back open when the view
        // is shown again.
        setVolumePanelVisible(false);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setVolumePanelVisible(false);
    }

    public void setMusicInfo(AudioItem audioItem) {
        if (audioItem == null) {
            return;
        }
        // A null item leaves every field as it was. playState sets both the elapsed label and the
        // bar progress, and duration sets both the total label and the bar max.
        titleView.setText(MusicUtils.cleanTitle(audioItem.title));
        currentTimeView.setText("" + MusicUtils.formatTime(audioItem.playState));
        progressBar.setProgress(audioItem.playState);
        totalTimeView.setText("" + MusicUtils.formatTime(audioItem.duration));
        progressBar.setMax(audioItem.duration);
        playButton.setImageResource(audioItem.pending ? R.drawable.dduugg : R.drawable.dduuhh);
    }

    public void setVolumePanelVisible(boolean visible) {
        volumePanelVisible = visible;
        if (volumePanel != null) {
            volumePanel.setVisibility(visible ? VISIBLE : GONE);
        }
    }
    public void setMusicProgress(int progress) {
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }
    public void setMusicVolume(int progress) {
        if (volumeSeekBar != null) {
            volumeSeekBar.setProgress(progress);
        }
        // Same icon rule as the slider's stop-tracking handler, so a value set from code and one
        // dragged by the user show the same image.
        if (progress <= 0) {
            volumeButton.setImageResource(R.drawable.ddeekk);
        } else {
            volumeButton.setImageResource(R.drawable.ddeell);
        }
    }
    @Override
    public void onProgress(long position) {
        // The player's long position is narrowed to int for the SeekBar API, while the elapsed
        // label is formatted from the full long value.
        setMusicProgress((int)position);
        currentTimeView.setText("" + MusicUtils.formatTime(position));
    }

    /**
     * The start, removal and change notifications are accepted but leave the view untouched. The
     * track details here change only through setMusicInfo.
     */
    @Override
    public void onMusicStarted(AudioItem audioItem) {

    }

    @Override
    public void onMusicRemoved(AudioItem audioItem) {

    }

    @Override
    public void onMusicChanged(AudioItem current) {

    }

    public void setPlayViewClickCallBack(PlayViewClickCallback callBack) {
        clickCallback = callBack;
    }
    /**
     * Declares no methods. It only carries the MusicSelectFragment whose player field the handlers
     * cast to and read.
     */
    public interface PlayViewClickCallback {
    }
}
