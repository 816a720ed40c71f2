/*
 * A layout that pairs a seek bar with two number labels splitting the bar's range: one shows the
 * progress, the other the rest of the way to the maximum. The children are looked up when
 * inflation finishes, so getMax, setData and setEnabled need inflation to have happened first.
 */
package app.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.numfmt.ViewHelper;

import util.strings.StringDecoder;

public class DualTextSeekView extends LinearLayout {
    public DualTextSeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DualTextSeekView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LMTextView originText, musicText;
    public CustomSeekBar seekBar;

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        originText = (LMTextView) findViewById(R.id.ffxxkk);
        musicText = (LMTextView) findViewById(R.id.ffmmdd);
        seekBar = (CustomSeekBar) this.findViewById(R.id.ggjjzz);
        // Progress changes from the bar go to SeekBarProgressListener, which receives this view.
        seekBar.setOnSeekBarChangeListener(new SeekBarProgressListener(this));
        seekBar.setProgress(1);
    }

    public boolean enabled;

    public int getMax() {
        return seekBar.getMax();
    }


    public SoundSeekBarView.OnProgressSelectedListener listener;

    /**
     * The labels are complementary: with a maximum of 100, progress 30 shows 70 in the origin
     * label and 30 in the music label.
     */
    public void setData(int progress) {
        this.seekBar.setProgress(progress);
        this.setOriginTxt((getMax() - progress) + StringDecoder.a("", ""));
        this.setMusicTxt((progress) + StringDecoder.a("", ""));
    }

    /**
     * This override does not call super, so only the inner seek bar is enabled or disabled. The
     * layout's own enabled state stays unchanged, and the flag is kept in the enabled field.
     */
    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        seekBar.setEnabled(enabled);
        if (this.enabled) {
            ViewHelper.setColorFromName("", "", originText);
            ViewHelper.setColorFromName("", "", musicText);
        } else {
            ViewHelper.setColorFromName("", "", originText);
            ViewHelper.setColorFromName("", "", musicText);
        }
    }

    public void setOnSeekBarChangeListener(SoundSeekBarView.OnProgressSelectedListener listener) {
        this.listener = listener;
    }

    public void setOriginTxt(String text) {
        originText.setAppText(text);
    }

    public void setMusicTxt(String text) {
        musicText.setAppText(text);
    }

    public SeekBar getSeekBar() {
        return seekBar;
    }
}
