/*
 * Shows the user's level page: a level badge, progress from the current level toward the next, a
 * grid of perk cells drawn as unlocked or locked, and a banner scaled to the screen width.
 * onCreate builds the views and the grid, readPageType loads the starting numbers from the Intent,
 * and bindLevelData fills the views from the four long fields and starts a progress animation.
 * onCreate then calls showLoading and sends a report request with the user id. On message 801,
 * messageHandler dismisses the loading state and, when arg1 is 1, saves the returned RoomInfo,
 * copies its numbers into the same fields and calls bindLevelData again, so bindLevelData must be
 * safe to call repeatedly.
 */
package app.ui7;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.net3.RoomInfo;
import app.net3.UserManager;
import app.net3.RequestHelper;

import app.dialog3.GradientLevelView;
import app.dialog3.ScrollHost;

import app.widget5.ServerImageView;
import app.widget5.BitmapSafeImageView;

import app.feed.handlers.AlphaUpdateListener;
import app.feed.handlers.MessageForwarder;
import app.feed.handlers.OpenDetailClickListener;
import app.feed.handlers.ProgressAnimatorListener;
import app.feed.handlers.RandomLiveRoomListener;

import app.format.TextHelper;
import app.assets.ResourceHelper;
import app.util8.DisplayUtils;
import app.net6.AppConfig;
import app.launch.WebActivity;
import base.BaseActivity;
import util.strings.StringDecoder;

import com.highlive.live.R;
import com.hl.common.resource.LMBitmapHelper;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

