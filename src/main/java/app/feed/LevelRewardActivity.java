/*
 * Shows the detail page for one level or reward type picked by the type extra: title, a subtitle
 * formatted with a count, a description of up to two lines, scaled images, a score-based hint and
 * one of two panels. onCreate finds the views, calls readPageType to load score, type and isSelf,
 * then uses type directly as an index into parallel tables: LevelDetailActivity.titleResIds and
 * valueCounts plus this class's line, image and badge tables. layoutScaledImage sizes each image
 * to its decoded bounds times one shared scale factor. onClick either closes the page or opens a
 * live room picked from home page data.
 */
package app.feed;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.assets.ResourceHelper;
import app.ui7.LevelDetailActivity;
import app.util8.DisplayUtils;
import app.widget5.BitmapSafeImageView;
import util.strings.StringDecoder;
import live.room.GameItem;
import live.room.LiveRoomActivity;
import base.BaseActivity;
import live.room2.LiveRoomFragment;

import com.highlive.live.R;
import com.hl.common.resource.LMBitmapHelper;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;
import java.util.Random;

public class LevelRewardActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Used only for types 6 and 8, where it decides whether the hint text is filled.
     */
    public int score;
    /**
     * Index into every per-type table, so it must lie within the length of each one.
     */
    public int type;
    /**
     * Picks which of selfPanel and otherPanel is shown.
     */
    public boolean isSelf;

    public LMTextView titleText; // 标题
    public LMTextView subtitleText; // 副标题
    public LMTextView nameText; // 名字
    public LMTextView descriptionText; // 描述
    public ViewGroup imageContainer; // 放置图片的container
    public BitmapSafeImageView iconView; // icon图片
    public BitmapSafeImageView badgeView; //徽章图片
    public LMTextView hintText; // 提示

    public ViewGroup selfPanel;
    public ViewGroup otherPanel;

    /**
     * Intent extra keys read by readPageType.
     */
    public static final String EXTRA_SCORE = StringDecoder.decode("", "");
    public static final String EXTRA_TYPE = StringDecoder.decode("", "");
    public static final String EXTRA_IS_SELF = StringDecoder.decode("", "");

    /**
     * First description line per type, -1 meaning none; entries 0 to 9 correspond to types 0 to 9.
     * No type has -1 in both line tables, so for types 0 to 9 the description is always shown.
     */
    public int[] line1ResIds = {
            R.string.ddoouu,
            -1,
            R.string.ddppff,
            R.string.ddppkk,
            R.string.ddooxx,
            R.string.ddoozz,
            R.string.ddppmm,
            R.string.ddpppp,
            R.string.ddooll,
            R.string.ddoooo
    };

    /**
     * Second description line per type, -1 meaning none; for example, type 1 has only a second
     * line and type 3 only a first.
     */
    public int[] line2ResIds = {
            R.string.ddoovv,
            R.string.ddppbb,
            R.string.ddppgg,
            -1,
            -1,
            -1,
            R.string.ddppnn,
            -1,
            R.string.ddoomm,
            -1,
    };

    /**
     * Main image per type; -1 hides the whole image container.
     */
    public int[] imageResIds = new int[0];

    /**
     * Badge image per type, used for types 0, 1, 2, 4 and 7.
     */
    public int[] badgeResIds = new int[0];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eett);

        BitmapSafeImageView tempIcon = (BitmapSafeImageView) findViewById(R.id.ccxxll);
        // The close icon; onClick finishes the page for this id.
        tempIcon.setOnClickListener(this);

        titleText = (LMTextView) findViewById(R.id.hhzzyy);
        LMTextView headerText = (LMTextView) findViewById(R.id.aaxxxx);
        subtitleText = (LMTextView) findViewById(R.id.aaxxww);
        nameText = (LMTextView) findViewById(R.id.aaxxuu);
        descriptionText = (LMTextView) findViewById(R.id.aaxxmm);
        imageContainer = (ViewGroup) findViewById(R.id.aaxxss);
        iconView = (BitmapSafeImageView) findViewById(R.id.aaxxqq);
        badgeView = (BitmapSafeImageView) findViewById(R.id.aaxxrr);
        hintText = (LMTextView) findViewById(R.id.aaxxvv);

        selfPanel = (ViewGroup) findViewById(R.id.aaxxoo);
        otherPanel = (ViewGroup) findViewById(R.id.eejjjj);

        LMTextView enterLiveBtn = (LMTextView) findViewById(R.id.eeiiuu);
        enterLiveBtn.setOnClickListener(this);

        // Must run before any table lookup, since it sets type.
        readPageType();

        titleText.setAppText(LevelDetailActivity.titleResIds[type]);

        // The count is turned into a String to fill the format argument.
        Object[] items = {LevelDetailActivity.valueCounts[type] + ""};
        subtitleText.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.ddoojj, items));

        // The name reuses the same title resource as the page title.
        nameText.setAppText(LevelDetailActivity.titleResIds[type]);
        if (line2ResIds[type] == -1 && line1ResIds[type] == -1) {
            descriptionText.setVisibility(View.GONE);
        } else {
            descriptionText.setVisibility(View.VISIBLE);
            StringBuilder descStr = new StringBuilder("");
            String lineBreak = "\n";
            // The newline follows only the first line, so type 1 shows just its second line and
            // type 3 ends with a trailing newline.
            if (line1ResIds[type] != -1) {
                descStr.append(ResourceHelper.getInstance().getString(line1ResIds[type]));
                descStr.append(lineBreak);
            }

            if (line2ResIds[type] != -1) {
                descStr.append(ResourceHelper.getInstance().getString(line2ResIds[type]));
            }
            descriptionText.setAppText(descStr.toString());
        }

        if (imageResIds[type] == -1) {
            imageContainer.setVisibility(View.GONE);
        } else {
            imageContainer.setVisibility(View.VISIBLE);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, BitmapFactory fills outWidth and outHeight without
            // allocating pixels; only the width is used here.
            options.inJustDecodeBounds = true;
            LMBitmapHelper.decodeResource(imageResIds[type], options);
            int originalWidth = options.outWidth;
            float screenWidth = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(20);
            // 图片放大倍数
            float scale = screenWidth / (originalWidth * 1.0f);
            // Types 2 and 4 place the badge 25dp down, 3 and 5 show no badge, 7 offsets the badge
            // horizontally and puts it at half the screen height, 0 and 1 place both images at the
            // origin, and any other type hides the container.
            switch (type) {
                case 2:
                case 4:
                    badgeView.setVisibility(View.VISIBLE);
                    iconView.setVisibility(View.VISIBLE);

                    badgeView.setImageResource(badgeResIds[type]);
                    iconView.setImageResource(imageResIds[type]);

                    layoutScaledImage(badgeView, badgeResIds[type], scale, 0, DisplayUtils.dpToPx(25));
                    layoutScaledImage(iconView, imageResIds[type], scale, 0, 0);
                    break;
                case 3:
                case 5:
                    badgeView.setVisibility(View.GONE);
                    iconView.setVisibility(View.VISIBLE);

                    iconView.setImageResource(imageResIds[type]);

                    layoutScaledImage(iconView, imageResIds[type], scale, 0, 0);
                    break;
                case 7:
                    badgeView.setVisibility(View.VISIBLE);
                    iconView.setVisibility(View.VISIBLE);

                    badgeView.setImageResource(badgeResIds[type]);
                    iconView.setImageResource(imageResIds[type]);

                    // 图片放大后，宽度变了。
                    int badgeMarginStart_1 = (int) ((DisplayUtils.getScreenWidth() / 2 - (DisplayUtils.dpToPx(80) * scale / 2)) - DisplayUtils.dpToPx(16));
                    layoutScaledImage(badgeView, badgeResIds[type], scale, badgeMarginStart_1, DisplayUtils.getScreenHeight() / 2);
                    layoutScaledImage(iconView, imageResIds[type], scale, 0, 0);
                    break;
                case 0:
                case 1:
                    badgeView.setVisibility(View.VISIBLE);
                    iconView.setVisibility(View.VISIBLE);

                    badgeView.setImageResource(badgeResIds[type]);
                    iconView.setImageResource(imageResIds[type]);

                    layoutScaledImage(badgeView, badgeResIds[type], scale, 0, 0);
                    layoutScaledImage(iconView, imageResIds[type], scale, 0, 0);
                    break;
                default:
                    imageContainer.setVisibility(View.GONE);
                    break;
            }

        }

        // Types 6 and 8 fill the hint once score reaches 80 or 100 and otherwise clear it while
        // leaving the view visible; every other type hides the hint view.
        String hintSuffix = StringDecoder.decode("", "");
        if (type == 6) {
            if (score >= 80) {
                hintText.setAppText(StringDecoder.decode("", "") + hintSuffix);
            } else {
                hintText.setAppText("");
            }
        } else if (type == 8) {
            if (score >= 100) {
                hintText.setAppText(StringDecoder.decode("", "") + hintSuffix);
            } else {
                hintText.setAppText("");
            }
        } else {
            hintText.setVisibility(View.GONE);
        }

        // Exactly one of the two panels is visible.
        selfPanel.setVisibility(isSelf ? View.VISIBLE : View.GONE);
        otherPanel.setVisibility(isSelf ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean readPageType() {
        // A null intent or missing extras leave score 0, type 0 and isSelf false, so the page
        // falls back to the type 0 table entries.
        Intent intent = getIntent();
        if (intent != null) {
            score = intent.getIntExtra(EXTRA_SCORE, 0);
            type = intent.getIntExtra(EXTRA_TYPE, 0);
            isSelf = intent.getBooleanExtra(EXTRA_IS_SELF, false);
        }
        return super.readPageType();
    }

    @Override
    public void onClick(View v) {
        // The close icon finishes the page; the enter button opens a live room, falling back to
        // LiveRoomActivity.launchWithPaths when the count is zero or no item qualifies.
        int id = v.getId();
        if (id == R.id.ccxxll) {
            finish();
        } else if (id == R.id.eeiiuu) {
            // 进直播间
            int vcallCount = HomePageDataMgr.Holder.INSTANCE.getItemCount(StringDecoder.decode("", ""));
            if (vcallCount > 0) {
                ArrayList<GameItem> calls = new ArrayList();
                // Only non-null items with kind 0 among the first vcallCount LIVE_ROOM entries are
                // candidates.
                for (int i = 0; i < vcallCount; i++) {
                    GameItem item = HomePageDataMgr.Holder.INSTANCE.getItem(HomePageDataMgr.DataType.LIVE_ROOM,
                            StringDecoder.decode("", ""), i);
                    if (item != null && item.kind == 0) {
                        calls.add(item);
                    }
                }
                int calls_count = calls.size();
                if (calls_count > 0) {
                    // nextInt(n) returns 0 to n - 1, so the index is always valid; with 3
                    // candidates it picks 0, 1 or 2, seeded from the clock on each click.
                    int start_pos = new Random(System.currentTimeMillis()).nextInt(calls_count);
                    GameItem item = calls.get(start_pos);
                    if (item != null) {
                        LiveRoomFragment.startLivePlayer(LevelRewardActivity.this, item, null, null, 38);
                    }
                } else {
                    LiveRoomActivity.launchWithPaths(LevelRewardActivity.this, null, 11);
                }
            } else {
                LiveRoomActivity.launchWithPaths(LevelRewardActivity.this, null, 11);
            }
        }
    }

    public final void layoutScaledImage (BitmapSafeImageView imageView, int resId, float scale,
                                    int start, int top) {
        // The cast requires the view's parent to be a FrameLayout.
        FrameLayout.LayoutParams imageLayoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        LMBitmapHelper.decodeResource(resId, options);
        // Decodes the bounds of resId again and truncates the scaled size; a 120 x 80 image at
        // scale 1.5 becomes 180 x 120.
        int badgeW = (int) (options.outWidth * scale);
        int badgeH = (int) (options.outHeight * scale);
        imageLayoutParams.width = badgeW;
        imageLayoutParams.height = badgeH;

        // 设置 margin
        imageLayoutParams.setMarginStart(start);
        imageLayoutParams.topMargin = top;
    }
}
