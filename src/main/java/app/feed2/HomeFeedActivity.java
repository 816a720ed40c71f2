/*
 * Opens a screen that hosts a single HomeFeedFragment and, when the page type is 1, reports how
 * long it stays in front. start() builds the launch intent. onCreate() reads the page type, wires
 * the back button, creates the fragment with that type as its source and registers itself as the
 * fragment's host. onResume() stamps resumeTime and onStop() reports the elapsed milliseconds, so
 * the two calls work as a pair.
 */
package app.feed2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import base.BaseActivity;
import app.preview.gl.AppHelper;
import util.strings.StringDecoder;
import app.user.ui.CloseClickListener;
import app.widget5.BitmapSafeImageView;

import com.highlive.live.R;

public class HomeFeedActivity extends BaseActivity implements View.OnClickListener, HomeFeedFragment.FeedHostListener {
    public static final String EXTRA_TIMESTAMP = StringDecoder.decode("", "");
    public static final String KEY_TIMESTAMP = EXTRA_TIMESTAMP;
    public HomeFeedFragment feedFragment;
    public long resumeTime = System.currentTimeMillis();

    /**
     * Callers outside an Activity get an extra launch flag on the intent; Activity contexts start
     * the screen with the intent as built.
     */
    public static void start(final Context context, final long extra) {
        final Intent intent = new Intent(context, (Class)HomeFeedActivity.class);
        intent.putExtra(EXTRA_TIMESTAMP, extra);
        if (!(context instanceof Activity)) {
            intent.addFlags(268435456);
        }
        context.startActivity(intent);
    }

    public static void show(final Context context, final long extra) {
        start(context, extra);
    }

    @Override
    public void onClick(final View view) {
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.ddww);
        this.readPageType();
        // The back image closes this screen through CloseClickListener.
        BitmapSafeImageView bitmapSafeImageView = (BitmapSafeImageView)this.findViewById(R.id.iv_back);
        bitmapSafeImageView.setOnClickListener(new CloseClickListener(this));
        final Intent intent = this.getIntent();
        final long currentTimeMillis = System.currentTimeMillis();
        if (intent != null) {
            intent.getLongExtra(EXTRA_TIMESTAMP, currentTimeMillis);
        }
        // The page type read above becomes the fragment's sourceType, which the fragment passes
        // with every feed request.
        byte feedSourceType = this.pageType;
        final HomeFeedFragment feedFragment = new HomeFeedFragment();
        feedFragment.sourceType = feedSourceType;
        this.feedFragment = feedFragment;
        this.feedFragment.host = this;
        // commitAllowingStateLoss lets the transaction run even after state has been saved,
        // instead of throwing.
        this.getSupportFragmentManager().beginTransaction().replace(R.id.aappvv, this.feedFragment).commitAllowingStateLoss();
        if (this.pageType == 1) {
            AppHelper.reportBasicThreeFields(1, StringDecoder.decode("", ""), "", "");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.pageType == 1) {
            // Only page type 1 tracks time; for other types onStop() reports nothing.
            this.resumeTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (this.pageType == 1) {
            final long currentTimeMillis = System.currentTimeMillis();
            final long resumeTime = this.resumeTime;
            // Only positive spans are reported: resumed at 10,000 ms and stopped at 14,500 ms
            // sends 4,500 under code 3, while a zero or negative span is dropped.
            if (currentTimeMillis - resumeTime > 0L) {
                AppHelper.buildRecordValues(3, currentTimeMillis - resumeTime);
            }
        }
    }
}
