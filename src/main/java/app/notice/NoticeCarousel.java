/*
 * Hosts three NoticeFlippers and keeps them flipping together. setData sorts server responses into
 * three lists by each item's name and gives one list to each flipper. It then attaches a
 * FlipCallback so the shared FlipTimer can reach the flippers, and starts that timer. The attach,
 * detach and visibility callbacks start and stop the timer, so ticks run only while the view is
 * attached and shown. The running flag lets repeated starts do nothing.
 */
package app.notice;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.country.data.CountryChoice;
import app.country.data.CountryListResponse;
import util.strings.StringDecoder;

import com.highlive.live.R;

import java.util.ArrayList;
import java.util.List;

public class NoticeCarousel extends FrameLayout {

    public Context context;
    /**
     * Filled from the layout in initViews. setData and each timer tick act only when all three
     * slots are non-null.
     */
    public NoticeFlipper[] flippers = new NoticeFlipper[3];
    public FlipTimer timer;

    {
        // Created in an instance initializer, so it already exists before the constructors call
        // initViews.
        timer = new FlipTimer();
    }

    public NoticeCarousel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public NoticeCarousel(@NonNull Context context, @Nullable AttributeSet attrs,
                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void setFlipperData(List<CountryListResponse> responses) {
        ArrayList<CountryChoice> lissonLst = new ArrayList<>();
        ArrayList<CountryChoice> activityLst = new ArrayList<>();
        ArrayList<CountryChoice> playerLstLst = new ArrayList<>();

        for (int i = 0; i < responses.size(); i++) {
            CountryListResponse response = responses.get(i);
            int id = response.code;
            List<CountryChoice> choices = response.items;

            // A response with a null list or fewer than three items is skipped entirely; for
            // example, a list of two is ignored.
            if (choices == null || choices.size() < 3) {
                continue;
            }
            // 分发结果
            for (int j = 0; j < choices.size(); j++) {
                CountryChoice choice = choices.get(j);
                if (choice == null) {
                    continue;
                }
                // Overwrites the item's id with the response code, which NoticeFlipper maps to a
                // row title for ids 1 to 4. Items whose name matches none of the three decoded
                // strings are dropped.
                choice.id = id;
                if (TextUtils.equals(choice.name, StringDecoder.decode(
                        "", ""))) {
                    lissonLst.add(choice);
                } else if (TextUtils.equals(choice.name, StringDecoder.decode(
                        "", ""))) {

                    activityLst.add(choice);
                } else if (TextUtils.equals(choice.name, StringDecoder.decode(
                        "", ""))) {
                    playerLstLst.add(choice);
                }
            }
        }
        // The list filled by the second name match goes to the first flipper, the first match's
        // list goes to the second flipper, and the third keeps its position. Empty lists are
        // passed as well; NoticeFlipper ignores them without clearing its rows.
        flippers[0].setData(activityLst);
        flippers[1].setData(lissonLst);
        flippers[2].setData(playerLstLst);
    }

    public final void initViews(Context context) {
        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.bbzzuu, this);

        flippers[0] = findViewById(R.id.kkbbtt);
        flippers[1] = findViewById(R.id.kkbbyy);
        flippers[2] = findViewById(R.id.kkccbb);

    }

    public void startTimer() {
        if (timer == null) return;
        // A timer already marked running is left alone, so repeated calls from attach, visibility
        // changes and setData do not start extra tick chains.
        boolean isStarted = (timer.handler != null && timer.running);
        if (!isStarted) {
            synchronized (timer) {
                if (timer.handler != null) {
                    // The first flip happens three seconds after start, not immediately.
                    timer.handler.postDelayed(timer.tick, 3000);
                    timer.running = true;
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                }
            }
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
        }
    }

    public void stopTimer() {
        if (timer != null) {
            synchronized (timer) {
                if (timer.handler != null) {
                    // Removes every pending tick on the handler. Clearing running lets the next
                    // startTimer post again.
                    timer.handler.removeCallbacksAndMessages(null);
                    timer.running = false;
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                }
            }
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startTimer();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopTimer();
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        // changedView may be this view or an ancestor. Hiding either one stops the ticks, and
        // making it visible resumes them.
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            stopTimer();
        } else if (visibility == View.VISIBLE) {
            startTimer();
        }

        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        // Covers the whole window being hidden, which changes in view visibility alone do not
        // report.
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            stopTimer();
        } else if (visibility == View.VISIBLE) {
            startTimer();
        }
        super.onWindowVisibilityChanged(visibility);
    }

    public void setData(List<CountryListResponse> choices) {
        // If any flipper is missing, no data is set and the timer is not started.
        if (flippers[0] == null) return;
        if (flippers[1] == null) return;
        if (flippers[2] == null) return;

        // A null or empty list keeps the flippers' current data but still tries to start the
        // timer.
        if (choices != null && choices.size() > 0) {
            setFlipperData(choices);
        }

        // Each call installs a new callback. It only wraps this carousel, so replacing it does not
        // change what a tick reaches.
        timer.listener = new FlipCallback();
        startTimer();
    }

    // Lets the flip timer reach this carousel's flippers
    class FlipCallback implements FlipTimer.Callback {
        NoticeCarousel getCarousel() {
            return NoticeCarousel.this;
        }
    }
}
