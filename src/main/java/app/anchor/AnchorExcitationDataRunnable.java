/*
 * Copies a loaded AppConfig into fields of AnchorExcitationFragment, then renders the page from
 * those fields: the banner image, the top and bottom card texts, the footer and the reward grid.
 * The result runnables later overwrite some of the same fields (minLevel, totalSeconds,
 * totalGifts), so the values stored here are the starting state they build on. The content layout
 * is made visible only at the end, after every view has been filled.
 */
package app.anchor;

import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.highlive.live.R;
import com.hl.common.resource.LMBitmapHelper;
import com.hl.market.fragment.AnchorExcitationFragment;

import app.AppRuntime;
import app.cardfeed.TaskAdapter2;
import app.dispatch.ChatHelper;
import app.follow.entity.KeyValue;
import app.follow.entity.ShareInfo;
import app.format.TextHelper;
import app.lang.KeyCombiner;
import app.net6.CenteredImageSpan;
import app.util8.DisplayUtils;

import api.listing.AppConfigRequest;

import app.assets.ResourceHelper;

import java.util.ArrayList;

public class AnchorExcitationDataRunnable implements Runnable {

    public final AnchorExcitationDataCallback outer;
    public final AppConfigRequest.AppConfig result;

    public AnchorExcitationDataRunnable(AnchorExcitationDataCallback outer, AppConfigRequest.AppConfig result) {
        this.outer = outer;
        this.result = result;
    }

    @Override
    public void run() {
        // A null config returns before the progress bar is hidden, so the loading state stays on
        // screen.
        if (result == null) return;
        outer.fragment.rankList = result.tags;
        outer.fragment.avatarUrl = result.title;
        outer.fragment.unitText = result.description;
        outer.fragment.sessionCount = result.refreshIntervalSec;
        outer.fragment.pendingCount = result.maxRetries;
        outer.fragment.totalSeconds = result.flags;
        outer.fragment.giftCount = result.batchSize;
        outer.fragment.totalGifts = result.mode;
        outer.fragment.minLevel = result.enabled;
        outer.fragment.rewardItems = (ArrayList<ShareInfo>) result.items;
        outer.fragment.progressBar.setVisibility(View.GONE);

        // Only the first rankList entry is used. Its key is the image shown in inputView at screen
        // width, and its value is the link AnchorLinkClickListener opens. An empty list, a null
        // entry or an empty key hides the view.
        if (outer.fragment.rankList != null && outer.fragment.rankList.size() > 0) {
            KeyValue item = outer.fragment.rankList.get(0);
            if (item != null && !TextUtils.isEmpty(item.key)) {
                final String link = item.value;
                outer.fragment.inputView.setVisibility(View.VISIBLE);
                outer.fragment.inputView.displayImage(item.key, 0, DisplayUtils.getScreenWidth());
                outer.fragment.inputView.setOnClickListener(new AnchorLinkClickListener(outer.fragment, link));
            } else {
                outer.fragment.inputView.setVisibility(View.GONE);
            }
        } else {
            outer.fragment.inputView.setVisibility(View.GONE);
        }

        // sessionCount is divided by 60 with integer division before formatting, so 150 shows as 2
        // and any value under 60 shows as 0.
        outer.fragment.titleView.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.aannoo, (outer.fragment.sessionCount / 60) + "", outer.fragment.unitText));
        outer.fragment.subtitleView.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.aannnn, TextHelper.appendIntAndString(new StringBuilder(), outer.fragment.pendingCount, "")));
        // The top card is refreshed after its two texts are set, and the bottom card after
        // bottomTitleView below; the reward callbacks call these same two methods according to
        // their action.
        outer.fragment.refreshTopCard();

        String text = ResourceHelper.getInstance().getFormattedString(R.string.aannii, TextHelper.appendIntAndString(new StringBuilder(), outer.fragment.giftCount, ""),outer.fragment.unitText);
        SpannableStringBuilder sb = new SpannableStringBuilder(text);
        // The icon span covers the first occurrence of the marker returned by KeyCombiner.combine,
        // and end lies that marker's length past index. When the marker is absent, index is -1 and
        // the text is shown without an icon.
        int index = sb.toString().indexOf(KeyCombiner.combine("", ""));
        int end = KeyCombiner.combine("", "").length() + index;
        if (index >= 0) {
            Bitmap bitmap = LMBitmapHelper.decodeResource(R.drawable.ccttzz);
            if (bitmap != null) {
                // The drawable is scaled to 15 dp square to sit in the text line; if decoding
                // returns null, the marker stays as plain characters.
                bitmap = LMBitmapHelper.scaleBitmap(bitmap, DisplayUtils.dpToPx(15.0f), DisplayUtils.dpToPx(15.0f), null, true);
                sb.setSpan(new CenteredImageSpan(AppRuntime.application, bitmap, 0), index, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        outer.fragment.bottomTitleView.setAppText(sb);
        outer.fragment.refreshBottomCard();

        outer.fragment.footerView.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.aannpp, outer.fragment.unitText));
        outer.fragment.footerImage.loadImage(outer.fragment.avatarUrl, 0, null);
        ChatHelper.appendAndSetText(new StringBuilder(), outer.fragment.minLevel, "",outer.fragment.footerTextView);

        ViewGroup.LayoutParams params = outer.fragment.recyclerView.getLayoutParams();
        if (outer.fragment.rewardItems != null && outer.fragment.rewardItems.size() > 0) {
            // Three items per row
            int rows = outer.fragment.rewardItems.size() / 3 + ((outer.fragment.rewardItems.size() % 3 == 0) ? 0 : 1);
            // Rows round up: 7 items give 7/3 = 2, plus 1 for the remainder, so 3 rows of 155 dp
            // each. No items gives height 0, which collapses the grid.
            params.height = DisplayUtils.dpToPx(155.0f) * rows;
        } else {
            params.height = 0;
        }
        // The adapter receives avatarUrl as its banner, minLevel as its maxValue and the reward
        // list, then redraws every item.
        TaskAdapter2 adapter = outer.fragment.adapter;
        adapter.bannerUrl = outer.fragment.avatarUrl;
        adapter.maxValue = outer.fragment.minLevel;
        adapter.items = outer.fragment.rewardItems;
        adapter.notifyDataSetChanged();
        outer.fragment.contentLayout.setVisibility(View.VISIBLE);
    }
}
