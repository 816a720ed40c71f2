/*
 * Shows a PK battle summary dialog built from a PageInfo: four slot images, win and loss counts, a
 * win-rate bar, type-specific title and artwork, and a rank pager with one or two PkRankView
 * pages. All views are looked up and filled in onRestoreState, which also sends a
 * TeamMembersRequest whose result goes to a DualViewUpdater bound to this dialog. The
 * random-battle button hands off to ConfirmDialogClickListener, which reads the callback field;
 * onEnter clears that field.
 */
package app.pet.listener;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;

import app.assets.ResourceHelper;
import app.format2.UiHelper;
import app.vcall.ninebeam.VcallUtils;
import app.widget5.LabelImageView;
import app.widget5.RoundedImageView;
import app.widget5.LoadingImageView;

import util.strings.StringDecoder;

import indicator.TabIndicator;

import pkmodel.PageInfo;

import pk.rentarex.TeamMembersRequest;

public class PkBattleDialog extends LMDialogFragmentProxy {

    /**
     * Source of every displayed value; it must be set before onRestoreState runs, and its
     * slotNames must be a String array of at least four entries.
     */
    public PageInfo info;

    /**
     * Read by ConfirmDialogClickListener; while it is null the random-battle button does nothing.
     */
    public DialogCallback callback;
    public Handler handler = new Handler(Looper.getMainLooper());

    public View background;
    public LoadingImageView iconImage;
    public TextView titleText;
    public LabelImageView bottomButton;

    public TextView randomBattleButton;

    public LabelImageView slot1Button;
    public LabelImageView slot2Button;

    public LabelImageView slot3Button;
    public LabelImageView slot4Button;
    public ProgressBar winRateBar;

    public TextView winCountText;
    public TextView loseCountText;

    public ViewPager pager;
    public TabIndicator pagerIndicator;
    public RankPagerAdapter pagerAdapter;

    /**
     * Passed unchanged into the team-members request.
     */
    public String matchId;

    /**
     * Tab titles indexed by pager position; the two entries match the at most two pages that
     * getCount reports.
     */
    public int[] titleResIds = new int[]{R.string.hhzzii, R.string.hhzzjj};

    static {
        StringDecoder.decode("", "");
    }

    public PkBattleDialog(String matchId,PageInfo info, DialogCallback callback) {
        this.info = info;
        this.callback = callback;
        this.matchId = matchId;
    }

    @Override
    public BaseDialog createDialog(Context context) {
        final BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.tag = StringDecoder.decode("","");
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the dialog takes the full width and a
        // height that fits its content.
        builder.setLayout(R.layout.wwhh, -1, -2);
        return new BaseDialog.DialogParams(builder, 2).build();
    }

