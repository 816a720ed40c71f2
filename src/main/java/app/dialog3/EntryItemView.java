/*
 * Shows an entry as an icon and title row and, when tapped, opens the screen that matches the
 * bound entry's code. Every constructor calls init, which inflates the layout into this view and
 * makes the whole row its own click listener. A click first needs a bound brief, then passes a
 * repeat-tap throttle keyed on lastClickTime, then switches on brief.code to start an activity and
 * report an analytics event.
 */
package app.dialog3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import base.BaseActivity;
import app.config9.AppConstants;
import app.feed2.HomeFeedActivity;
import app.home.TabPagerActivity;
import app.ui7.FragmentHostActivity;
import app.homepage.model.FondBrief;
import live.room.PlaygroundActivity;
import util.strings.StringDecoder;
import app.util2.Analytics;
import app.videolist.GenderVideoListActivity;
import app.videolist.TalentVideoListActivity;
import app.widget5.SafeImageView;

import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

public class EntryItemView extends LinearLayout implements View.OnClickListener {

    public Context context;
    public SafeImageView iconView;
    public LMTextView titleText;
    public FondBrief itemData;
    // The entry that ImageStripCard binds (the click reads it).
    public FondBrief brief;
    /**
     * Time in milliseconds of the last accepted click. It is zero until the first one and is the
     * only state the throttle compares against.
     */
    public long lastClickTime;

    public EntryItemView(Context context) {
        super(context);
        init(context);
    }

    public EntryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EntryItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates the row layout with this view as parent, so the icon and title can be found among
     * its own children straight after.
     */
    public final void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.aawwyy, this);

        iconView = (SafeImageView) findViewById(R.id.hhssii);
        titleText = (LMTextView) findViewById(R.id.hhssdd);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive before a brief is bound are ignored, since every branch below reads
        // brief.code.
        if (v == null || brief == null) {
            return;
        }

        long lastClickTime = this.lastClickTime;
        String defaultTag = AppConstants.DEFAULT_TAG;
        // When CommonsSDK.isFastClick reports true for the stored time, the tap is dropped without
        // moving the stamp, so the window is measured from the last accepted click.
        if (CommonsSDK.isFastClick(lastClickTime)) {
            return;
        }
        // The stamp is written before launching, so a second tap during the activity start is
        // filtered out.
        this.lastClickTime = System.currentTimeMillis();

        // Codes 2 to 7 and 12 each open one screen. Any other code, such as 8, opens nothing but
        // still counts as an accepted click for the throttle.
        switch (brief.code) {
            case 2: {
                Context context = this.context;
                long timestamp = System.currentTimeMillis();
                String timestampKey = HomeFeedActivity.EXTRA_TIMESTAMP;
                Intent intent = BaseActivity.createIntent(context, HomeFeedActivity.class);
                intent.putExtra(HomeFeedActivity.EXTRA_TIMESTAMP, timestamp);
                intent.putExtra(StringDecoder.decode("", ""), ( byte )1 );
                context.startActivity(intent);
                Analytics.report(143);
                break;
            }
            case 3:
                TabPagerActivity.startWithFlag(context, 5, ( byte )1 );
                Analytics.report(12);
                break;
            case 4: {
                Context context = this.context;
                String sourceKey = TalentVideoListActivity.EXTRA_SOURCE;
                Intent intent = new Intent();
                intent.setClass(context, TalentVideoListActivity.class);
                intent.putExtra(StringDecoder.decode("", ""), ( byte )1 );
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which Android requires when an
                // activity is started from a context that is not an Activity.
                if (!(context instanceof Activity)) {
                    intent.addFlags(268435456);
                }
                context.startActivity(intent);
                Analytics.report(13);
                break;
            }
            case 5:
                GenderVideoListActivity.startWithSource(this.context, 25, ( byte )1 );
                Analytics.report(15);
                break;
            case 6:
                GenderVideoListActivity.startWithSource(this.context, 26, ( byte )1 );
                Analytics.report(14);
                break;
            case 7: {
                Context context = this.context;
                String sourceKey = PlaygroundActivity.EXTRA_SOURCE;
                // The launch is skipped when no context is held, but the analytics event is still
                // reported.
                if (context != null) {
                    Intent intent = BaseActivity.createTypedIntent(context, PlaygroundActivity.class, ( byte )2 );
                    if (!(context instanceof Activity)) {
                        intent.addFlags(268435456);
                    }
                    intent.putExtra(StringDecoder.decode("", ""), ( byte )1 );
                    context.startActivity(intent);
                }
                Analytics.report(147);
                break;
            }
            // Code 12 opens the fragment host with a plain intent and reports no analytics event.
            case 12: {
                Context context = this.context;
                int pageType = FragmentHostActivity.PAGE_TYPE;
                if (context != null) {
                    context.startActivity(new Intent(context, FragmentHostActivity.class));
                }
                break;
            }
        }
    }
}
