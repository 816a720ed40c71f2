/*
 * Inflates the aaaaee layout into this FrameLayout and keeps the state for a set of ball views:
 * the views, their RoomInfo items, a current index, per-ball delays and several AnimatorSets. Only
 * the constructor runs code here.
 */
package app.friends;

import android.animation.AnimatorSet;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.highlive.live.R;

import app.net3.RoomInfo;

import java.util.ArrayList;
import java.util.List;

import recommend.model.BoeList;

public class DotLoadingView extends FrameLayout {

    /**
     * Holds four values, one for each of the four entries in ballAnimators.
     */
    public int[] delays = {0, 100, 200, 200};

    public List<View> ballViews = new ArrayList<>();
    public List<RoomInfo> ballItems = new ArrayList<>();
    public int currentIndex = 0;

    public static final int defaultOffset = 0;

    public Context context;

    public FrameLayout container;

    public AnimatorSet mainAnimator = new AnimatorSet();
    public AnimatorSet secondaryAnimator = new AnimatorSet();
    public AnimatorSet[] ballAnimators = {
            new AnimatorSet(),
            new AnimatorSet(),
            new AnimatorSet(),
            new AnimatorSet()
    };

    public BoeList callback;

    public DotLoadingView(Context context) {
        super(context);
        // Animator sets that are created and never kept
        new AnimatorSet();
        new AnimatorSet();
        new AnimatorSet();
        new AnimatorSet();
        new AnimatorSet();
        new AnimatorSet();
        new AnimatorSet();
        new AnimatorSet();
        this.context = context;
        // Passing this as the root attaches the inflated views to this view. That is why
        // findViewById on the next line can then find bbuuzz.
        LayoutInflater.from(context).inflate(R.layout.aaaaee, this);
        container = findViewById(R.id.bbuuzz);
        currentIndex = 0;
    }
}