    @Override
    public void onRestoreState(@Nullable Bundle savedInstanceState) {
        iconImage = (LoadingImageView) findViewById4(R.id.ggccff);
        titleText = (TextView) findViewById4(R.id.ggccgg);
        bottomButton = (LabelImageView) findViewById4(R.id.ggccee);
        background = findViewById4(R.id.ggccdd);
        randomBattleButton = (TextView) findViewById4(R.id.rendaBexRandomBattle);
        slot1Button = (LabelImageView) findViewById4(R.id.ddaakk);
        slot2Button = (LabelImageView) findViewById4(R.id.ddaall);
        slot3Button = (LabelImageView) findViewById4(R.id.ddaann);
        slot4Button = (LabelImageView) findViewById4(R.id.ddaaoo);
        winRateBar = (ProgressBar) findViewById4(R.id.ggccii);
        winCountText = (TextView) findViewById4(R.id.jjeedd);
        loseCountText = (TextView) findViewById4(R.id.jjeeff);
        pager = (ViewPager) findViewById4(R.id.ggiioo);
        pagerIndicator = (TabIndicator) findViewById4(R.id.ggiill);

        // The adapter reads info.type for its page count, so info must already be present here.
        pagerAdapter = new RankPagerAdapter(context);
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(0);
        pagerIndicator.setViewPager(pager);

        // Each slot loads the name at its index with a shared placeholder drawable; fewer than
        // four names throws ArrayIndexOutOfBoundsException.
        slot1Button.loadWithCallback(((String[]) info.slotNames)[0], R.drawable.aawwnn, null);
        slot2Button.loadWithCallback(((String[]) info.slotNames)[1], R.drawable.aawwnn, null);
        slot3Button.loadWithCallback(((String[]) info.slotNames)[2], R.drawable.aawwnn, null);
        slot4Button.loadWithCallback(((String[]) info.slotNames)[3], R.drawable.aawwnn, null);

        // Copied into floats so the rate below uses floating-point division rather than integer
        // division.
        final float win = info.winCount;
        final float lose = info.loseCount;

        VcallUtils.setTextWithCount(
                new StringBuilder(), info.winCount, "", winCountText);
        VcallUtils.setTextWithCount(
                new StringBuilder(), info.loseCount, "", loseCountText);

        randomBattleButton.setOnClickListener(new ConfirmDialogClickListener(this));

        // Share of wins among all played games, clamped to 5..95 percent
        float rate = (win <= 0 && lose <= 0) ? 0.5f : (win / (win + lose));
        // Examples: 3 wins and 1 loss give 0.75, so progress 75; no games give 0.5, so progress
        // 50; 1 win and 99 losses give 1, raised to 5; 0 wins and 4 losses give 0, also raised to
        // 5.
        int progress = (int) (rate * 100);

        if (progress > 95) {
            progress = 95;
        } else if (progress < 5) {
            progress = 5;
        }

        winRateBar.setProgress(progress);

        // Types 0, 1 and 2 each set the title, text colour, background, icon and bottom label; any
        // other type keeps the layout's defaults.
        switch (info.type) {
            case 0: {
                titleText.setText(R.string.ffwwtt);
                UiHelper.setTextColorFromKey("", "", titleText);
                background.setBackgroundResource(R.drawable.eeddaa);
                iconImage.setImageResource(R.drawable.eeffee);
                String labelKey = StringDecoder.decode("","");
                RoundedImageView label = bottomButton.labelConfig;
                // The bottom label image is loaded only when the button already has a label
                // config, and that config's text is reused.
                if (label != null) {
                    bottomButton.loadLabelImage(label.getText(), labelKey, 0);
                }
            }
            break;
            case 1: {
                titleText.setText(R.string.ffwwvv);
                UiHelper.setTextColorFromKey("", "", titleText);
                background.setBackgroundResource(R.drawable.eeddcc);
                iconImage.setImageResource(R.drawable.eeffgg);
                String labelKey = StringDecoder.decode("","");
                RoundedImageView label = bottomButton.labelConfig;
                if (label != null) {
                    bottomButton.loadLabelImage(label.getText(), labelKey, 0);
                }
            }
            break;
            case 2: {
                titleText.setText(R.string.ffwwuu);
                UiHelper.setTextColorFromKey("", "", titleText);
                background.setBackgroundResource(R.drawable.eeddcc);
                iconImage.setImageResource(R.drawable.eeffff);
                String labelKey = StringDecoder.decode("","");
                RoundedImageView label = bottomButton.labelConfig;
                if (label != null) {
                    bottomButton.loadLabelImage(label.getText(), labelKey, 0);
                }
            }
            break;
        }


        TeamMembersRequest request = new TeamMembersRequest(matchId, info.teamId, info.roomId, new DualViewUpdater(this));
        HttpManager.getInstance().send(request);
    }

    @Override
    public void onEnter() {
        // Dropping the callback here disconnects the random-battle button from its
        // ShareStateListener.
        this.callback = null;
    }

    public interface DialogCallback {

    }

    /**
     * Serves the two PkRankView pages created up front; the pages are never rebuilt, only added to
     * the pager container when requested.
     */
    public class RankPagerAdapter extends PagerAdapter {

        public PkRankView firstPage;
        public PkRankView secondPage;

        public RankPagerAdapter(Context context) {
            this.firstPage = new PkRankView(context);
            this.secondPage = new PkRankView(context);
        }

        @Override
        public int getCount() {
            // Type 1 shows two pages; every other type shows only the first page.
            return (info.type != 1) ? 1 : 2;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // Keys returned by instantiateItem are the page views themselves, so an identity
            // comparison is enough.
            return view == o;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return ResourceHelper.getInstance().getString(titleResIds[position]);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {

            // Positions beyond 1 are not expected, because getCount never exceeds 2.
            switch (position) {
                default: {
                    return null;
                }
                case 0: {
                    container.addView(this.firstPage);
                    return this.firstPage;
                }
                case 1: {
                    container.addView(this.secondPage);
                    return this.secondPage;
                }
            }
        }

    }
}
