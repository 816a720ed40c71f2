/*
 * Lets the user drag child views sideways as trim thumbs over a video. On touch down, it picks the
 * child under the finger, pauses playback and locks the seek bar. Each move clamps the thumb,
 * turns its x into a ratio and writes that ratio to the owner fragment. Up or cancel converts the
 * ratio into a start time and restarts segment playback for mode 8 or 16. The listener must be a
 * VideoEditListener, because every use casts it to one.
 */
package ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.live.callback.VideoEditListener;
import app.live.ui3.PlaybackControlFragment;
import util.strings.StringDecoder;
import app.vcall.ninebeam.VcallUtils;

import com.lorvirio.recordlib.service.model.processor.MediaPlaybackProcessor;

import java.util.HashMap;
import java.util.Map;

public class DragSeekLayout extends RelativeLayout {
    public View dragView;
    public float downX;
    /**
     * Flags for each child. Bit 8 lets that thumb's ratio be measured against the full width, and
     * every child that can be touched needs an entry here because the value is unboxed.
     */
    public Map<View, Integer> thumbTags;
    /**
     * The divisor for the drag ratio. It is the measured width after each measure and is narrowed
     * on touch down.
     */
    public int thumbMaxX;
    public Context context;
    public SeekListener listener;
    /**
     * When false, touches are consumed and ignored.
     */
    public boolean enabled;

    public DragSeekLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.thumbTags = new HashMap<>();
        this.enabled = true;
        this.context = context;
    }

    public DragSeekLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.thumbTags = new HashMap<>();
        this.enabled = true;
        this.context = context;
    }

    /**
     * The first child counts as the thumb.
     */
    public View getThumb() {
        return this.getChildAt(0);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.thumbMaxX = this.getMeasuredWidth();
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true while disabled keeps the gesture from reaching the views underneath.
        if (!this.enabled) {
            return true;
        } else {
            // The raw action codes are the MotionEvent values: 0 is down, 1 is up, 2 is move, 3 is
            // cancel.
            switch (event.getAction()) {
                case 0:
                    // Only the child's x range is tested against the touch; its vertical span is
                    // taken from 0 to its height. Returning false when nothing is hit means no
                    // move events follow.
                    for (int i = 0; i < this.getChildCount(); ++i) {
                        View child = this.getChildAt(i);
                        Rect rect = new Rect((int) child.getX(), 0, (int) child.getX() + child.getWidth(), child.getHeight());
                        if (rect.contains((int) event.getX(0), (int) event.getY(0))) {
                            this.dragView = child;
                            this.downX = event.getX();
                            // For example, with a 1000px layout and a 100px thumb, a thumb without
                            // bit 8 has a max of 900, so x = 900 gives ratio 1.0. With bit 8 the
                            // max is 1000, so the same x gives 0.9.
                            if ((this.thumbTags.get(this.dragView) & 8) != 8) {
                                this.thumbMaxX = this.getMeasuredWidth() - this.dragView.getMeasuredWidth();
                            } else {
                                this.thumbMaxX = this.getMeasuredWidth();
                            }

                            // Playback stays paused and the seek bar disabled for the whole drag.
                            if (this.listener != null) {
                                VideoEditListener editListener = (VideoEditListener) this.listener;
                                MediaPlaybackProcessor processor = editListener.owner.getProcessor();
                                if (processor != null) {
                                    processor.pausePlayback();
                                    editListener.owner.setSeeking(true);
                                    editListener.owner.seekBarView.getSeekBar().setEnabled(false);
                                }
                            }

                            return true;
                        }
                    }

                    return false;
                case 1:
                case 3:
                    // This block runs only when a listener is set and the processor has a playback
                    // state.
                    if (this.listener != null) {
                        VideoEditListener editListener = (VideoEditListener) this.listener;
                        MediaPlaybackProcessor processor = editListener.owner.getProcessor();
                        if (processor != null && processor.playbackState != null) {
                            PlaybackControlFragment fragment = editListener.owner;
                            long duration = fragment.duration;
                            // The start time is the ratio times the duration. With duration 10000,
                            // ratio 0.95 and offset 2000, the start is 9500. The remaining 500 is
                            // less than 2000, so the start drops to 8000 and the segment plays
                            // 8000 to 10000.
                            long start = (long) (duration * fragment.ratio);
                            int mode = fragment.currentMode;
                            if (mode == 8) {
                                long clipLength = fragment.offset;
                                // move the start back so the clip ends inside the total duration
                                if (duration - start < clipLength) {
                                    start = duration - clipLength;
                                }
                                VcallUtils.concat("", "", "", "", "", "");
                                long currentDuration = editListener.owner.duration;
                                StringDecoder.decode("", "");
                                PlaybackControlFragment current = editListener.owner;
                                float currentRatio = current.ratio;
                                processor.startSegmentPlayback(start, current.offset + start, current.currentMode, 2);
                            } else if (mode == 16) {
                                // Mode 16 uses offsetHalf as the clip length. For any other mode,
                                // no segment restarts, but the seek bar is still re-enabled.
                                long clipLength = fragment.offsetHalf;
                                if (duration - start < clipLength) {
                                    start = duration - clipLength;
                                }
                                processor.startSegmentPlayback(start, start + clipLength, mode, 2);
                            }
                            editListener.owner.seekBarView.getSeekBar().setEnabled(true);
                            editListener.owner.setSeeking(false);
                        }
                    }

                    // Clearing dragView makes later moves do nothing until a new touch down lands
                    // on a child.
                    this.dragView = null;
                    return false;
                case 2:
                    if (this.dragView != null) {
                        // Each move adds the change since the previous event, because downX is
                        // updated on every move.
                        float deltaX = event.getX(0) - this.downX;
                        this.downX = event.getX(0);
                        float moveX = this.dragView.getX() + deltaX;
                        // The thumb is kept between 0 and the layout width minus its own width.
                        if (moveX < 0.0F) {
                            moveX = 0.0F;
                        } else if (moveX > (float) (this.getWidth() - this.dragView.getMeasuredWidth())) {
                            moveX = (float) (this.getWidth() - this.dragView.getMeasuredWidth());
                        }

                        this.dragView.setX(moveX);
                        // The ratio uses thumbMaxX, not the clamp limit, so a thumb with bit 8
                        // never reaches 1.0.
                        float ratio = moveX / (float) this.thumbMaxX;
                        if (this.listener != null) {
                            PlaybackControlFragment fragment = ((VideoEditListener) this.listener).owner;
                            fragment.ratio = ratio;
                            // The change is marked and the seek bar stays disabled until release.
                            fragment.currentModeChanged = true;
                            fragment.seekBarView.getSeekBar().setEnabled(false);
                        }
                    }
            }

            return false;
        }
    }

    public void setAble(boolean enabled) {
        this.enabled = enabled;
    }

    public void setOnSeekBarChangeListener(SeekListener listener) {
        this.listener = listener;
    }

    /**
     * A marker type only; every implementation passed in must also be a VideoEditListener.
     */
    public interface SeekListener {
    }
}
