/*
 * Shows six bars that light up from the first one to a chosen index, redrawn every 500 ms by a
 * self-rescheduling handler. Message 1 runs a random pattern. Message 0 turns the recorder's peak
 * amplitude into decibels and then into a bar level. Both loops run until stopLightUpdates clears
 * the handler, and the messages that start them are sent from outside this view.
 */
package app.chat4;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.chat6.VoiceRecorder;

import com.highlive.live.R;

public class SoundVisualizerView extends RelativeLayout {

    public Context context;

    /**
     * The bars are filled in order from the inflated layout, so index 0 is the first bar and index
     * 5 the last.
     */
    public View lights[] = new View[6];

    public int lightIndex = 0;

    public VoiceRecorder recorder;

    public SoundVisualizerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public SoundVisualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * 创建UI布局
     *
     * @param context
     */
    public final void initViews(Context context) {
        this.context = context;
        View view = View.inflate(context, R.layout.bbeehh, null);
        // The layout fills the width and wraps its height; the bar views are then looked up in
        // this view.
        addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        lights[0] = findViewById(R.id.jjoopp);
        lights[1] = findViewById(R.id.jjooqq);
        lights[2] = findViewById(R.id.jjoorr);
        lights[3] = findViewById(R.id.jjooss);
        lights[4] = findViewById(R.id.jjoott);
        lights[5] = findViewById(R.id.jjoouu);

    }

    /**
     * The handler is created with the view and is tied to the looper of the thread that constructs
     * it.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {//只有1和0两个值，1就说明是模拟的波形
                // Each message schedules the next one before drawing, so the loop goes on until
                // its messages are removed.
                handler.sendEmptyMessageDelayed(1, 500);
                // Math.random() is below 1, so the index is 0 to 5.
                lightIndex = (int) ((Math.random()) * (lights.length));
                setLight(lightIndex);
            } else if (msg.what == 0) {//0就说明是真实的波形
                handler.sendEmptyMessageDelayed(0, 500);
                int nowLight = getAudioLight();
                if (lightIndex != nowLight) {//只有真实的波形变化时才去刷新显示
                    lightIndex = nowLight;
                    setLight(nowLight);
                }
            }
        }
    };

    /**
     * 停止UI灯的刷新
     */
    public void stopLightUpdates() {
        // Removing every message and callback ends both loops at once.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 获取当前波形对应的第几号灯
     *
     * @return
     */
    public int getAudioLight() {
        // The level stays 0 with no recorder, with no inner recorder, when the amplitude is 1 or
        // less, or when reading it throws, since bottom then stays -1.
        int audioLight = 0;
        if (recorder != null) {
            int bottom = -1;
            if (recorder.recorder != null) {
                try {
                    double ratio = (double) recorder.recorder.getMaxAmplitude() / 1;//振幅大小
                    if (ratio > 1) {
                        // Decibels are 20·log10 of the amplitude. For example, 1000 gives 60,
                        // which is level 1, and 3000 gives 69, which is level 2.
                        bottom = (int) (20 * Math.log10(ratio));//振幅大小对应的分贝
                    } else {
                        bottom = 0;
                    }
                } catch (Exception e) {
                }
            }

            // The other thresholds are 62, 78 and 80; 10000 gives 80 dB, which is level 5.
            int firstSpace = 55;//分贝小于55时不点灯
            if (bottom >= firstSpace) {
                if (bottom < 62) {
                    audioLight = 1;
                } else if (bottom < 78) {
                    audioLight = 2;
                } else if (bottom < 75) {
                    audioLight = 3;
                } else if (bottom < 80) {
                    audioLight = 4;
                } else {
                    audioLight = 5;
                }
            }
        }
        return audioLight;
    }

    /**
     * 具体分贝空间对应的分格空间点亮第几个灯
     *
     * @param lightIndex
     */
    public void setLight(int lightIndex) {
        // The index is clamped into the range before the loop.
        if (lightIndex > lights.length) {
            lightIndex = lights.length;
        } else if (lightIndex < 0) {
            lightIndex = 0;
        }
        for (int i = 0; i < lights.length; i++) {
            // Bars up to and including the index are shown, so level 0 still shows the first bar
            // and 5 shows all six.
            if (i > lightIndex) {
                lights[i].setVisibility(GONE);
            } else {
                lights[i].setVisibility(VISIBLE);
            }
        }
    }
}
