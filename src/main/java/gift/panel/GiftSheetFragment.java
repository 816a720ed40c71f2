/*
 * Hosts a four-page gift sheet whose pages are switched through a radio group rather than by
 * swiping. onViewCreated wires the pager, tabs and buttons, then issues a UserInfoRequest that
 * carries a GiftBeanCallback bound to this sheet. A main-thread message with what 1 and a
 * CustomGiftSelectBean stores the bean, rebuilds all four tab fragments, refreshes the summary and
 * informs giftSelectListener. Tabs never hold the bean themselves: they read it through listener,
 * which returns selectedBean at call time. updateSummary renders the cost line with coin images
 * and an optional hint, and onDestroy saves a valid selection as JSON in StringCache under a
 * per-user key.
 */
package gift.panel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.AppRuntime;
import app.assets.ResourceHelper;
import app.format.TextHelper;
import app.gift5.CountdownPoller;
import app.gift5.GiftListRequest;
import app.net3.UserManager;
import app.net6.CenteredImageSpan;
import app.push3.PushNotificationManager;
import app.report4.AppUtils;
import app.util2.StringCache;
import app.util8.ThreadHandlers;
import util.strings.StringDecoder;
import listing.ListingInfo;
import renvatia.GiftBeanCallback;
import renvatia.GiftSendClickListener;
import renvatia.PageSelectedCallback;
import renvatia.RadioTabCheckListener;
import renvatia.UserInfoRequest;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.common.resource.LMBitmapHelper;
import com.valnelor.video.chat.gift_v2.bean.CustomGiftSelectBean;
import com.hl.user.fra.BaseFra;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftSheetFragment extends GiftBaseFragment {

    /**
     * Marks where coin images go in the summary. Each image span covers exactly one character at a
     * SEPARATOR position.
     */
    public static final String SEPARATOR;
    public ViewPager2 pager;
    /**
     * Filled in onViewCreated, with index 0 checked at start.
     */
    public final RadioButton[] tabButtons = new RadioButton[4];
    /**
     * These four tabs are replaced with new instances each time a selection message is handled.
     */
    public TextInputFragment bagTab;
    public GiftListFragment giftTab;
    public GiftListFragment2 listTab;
    public GiftHeadFragment rankTab;
    /**
     * Decoded lazily in updateSummary and decoded again if the bitmap has been recycled.
     */
    public Bitmap coinIcon = null;
    /**
     * Stays null until the first selection message; updateSummary dereferences it, so it must be
     * set before that method is called.
     */
    public CustomGiftSelectBean selectedBean = null;
    public GiftPagerAdapter pagerAdapter;
    public TextView hintText;
    public TextView summaryText;
    public View hintLayout;
    public View hintDivider;

    static {
        StringDecoder.a("", "");
        SEPARATOR = StringDecoder.a("", "");
    }

    /**
     * Re-binds the three list-based tabs. Each one is skipped if it does not exist yet, if its
     * activity is gone, or if its adapter has not been created. bagTab is not refreshed here.
     */
    public static void refreshTabs(GiftSheetFragment sheet) {
        GiftListFragment giftTab = sheet.giftTab;
        if (null != giftTab && giftTab.isActivityAlive()) {
            if (null != giftTab.adapter) {
                giftTab.adapter.notifyDataSetChanged();
            }
        }

        GiftListFragment2 listTab = sheet.listTab;
        if (null != listTab && listTab.isActivityAlive()) {
            if (null != listTab.adapter) {
                listTab.adapter.notifyDataSetChanged();
            }
        }

        GiftHeadFragment rankTab = sheet.rankTab;
        if (null != rankTab && rankTab.isActivityAlive()) {
            if (null != rankTab.adapter) {
                rankTab.adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Bound to the main looper, so the fragment and view work below runs on the UI thread.
     * super.dispatchMessage runs the normal callback or handleMessage first, and this handler then
     * acts only on what 1 carrying a bean.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void dispatchMessage(@NonNull Message msg) {
            super.dispatchMessage(msg);
            if (msg.what != 1) {
                return;
            }
            if (msg.obj instanceof CustomGiftSelectBean) {
                selectedBean = (CustomGiftSelectBean) msg.obj;
                // Every tab gets listener before it is added to the pager, so its first bind can
                // already read the new selection.
                giftTab = GiftListFragment.newInstance(roomId, targetInfo);
                giftTab.owner = listener;
                listTab = GiftListFragment2.newInstance(roomId, targetInfo);
                listTab.listener = listener;
                rankTab = GiftHeadFragment.newInstance(roomId, targetInfo);
                rankTab.owner = listener;
                bagTab = TextInputFragment.newInstance();
                bagTab.owner = listener;
                // The order of this list fixes the page positions: gift 0, list 1, input 2, rank
                // 3.
                List<BaseFra> list = new ArrayList<>();
                list.add(giftTab);
                list.add(listTab);
                list.add(bagTab);
                list.add(rankTab);
                // Needs pagerAdapter from onViewCreated; the old pages are replaced rather than
                // appended to.
                pagerAdapter.items.clear();
                pagerAdapter.items.addAll(list);
                pagerAdapter.notifyDataSetChanged();
                // Runs after selectedBean is assigned, because updateSummary reads it without a
                // null check.
                updateSummary(GiftSheetFragment.this);
                if (null != giftSelectListener) {
                    giftSelectListener.onGiftSelected(selectedBean);

                }
            }
        }
    };

    /**
     * Shared with every tab; its getter returns selectedBean at call time, so tabs see each new
     * selection without being updated themselves.
     */
    public final SelectionListener listener = new SelectionHandler(this);


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated once and reused when the view is created again.
        if (null == contentView) {
            contentView = inflater.inflate(R.layout.llbb, container, false);
        }
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs the save later through ThreadHandlers.postPrimary and reads selectedBean at that
        // moment. Only a bean that passes isValid is stored.
        ThreadHandlers.postPrimary(new Runnable() {
            @Override
            public void run() {
                CustomGiftSelectBean bean = selectedBean;
                if (null != bean && bean.isValid()) {
                    try {
                        JSONObject object = new JSONObject();
                        object.put(StringDecoder.a("", ""), bean.listing.title);
                        object.put(StringDecoder.a("", ""), bean.listing.version);
                        object.put(StringDecoder.a("", ""), bean.listing.header.name);
                        object.put(StringDecoder.a("", ""), bean.listing.header.index);
                        object.put(StringDecoder.a("", ""), bean.headPhoto.getHeadKey());
                        object.put(StringDecoder.a("", ""), bean.extraKey);
                        // The key is the current user id plus a fixed suffix, so each user keeps a
                        // separate saved selection.
                        StringCache.getInstance().putString(UserManager.instance.getUserId() + StringDecoder.a("", ""), object.toString());
                    } catch (JSONException e) {
                        // On a JSON error nothing is stored.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views are wired only while the activity is alive and a context exists; the request
        // below is issued in every case.
        if (isActivityAlive() && null != getContext()) {
            pager = contentView.findViewById(R.id.aattii);
            RadioGroup group = contentView.findViewById(R.id.aattuu);
            tabButtons[0] = group.findViewById(R.id.ggnnbb);
            tabButtons[1] = group.findViewById(R.id.ggnncc);
            tabButtons[2] = group.findViewById(R.id.ggnndd);
            tabButtons[3] = group.findViewById(R.id.ggnnaa);
            // Swiping is turned off, so pages change only through the radio group together with
            // the page callback.
            tabButtons[0].setChecked(true);
            // This must exist before a selection message arrives, because the handler fills its
            // items.
            pagerAdapter = new GiftPagerAdapter(this);
            pager.setAdapter(pagerAdapter);
            pager.setUserInputEnabled(false);
            pager.registerOnPageChangeCallback(
                    new PageSelectedCallback(this)
            );
            group.setOnCheckedChangeListener(
                    new RadioTabCheckListener(this)
            );

            summaryText = contentView.findViewById(R.id.aattll);
            hintText = contentView.findViewById(R.id.aattrr);
            hintLayout = contentView.findViewById(R.id.aauucc);
            hintDivider = contentView.findViewById(R.id.aattqq);

            TextView taskBtn = contentView.findViewById(R.id.aattss);
            taskBtn.setOnClickListener(new SendGiftClickListener(this));
            View confirmBtn = contentView.findViewById(R.id.aattoo);
            confirmBtn.setOnClickListener(new GiftSendClickListener(this));
        }
        HttpManager.getInstance().execute(
                new UserInfoRequest(true, sourceTag, roomId,new GiftBeanCallback(this))
        );


    }

    /**
     * 收起输入 tab 的软键盘
     */
    @Override
    public void onPrepare() {
        // bagTab exists only after the first selection message, so before that there is no input
        // whose keyboard could be hidden.
        if (bagTab == null) {
            return;
        }
        PushNotificationManager.hideSoftInputAndFocus(bagTab.getContext(), bagTab.inputEdit);
    }


    /**
     * Builds three coin-prefixed amounts: the total, version, and listing + head + alternative.
     * For example, version 100, header index 20, head gold 30 and an empty extraKey give
     * alternative 0, a third amount of 50 and taskCount 2. The total comes from
     * TextHelper.sumFour. alternative counts extraGold only when extraKey is non-empty.
     */
    public static void updateSummary(GiftSheetFragment sheet) {
        CustomGiftSelectBean selectBean = sheet.selectedBean;
        ListingInfo listingInfo = selectBean.listing;
        int version = listingInfo.version;
        int listing = listingInfo.header.index;
        int head = selectBean.head.getHeadGold();
        int alternative = TextUtils.isEmpty(sheet.selectedBean.extraKey) ? 0 : sheet.selectedBean.extraGold;
        int total = TextHelper.sumFour(version, listing, head, alternative);
        if (sheet.coinIcon == null || sheet.coinIcon.isRecycled()) {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            // inScaled is false so the resource is not density-scaled before being resized to
            // exactly 28 by 28.
            opt.inScaled = false;
            Bitmap src = LMBitmapHelper.decodeResource(R.drawable.ddppxx, opt);
            sheet.coinIcon = LMBitmapHelper.scaleBitmap(src, 28, 28,  null, true);

        }
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append(SEPARATOR)
                .append(String.valueOf(total))
                .append(StringDecoder.a("", ""))
                .append(ResourceHelper.getInstance().getString(R.string.bbaacc))
                .append("  ").append(SEPARATOR);
        // Turns the first character, the leading SEPARATOR, into a coin image.
        sb.setSpan(new CenteredImageSpan(AppRuntime.application.getApplicationContext(), sheet.coinIcon, DynamicDrawableSpan.ALIGN_BASELINE), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sb.setSpan(new CenteredImageSpan(AppRuntime.application.getApplicationContext(), sheet.coinIcon, DynamicDrawableSpan.ALIGN_BASELINE), sb.length() - 1, sb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sb.append(String.valueOf(version))
                .append(StringDecoder.a("", ""))
                .append(ResourceHelper.getInstance().getString(R.string.bbaabb))
                .append("  ").append(SEPARATOR);
        sb.setSpan(new CenteredImageSpan(AppRuntime.application.getApplicationContext(), sheet.coinIcon, DynamicDrawableSpan.ALIGN_BASELINE), sb.length() - 1, sb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sb.append(String.valueOf(listing + head + alternative))
                .append(StringDecoder.a("", ""));
        sheet.summaryText.setText(sb);
        // Counts how many of the three parts are positive, giving 0 to 3, and that count is the
        // lookup key for the score.
        final int taskCount = (listing > 0 ? 1:0) + (head > 0 ? 1:0) + (alternative > 0 ? 1:0);
        final String taskCountString = String.valueOf(taskCount);
        GiftListRequest.ExtraParams params = CountdownPoller.PollerHolder.instance.firstExtras;
        // If firstExtras is null the score is empty.
        final String score = null == params ? "" : params.getValue(taskCountString);
        String text = ResourceHelper.getInstance().getFormattedString(R.string.ffyy, score);
        // The hint is shown only when the formatted text is non-empty; otherwise the hint views
        // keep whatever visibility they had.
        if (!TextUtils.isEmpty(text)) {
            SpannableString spannableString = new SpannableString(
                    TextHelper.newBuilder(text)
                            .append(ResourceHelper.getInstance().getFormattedString(R.string.ffxx, String.valueOf(total), score)).toString()
            );

            if (null != text) {
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(StringDecoder.a("", "")));
                RelativeSizeSpan sizeSpan = new RelativeSizeSpan((float) 1.5);//设置字体大小
                StyleSpan wepon = new StyleSpan(Typeface.BOLD);
                // Enlarges, colours and bolds only the leading text part, not the appended second
                // string.
                spannableString.setSpan(sizeSpan, 0, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spannableString.setSpan(colorSpan, 0, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spannableString.setSpan(wepon, 0, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            sheet.hintText.setText(spannableString);
            sheet.hintDivider.setVisibility(View.VISIBLE);
            sheet.hintText.setVisibility(View.VISIBLE);
            // The top margin is changed only when the hint's parent is a ConstraintLayout, using
            // the value from AppUtils.resolveColor(10).
            if (sheet.hintLayout.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) sheet.hintLayout.getLayoutParams();
                layoutParams.topMargin = AppUtils.resolveColor(10);
                sheet.hintLayout.invalidate();
            }
        }
    }

    /**
     * 向各个 tab 提供当前的选择
     */
    public interface SelectionListener {
        CustomGiftSelectBean getCustomGiftSelectBean();
    }

    /** The sheet's selection as the tabs see it. */
    public static class Selection implements SelectionListener {
        public final GiftSheetFragment sheet;

        public Selection(GiftSheetFragment sheet) {
            this.sheet = sheet;
        }

        @Override
        public CustomGiftSelectBean getCustomGiftSelectBean() {
            // Reads the field on every call, so the answer always matches the sheet's latest
            // selection.
            return sheet.selectedBean;
        }
    }

    public static class SelectionHandler extends Selection {
        public SelectionHandler(GiftSheetFragment sheet) {
            super(sheet);
        }

        /**
         * Gives static access to the sheet wrapped by a handler.
         */
        public static GiftSheetFragment getSheet(SelectionHandler handler) {
            return handler.sheet;
        }
    }
}
