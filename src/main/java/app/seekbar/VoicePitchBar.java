/*
 * A pitch slider that maps a 0 to 24 seek bar onto -12 to +12 semitones around a centre of 12. The
 * current semitone value is shown in a label, while the min and max labels are filled in but
 * hidden. When the user lets go of the thumb, the registered listener is cast to a DialogHolder to
 * reach its owning fragment. That fragment applies the pitch and drops the voice preset selection.
 */
package app.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.highlive.live.R;
import com.hl.shortvideo.view.adapter.VoiceAdapter;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.live.ui3.VoiceEffectFragment;

import app.live.callback.DialogHolder;

import model.gift2.WeightedKey;

public class VoicePitchBar extends LinearLayout {

    public SeekBar pitchBar;
    public com.lorbenix.lmviewcomponent.textview.LMTextView minText, maxText, currentText;
    public Context context;

    public OnVoiceSeekBarListener listener;


    public VoicePitchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VoicePitchBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        this.context = context;
        setOrientation(VERTICAL);
        LayoutInflater.from(this.context).inflate(R.layout.bbllnn, this);

        pitchBar = (SeekBar) findViewById(R.id.oocc);
        minText = (LMTextView) findViewById(R.id.jjddzz);
        minText.setVisibility(GONE);
        maxText = (LMTextView) findViewById(R.id.jjjjdd);
        maxText.setVisibility(GONE);
        currentText = (LMTextView) findViewById(R.id.jjddww);
        currentText.setVisibility(VISIBLE);
        // A range of 0 to 24 with a centre of 12 gives label values of -12, 12 and 0.
        pitchBar.setMax(24);
        int average = getAverage();
        pitchBar.setProgress(average);

        minText.setAppText(0 - average + "");
        maxText.setAppText(24 - average + "");
        currentText.setAppText(pitchBar.getProgress() - average + "");
        // Only the end of a drag acts. Progress changes while dragging update neither the label
        // nor the pitch.
        pitchBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    // The listener is always the voice effect holder: apply its pitch and clear the adapter selection
                    DialogHolder holder = (DialogHolder) listener;
                    // The applied pitch comes from the fragment's pitchBar field. Any selected
                    // preset in the adapter is then disabled and deselected, so the list redraws
                    // without a highlight.
                    VoiceEffectFragment fragment = holder.owner;
                    fragment.applyPitch(fragment.pitchBar.getSemiTones());
                    VoiceAdapter adapter = holder.owner.voiceAdapter;
                    WeightedKey selectedItem = adapter.selectedItem;
                    if (selectedItem != null) {
                        selectedItem.enabled = false;
                        adapter.selectedItem = null;
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * A fixed centre at half of the 24-step range.
     */
    public int getAverage() {
        return 12;
    }

    /**
     * Progress 20 gives 8.0, and progress 0 gives -12.0.
     */
    public float getSemiTones() {
        return (pitchBar.getProgress() - getAverage()) / 1.0f;
    }

    /**
     * The float is shifted by 12 and truncated toward zero: 2.7 becomes progress 14, shown as 2,
     * and -3.5 becomes 8, shown as -4. The bar clamps values beyond ±12, so 15 shows 12.
     */
    public void setSemiTones(float progress) {
        pitchBar.setProgress((int) (progress * 1.0f + getAverage()));
        currentText.setAppText(pitchBar.getProgress() - getAverage() + "");
    }

    public void setOnVoiceSeekBarListener(OnVoiceSeekBarListener listener) {
        this.listener = listener;
    }

    /**
     * Declares no methods; it only types the listener field, which the drag handler treats as a
     * DialogHolder.
     */
    public interface OnVoiceSeekBarListener {
    }
}
