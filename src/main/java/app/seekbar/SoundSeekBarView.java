/*
 * A horizontal row with a label, a progress text and a SeekBar for setting volume. The progress
 * text follows every progress change, and the OnProgressSelectedListener hears only the final
 * value when the drag is released.
 */
package app.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import app.numfmt.ViewHelper;
import util.strings.StringDecoder;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

/**
 * 音量设置的拖动条
 *
 */
public class SoundSeekBarView extends LinearLayout {

    public Context context;
    public LMTextView soundText;
    public LMTextView progressText;
    public SeekBar seekBar;
    public OnProgressSelectedListener listener;

    public boolean enabled;

    public SoundSeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SoundSeekBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context1) {
        context = context1;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        inflate(context, R.layout.bbllpp, this);
        soundText = findViewById(R.id.jjjjii);
        progressText = findViewById(R.id.jjiibb);
        seekBar = findViewById(R.id.ggjjzz);
        // onProgressChanged runs for user and programmatic changes alike, so setProgress also
        // refreshes the progress text.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                setPrgTxt(progress + StringDecoder.a("",""));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                setPrgTxt(seekBar.getProgress() + StringDecoder.a("",""));
                if (listener != null) {
                    listener.onProgressSelected(seekBar.getProgress());
                }
            }
        });

        // This shows the inflated starting progress before any change happens.
        setPrgTxt(seekBar.getProgress() + StringDecoder.a("",""));
    }

    public int getMax() {
        return seekBar.getMax();
    }

    public int getProgress() {
        return seekBar.getProgress();
    }

    /**
     * Stores the flag and forwards it to the seek bar, which blocks dragging when false, then
     * recolors both texts through ViewHelper.
     */
    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        seekBar.setEnabled(enabled);
        if (this.enabled) {
            ViewHelper.setColorFromName("", "", soundText);
            ViewHelper.setColorFromName("", "", progressText);
        } else {
            ViewHelper.setColorFromName("", "", soundText);
            ViewHelper.setColorFromName("", "", progressText);
        }
    }

    /**
     * Only one listener is held, and each call replaces it. Passing null stops the release
     * callback.
     */
    public void setOnSeekBarChangeListener(OnProgressSelectedListener listener) {
        this.listener = listener;
    }

    public void setProgress(int progress) {
        seekBar.setProgress(progress);
    }

    public void setSoundTxt(int soundTxt) {
        soundText.setAppText(soundTxt);
    }

    public interface OnProgressSelectedListener {
        void onProgressSelected(int progress);
    }

    private void setPrgTxt(String text) {
        progressText.setAppText(text);
    }
}