public class LevelDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * readPageType looks up long values under EXTRA_TOTAL, EXTRA_MAX, EXTRA_LEVEL and EXTRA_BASE;
     * a caller that leaves one out gets 0 in the matching field.
     */
    public static final String EXTRA_TOTAL = StringDecoder.decode("", "");

    public static final String EXTRA_MAX = StringDecoder.decode("", "");
    public static final String EXTRA_LEVEL = StringDecoder.decode("", "");
    public static final String EXTRA_BASE = StringDecoder.decode("", "");
    public static final String EXTRA_NAME = StringDecoder.decode("", "");

    static {
        AppConfig.getDefaultHost();
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }

    /**
     * These raw level numbers come from the Intent or from a RoomInfo in messageHandler.
     * bindLevelData derives progressValue and remainingValue from them.
     */
    public long totalValue;
    public long maxValue;
    public long level;
    public long baseValue;

    public View containerView;

    public BitmapSafeImageView bannerView;


    public ServerImageView avatarView;

    public LMTextView levelView;
    public LMTextView rangeView;
    public GradientLevelView headerView;
    public LMTextView currentLevelView;
    public LMTextView nextLevelView;
    /**
     * bindLevelData sets both: progressValue is how far totalValue is above baseValue, and
     * remainingValue is the span from baseValue to maxValue. Both feed the range text, and
     * progressValue is also the animation target.
     */
    public long progressValue;
    public long remainingValue;
    /**
     * These are parallel arrays indexed by grid cell. Each is sized to activeIcons.length and
     * filled in onCreate.
     */
    public LinearLayout[] itemViews;

    public BitmapSafeImageView[] iconViews;
    public TextView[] nameViews;
    public TextView[] countViews;

    /**
     * titleResIds, levelIndexes, activeIcons and inactiveIcons each hold ten entries, one per grid
     * cell, and bindLevelData reads them at the same index i.
     */
    public static final int[] titleResIds = {
            R.string.ddoott,
            R.string.ddppaa,
            R.string.ddppee,
            R.string.ddppjj,
            R.string.ddooww,
            R.string.ddooyy,
            R.string.ddppll,
            R.string.ddppoo,
            R.string.ddookk,
            R.string.ddoonn
    };

    public static final int[] valueCounts = {};


    /**
     * This is the bit index tested in the user's flags for each cell. Cells 4 and 5 share index 5,
     * cells 6 and 7 share 6, and cells 8 and 9 share 7, so each pair unlocks together.
     */
    public static final int[] levelIndexes = { 0, 1, 2, 3, 5, 5, 6, 6, 7, 7 };

    /**
     * Each cell shows this icon when its flag is set and the inactiveIcons entry at the same index
     * when it is not. Both tables start with the same drawable, so the first cell looks the same
     * in either state.
     */
    public static final int[] activeIcons = {
            R.drawable.cczzcc, R.drawable.bbrrdd,  R.drawable.cczzff, R.drawable.cczzgg, R.drawable.cczzdd
            , R.drawable.cczzee, R.drawable.cczzhh, R.drawable.cczzii, R.drawable.cczzaa, R.drawable.cczzbb
    };

    public static final int[] inactiveIcons = {
            R.drawable.cczzcc, R.drawable.ccyyvv, R.drawable.ccyyww, R.drawable.ccyyxx, R.drawable.ccyytt
            , R.drawable.ccyyuu, R.drawable.ccyyyy, R.drawable.ccyyzz, R.drawable.ccyyrr, R.drawable.ccyyss
    };

    /**
     * Opens a web page in WebActivity rather than this activity. The URL is the default host, then
     * a decoded path, then the current user id. A null context does nothing.
     */
    public static void launch(Context context) {
        if (context == null) {
            return;
        }

        String defaultHost = AppConfig.getDefaultHost();
		StringBuilder urlBuilder = new StringBuilder(defaultHost)
				.append(StringDecoder.decode("", ""))
				.append(UserManager.instance.getUserId());
		String url = urlBuilder.toString();

        WebActivity.startWithTitleAndFlag(context, url, "", true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eess);

        (findViewById(R.id.llcc)).setOnClickListener(this);


        containerView = findViewById(R.id.hhzznn);

        avatarView = (ServerImageView) findViewById(R.id.eeiirr);
        levelView = (LMTextView) findViewById(R.id.eeiiss);
        rangeView =  (LMTextView) findViewById(R.id.bbllhh);
        headerView = (GradientLevelView) findViewById(R.id.eeiiww);
        currentLevelView = (LMTextView) findViewById(R.id.eeiivv);
        nextLevelView  = (LMTextView) findViewById(R.id.eeiioo);

        (findViewById(R.id.eeiiuu)).setOnClickListener(new RandomLiveRoomListener(this));

        // A new rowLayout starts at every third cell, so ten cells make rows of 3, 3, 3 and 1.
        // Because i starts at 0, the first row always exists before any cell is added.
        LinearLayout rowLayout = null;
        LinearLayout listContainer = ((LinearLayout) findViewById(R.id.eejjhh));
        this.itemViews = new LinearLayout[activeIcons.length];
        this.iconViews = new BitmapSafeImageView[activeIcons.length];
        this.nameViews = new TextView[activeIcons.length];
        this.countViews = new TextView[activeIcons.length];

        // three cells per row
        for (int i = 0; i < activeIcons.length; ++i) {
            if (i % 3 == 0) {
                rowLayout = new LinearLayout(this);
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                listContainer.addView(rowLayout);
                // The row's layout params are read after addView because the parent creates them
                // then; a freshly created LinearLayout has none before it is added.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rowLayout.getLayoutParams();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.topMargin = DisplayUtils.dpToPx(16f);
            }

            // The cell is inflated without a parent, so the params it uses come from
            // rowLayout.addView. The next lines set their width to a third of the screen.
            itemViews[i] = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.bbhhtt, null);
            rowLayout.addView(itemViews[i]);
            LinearLayout.LayoutParams cellLp = (LinearLayout.LayoutParams) itemViews[i].getLayoutParams();
            cellLp.width = DisplayUtils.getScreenWidth() / 3;

            iconViews[i] = (BitmapSafeImageView) itemViews[i].findViewById(R.id.ggjjuu);
            nameViews[i] = (TextView) itemViews[i].findViewById(R.id.ggjjww);
            countViews[i] = (TextView) itemViews[i].findViewById(R.id.ggjjvv);
            // bindLevelData later stores this cell's unlocked flag, the current level and the cell
            // index as tags on the same view.
            itemViews[i].setOnClickListener(new OpenDetailClickListener(this));
        }

        ((ScrollHost) findViewById(R.id.hhcckk)).setScrollChangedListener(new AlphaUpdateListener(this));

        bannerView =(BitmapSafeImageView) findViewById(R.id.eeiizz);


        // The order matters: readPageType fills the fields that bindLevelData reads, and the grid
        // arrays built above must exist before bindLevelData indexes them.
        readPageType();
        bindLevelData();
        showLoading();

        RequestHelper.sendReport(UserManager.instance.getUserId(), new MessageForwarder(this), null);
    }

    /**
     * With no Intent, or with every extra missing, all four fields are 0. bindLevelData then shows
     * progress 0 and remaining 0, because max minus base is 0 and the fallback base is also 0.
     */
    @Override
    public boolean readPageType() {
        Intent intent = getIntent();
        if (intent != null) {
            this.totalValue = intent.getLongExtra(EXTRA_TOTAL, (long)0);
            this.maxValue = intent.getLongExtra(EXTRA_MAX, (long)0);
            this.level = intent.getLongExtra(EXTRA_LEVEL, (long)0);
            this.baseValue = intent.getLongExtra(EXTRA_BASE, (long)0);
            intent.getStringExtra(EXTRA_NAME);
        }

        return super.readPageType();
    }

    public final void bindLevelData() {
        // Example: total 1500, base 1000 and max 3000 give progress 500 and remaining 2000. A
        // total of 900 with base 1000 clamps progress to 0.
        this.progressValue = this.totalValue - this.baseValue;
        if (this.progressValue <= 0) {
            this.progressValue = 0;
        }

        this.remainingValue = this.maxValue - this.baseValue;
        // When maxValue does not exceed baseValue, remainingValue falls back to baseValue itself;
        // for example, max 800 and base 1000 give 1000.
        if (this.remainingValue <= 0) {
            this.remainingValue = this.baseValue;
        }

        // The badge image key comes from RoomInfo.getRankLabel for the current level, and the URI
        // that avatarView builds from that key is passed along with it.
        String rankLabel = RoomInfo.getRankLabel(this.level);
        TextHelper.queryUri(avatarView, 3, rankLabel, avatarView.buildUri(rankLabel));
        levelView.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.ddnnyy, String.valueOf(this.level)));
        rangeView.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.ddnnvv, TextHelper.appendLongAndString(new StringBuilder(), this.progressValue, ""), TextHelper.appendLongAndString(new StringBuilder(), this.remainingValue, "")));


        currentLevelView.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.ddnnyy, String.valueOf(this.level)));
        // At level 100 or higher the next-level label is left empty.
        if (this.level >= 100) {
            nextLevelView.setAppText("");
        } else {
            nextLevelView.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.ddnnyy, String.valueOf(this.level + 1L)));
        }

        for (int i = 0; i < activeIcons.length; ++i) {
            int levelIndex = levelIndexes[i];
            // The unlock state is read from the current user's bgmUrl field at bit
            // levelIndexes[i], fetched from UserManager on every bind.
            boolean isUnlocked = RoomInfo.isFlagSet(UserManager.instance.getUser().bgmUrl, levelIndex);
            // These tags let a handler that holds only the cell's View read its unlocked flag, the
            // level and the cell index.
            itemViews[i].setTag(R.id.eejjll, Boolean.valueOf(isUnlocked));
            itemViews[i].setTag(R.id.eejjrr, Long.valueOf(this.level));
            itemViews[i].setTag(R.id.eejjmm, Integer.valueOf(i));
            iconViews[i].setImageResource(isUnlocked ? activeIcons[i] : inactiveIcons[i]);
            nameViews[i].setText(titleResIds[i]);
            // The colors are packed ARGB ints. Locked cells use the same color for both the name
            // and the count text.
            int nameColor = isUnlocked ? -13421773 : -6710887;
            nameViews[i].setTextColor(nameColor);
            countViews[i].setText(ResourceHelper.getInstance().getFormattedString(R.string.ddnnyy, TextHelper.appendIntAndString(new StringBuilder(), valueCounts[i], "")));
            int valueColor = isUnlocked ? -676283 : -6710887;
            countViews[i].setTextColor(valueColor);
            int valueBg = isUnlocked ? R.drawable.ccyybb : R.drawable.ccyycc;
            countViews[i].setBackgroundResource(valueBg);
        }




        // The animation runs from 0 up to progressValue over one second after a 200 ms delay, and
        // ProgressAnimatorListener receives each frame. Every bind replaces the field with a new
        // animator, which is why messageHandler cancels the running one first.
        this.progressAnimator = ValueAnimator.ofFloat(0.0F, (float) this.progressValue);
        this.progressAnimator.addUpdateListener(new ProgressAnimatorListener(this));
        com.android.billingclient.api.c_2.w(this.progressAnimator);
        this.progressAnimator.setDuration(1000L);
        this.progressAnimator.setStartDelay(200);
        this.progressAnimator.start();


        // only the banner bounds are decoded, to scale it to the screen width
        BitmapFactory.Options bitmapOpts = new BitmapFactory.Options();
        bitmapOpts.inJustDecodeBounds = true;
        LMBitmapHelper.decodeResource(R.drawable.ccyyee, bitmapOpts);

        int screenWidth = DisplayUtils.getScreenWidth();
        // Example: a 750 by 300 banner on a 1080 pixel wide screen gives a scale of 1.44, a width
        // of about 1080 and a height of 432. Because the width is recomputed through a float, it
        // can round down one pixel below screenWidth.
        float widthScale = 1.0F * (float) screenWidth / (float) bitmapOpts.outWidth;
        int targetHeight = (int) ((float) bitmapOpts.outHeight * widthScale);
        FrameLayout.LayoutParams bannerLp = (FrameLayout.LayoutParams) bannerView.getLayoutParams();
        bannerLp.width = (int) ((float) bitmapOpts.outWidth * widthScale);
        bannerLp.height = targetHeight;
    }


    /**
     * The animator is kept in a field so that onDestroy and messageHandler can cancel it.
     */
    public ValueAnimator progressAnimator;
    public float animProgress;


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further animation frames from reaching the update listener after the
        // activity is destroyed.
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
    }

    /**
     * The handler is bound to the looper of the thread that constructs the activity, normally the
     * main thread, so it can update views directly.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            RoomInfo room = null;

            switch (msg.what) {
                case 801:
                    // Loading is dismissed on every 801 message, even when arg1 is not 1 or obj is
                    // null.
                    dismissLoading();
                    if (msg.arg1 == 1) {
                        room = (RoomInfo) msg.obj;
                        if (room != null) {
                            // The saved RoomInfo keeps the current user's loginType typeCode,
                            // verifiable flag and fansLevel in place of the values carried by the
                            // message.
                            room.loginType.typeCode = UserManager.instance.getUser().loginType.typeCode;
                            room.loginType.verifiable = UserManager.instance.getUser().loginType.verifiable;
                            room.fansLevel = UserManager.instance.getUser().fansLevel;
                            UserManager.instance.save(room);
                        }
                        if (room != null) {
                            if (progressAnimator != null && progressAnimator.isRunning()) {
                                progressAnimator.cancel();
                            }
                            // The level is taken from room.onlineCount. After the running
                            // animation is cancelled, bindLevelData rebuilds the texts, the cells
                            // and a new animator from these values.
                            level = room.onlineCount;
                            totalValue = room.levelTotal;
                            maxValue = room.levelMax;
                            baseValue = room.levelBase;
                            bindLevelData();
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        // Only the view given this listener in onCreate closes the page; any other id is ignored.
        if (viewId == R.id.llcc) {
            finish();
        }
    }
}
