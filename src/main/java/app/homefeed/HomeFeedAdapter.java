/*
 * Renders the home-page feed for one keyword. The adapter keeps no rows of its own: every count
 * and row is read from the shared HomePageDataMgr list, keyed by the URL-encoded keyword.
 * getItemViewType sorts rows into three kinds: a status row, a row whose first game item is type
 * zero, and any other row. getView inflates the layout for that kind and hands the row's first
 * GameItem to bindCard. bindCard fills the texts, badges, clickable names and cover image, and
 * adds a click handler that passes the card to the outer topic screen. onDataChanged redraws the
 * list whenever the data manager reports new data.
 */
package app.homefeed;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.group.ui.BaseItemAdapter;
import util.strings.StringDecoder;
import feed.FeedItem;
import app.vcall.ninebeam.VcallUtils;
import app.widget5.BitmapSafeImageView;
import app.widget5.FrescoImageView;
import live.room2.LiveRoomFragment;
import live.room.GameItem;
import app.net3.RoomInfo;
import app.assets.ResourceHelper;
import app.dialog3.ShimmerTextView;
import app.text.TextDecoder;
import app.home.adapter.TopicDetailActivity;
import app.ui7.HomePageApi;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.homepage.view.card.BaseCard;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for the home page feed of a keyword.
 */
public class HomeFeedAdapter extends BaseItemAdapter implements HomePageDataMgr.DataListener {
    /**
     * Used to inflate row layouts and build image spans. MentionClickListener also uses it to show
     * toasts and to start the topic screen.
     */
    public Context context;

    /**
     * Shared singleton. Rows are read from it on every call, so its changes appear after
     * notifyDataSetChanged.
     */
    public HomePageDataMgr dataMgr;

    /**
     * List key in the data manager. The constructor sets it from keyword and resets it to an empty
     * string if encoding throws.
     */
    public String encodedKeyword = "";
    /**
     * Chooses the status row's message. The values 1 and 2 each pick their own message and hide
     * the divider; any other value picks a third message and shows the divider.
     */
    public int emptyState = 0;
    /**
     * Raw, unencoded keyword. MentionClickListener compares clicked names against it, ignoring
     * case.
     */
    public String keyword;
    /**
     * Passed to TopicDetailActivity.start when a linked name is opened.
     */
    public HomePageApi listener3;

    /**
     * Counts rows whose first game item is type zero, using the same test that makes
     * getItemViewType return 0. Rows with no items are skipped. Example: rows [typeZero, other,
     * empty, typeZero] give 2.
     */
    public int countHighlighted() {

        ArrayList<FeedItem> arrayList = dataMgr.getList(HomePageDataMgr.DataType.HOME_PAGE, encodedKeyword);

        int i = 0;
        for (int j = 0; j < arrayList.size(); j++)
            if (arrayList.get(j).items.size() > 0 && ((FeedItem) arrayList.get(j)).items.get(0).isTypeZero())
                i++;

        return i;
    }

    public HomeFeedAdapter(Context context, String query) {
        super();

        this.context = context;
        this.keyword = query;
        this.dataMgr = HomePageDataMgr.Holder.INSTANCE;

        try {
            // If the charset name is rejected, URLEncoder throws UnsupportedEncodingException. The
            // catch keeps the adapter usable with an empty key.
            encodedKeyword = URLEncoder.encode(query, StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            encodedKeyword = "";
        }
    }

    @Override
    public void onDataChanged() {
        // Part of the data manager's listener interface; it redraws every row from the shared
        // list.
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        ArrayList<FeedItem> list = dataMgr.getList(HomePageDataMgr.DataType.HOME_PAGE, encodedKeyword);
        // A missing list counts as zero rows, so a keyword with no loaded data shows an empty
        // list.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the number of values getItemViewType returns (0, 1 and 2) so the list can
        // recycle views per layout.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // This does no null check, unlike getCount. The list only asks for positions below
        // getCount, and getCount is nonzero only when the list exists.
        FeedItem item = (FeedItem) dataMgr.getList(HomePageDataMgr.DataType.HOME_PAGE, encodedKeyword).get(position);

        // The status flag is tested first, so a status row is type 2 whatever items it holds.
        if (item.isStatusItem)
            return 2;
        else if (item.items.size() > 0 && item.items.get(0).isTypeZero())
            return 0;
        else
            return 1;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final int type = getItemViewType(position);
        FeedItem item = (FeedItem) dataMgr.getList(HomePageDataMgr.DataType.HOME_PAGE, encodedKeyword).get(position);
        View v = view;
        // Because view types are reported, a recycled view already has the layout for this type; a
        // new layout is inflated only when no view is passed in.
        if (v == null) {
            if (type == 2) {
                v = View.inflate(context, R.layout.aattrr, null);
            } else if (type == 0) {
                v = View.inflate(context, R.layout.bboopp, null);
            } else {
                v = View.inflate(context, R.layout.aattss, null);
            }
        }
        if (type == 2) {
            LMTextView empty = (LMTextView) v.findViewById(R.id.jjggqq);
            final View divider = v.findViewById(R.id.ccxxss);
            if (emptyState == 1) {
                empty.setAppText(R.string.iiuucc);
                divider.setVisibility(View.GONE);
            } else if (emptyState == 2) {
                empty.setAppText(R.string.iibbnn);
                divider.setVisibility(View.GONE);
            } else {
                empty.setAppText(R.string.iiuubb);
                divider.setVisibility(View.VISIBLE);
            }
            return v;
        }
        // Type-0 rows bind the whole row view. Type-1 rows, below, bind only the inner ddffhh
        // container of their layout.
        if (type == 0) {
            if (item.items.size() > 0) {
                bindCard(v, item.items.get(0), position);
            }
            return v;
        }
        if (item.items.size() > 0) {
            GameItem fi = item.items.get(0);
            View ll = v.findViewById(R.id.ddffhh);
            bindCard(ll, fi, position);
        }
        return v;

    }

    /**
     * Clickable span for one linked name. It passes the name to a shared listener through the
     * clicked view's tag, so one listener can serve every span in the text.
     */
    public static class LinkSpan extends ClickableSpan {
        public final View.OnClickListener mClickListener;
        public String mentionName;

        public LinkSpan(View.OnClickListener clickListener, String username) {
            mClickListener = clickListener;
            mentionName = username;
        }

        @Override
        public void onClick(View widget) {
            if (mClickListener != null) {
                // The listener reads the linked name from the view's tag
                widget.setTag(mentionName);
                mClickListener.onClick(widget);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Linked names are drawn white, without the default link color.
            ds.setColor(Color.WHITE);
            ds.setUnderlineText(false);      // 设置下划线
            ds.bgColor = 0x00000000;            // 设置背景色
        }
    }

    /**
     * Fills one card view from a GameItem. The position decides whether the top view ddggxx is
     * shown and is also passed to the cover image. Visibility of each optional part is set on
     * every call, in both directions, because recycled views keep the state left by an earlier
     * card. The card is stored as the view's tag before the click handler is set.
     */
    public void bindCard(View view, final GameItem card, final int position) {
        TextView textView1 = (LMTextView) view.findViewById(R.id.jjjjvv);
        ShimmerTextView sttv = (ShimmerTextView) view.findViewById(R.id.cczztt);
        ImageView imageView = (BitmapSafeImageView) view.findViewById(R.id.iibbzz);
        final FrescoImageView photo = (FrescoImageView) view.findViewById(R.id.ddaaxx);
        final TextView textView2 = (LMTextView) view.findViewById(R.id.jjiirr);
        AppCompatImageView imageView1 = (BitmapSafeImageView) view.findViewById(R.id.bbllpp);
        View view1 = view.findViewById(R.id.kkaakk);
        View view2 = view.findViewById(R.id.ddggxx);

        LinearLayout tag_container = (LinearLayout) view.findViewById(R.id.jjrroo);
        TextView tag = (LMTextView) view.findViewById(R.id.jjiipp);
        // The first row hides this view; every other row shows it.
        if (position == 0) {
            view2.setVisibility(View.GONE);
        } else {
            view2.setVisibility(View.VISIBLE);
        }
        String accountName = StringDecoder.decode("", "");
        SpannableStringBuilder builderer = new SpannableStringBuilder(androidx.appcompat.widget.c_2.l(accountName, " ", card.sizeText));

        // For special versions, the badge image span covers the first accountName.length()
        // characters of the builder.
        if (RoomInfo.isSpecialType(card.version)) {
            // 创建一个 ImageSpan 并添加到 SpannableStringBuilder 中
            builderer.setSpan(new ImageSpan(context, RoomInfo.getBadgeIcon(card.version), ImageSpan.ALIGN_BASELINE), 0, accountName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            textView1.setText(builderer);
        } else {
            // Without a badge, only sizeText is shown.
            textView1.setText(card.sizeText);
        }
        TextView textUuVvChannel = (LMTextView) view.findViewById(R.id.uugg);
        // Made visible first because a recycled view may still be hidden from an earlier card with
        // no channel.
        textUuVvChannel.setVisibility(View.VISIBLE);

        if (TextUtils.isEmpty(card.channel)) {
            textUuVvChannel.setVisibility(View.GONE);
        } else if (card.channel.contains(StringDecoder.decode("", ""))) {
            String ress = card.channel;
            MentionClickListener listener = new MentionClickListener(this);
            SpannableString spannableString = new SpannableString(ress);
            List<MentionRange> ranges = MentionParser.parseMentions(ress);

            for (int n = 0; n < ranges.size(); n++) {
                MentionRange range = ranges.get(n);
                // MentionRange.end is inclusive, so end + 1 is the exclusive span end. Example: a
                // name at 4..9 gets spans from 4 up to 10, covering six characters.
                spannableString.setSpan(new LinkSpan(listener, range.userName), range.start, range.end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), range.start, range.end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            textUuVvChannel.setText(spannableString);
            // Without LinkMovementMethod, the TextView would not pass touches on to the
            // ClickableSpans.
            textUuVvChannel.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            textUuVvChannel.setText(card.channel);
        }


        // Only category 1 shows the marker image.
        boolean category = card.category == 1 ? true : false;


        if (category) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(card.iconPath)) {
            tag_container.setVisibility(View.GONE);
        } else {
            tag_container.setVisibility(View.VISIBLE);
            tag.setText(card.iconPath);
        }

        // Type-zero cards get the highlighted text, background and icon. Other cards call
        // setFlashed(false), use dark grey text (rgb 51, 51, 51), and get the plain drawables.
        // Both branches show shareType.
        if (card.isTypeZero()) {
            sttv.setTextColor(0xffffffff);
            sttv.setAppText(R.string.iiuudd);
            sttv.setBackgroundResource(R.drawable.ffdduu);
            view1.setBackgroundResource(R.drawable.ffddtt);
            textView2.setText("" + card.shareType);
            textView2.setTextColor(ResourceHelper.getInstance().getColor(R.color.ppvv));
            imageView1.setImageResource(R.drawable.ffeecc);
        } else {
            sttv.setFlashed(false);
            sttv.setTextColor(Color.rgb(51, 51, 51));
            sttv.setAppText(R.string.iiuugg);
            sttv.setBackgroundResource(R.drawable.ffddyy);
            view1.setBackgroundResource(R.drawable.ffddxx);
            textView2.setText("" + card.shareType);
            textView2.setTextColor(ResourceHelper.getInstance().getColor(R.color.vvrr));
            imageView1.setImageResource(R.drawable.ffeebb);
        }
        FrescoImageView.ImageInfo2 imageInfo2 = new FrescoImageView.ImageInfo2();
        String url = BaseCard.getImageUrl(card);
        imageInfo2.url = url;
        // The row position is passed as the image info's sourceType.
        imageInfo2.sourceType = position;
        photo.setImageSource(imageInfo2, null);
        view.setTag(card);
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The cover is captured from the displayed image when the click happens.
                Bitmap bitmap = photo.getCapture();
                BaseItemAdapter.ItemClickListener listener2 = HomeFeedAdapter.this.listener;
                if (listener2 != null) {
                    // The item listener must be a TopicDetailActivity.TopicCallback; any other
                    // listener type throws ClassCastException on click.
                    TopicDetailActivity.TopicCallback callback = (TopicDetailActivity.TopicCallback) listener2;
                    // The click does nothing unless the card has a packageId and the outer screen
                    // has an encoded name.
                    if (!TextUtils.isEmpty(card.packageId) && !TextUtils.isEmpty(callback.getOuter().encodedName)) {
                        TopicDetailActivity activity = callback.getOuter();
                        // Sends the card with the captured cover bitmap and with the outer
                        // screen's data manager and encoded name.
                        LiveRoomFragment.sendBitmapWithText(activity, card, activity.dataManager, bitmap, 6, activity.encodedName, (byte) 0, (byte) 0);
                        // Report values are collected here but not sent
                        ContentValues values = VcallUtils.newValues("", "");
                        String sourceKey = StringDecoder.decode("", "");
                        String typeKey = VcallUtils.putIntAndGet(callback.getOuter().position, values, sourceKey, "", "");
                        // The type argument is 1 for type-zero cards and 2 otherwise. The stored
                        // position is one-based, so row 0 is recorded as 1.
                        values.put(VcallUtils.putIntAndGet(card.isTypeZero() ? 1 : 2, values, typeKey, "", ""),
                                Integer.valueOf(position + 1));
                        String searchKey = StringDecoder.decode("", "");
                        // Passes 2 when the outer screen was not opened from search, and 1 when it
                        // was.
                        String nameKey = VcallUtils.putIntAndGet(!callback.getOuter().fromSearch ? 2 : 1, values, searchKey, "", "");
                        String name = callback.getOuter().item.name;
                        // A null item name is treated as empty. The replace runs only on a
                        // non-empty name.
                        if (name == null) {
                            name = "";
                        }
                        values.put(nameKey,
                                !TextUtils.isEmpty(name)
                                ? name.replace(TextDecoder.decode("", ""),
                                TextDecoder.decode("", "")) : name);
                        values.put(StringDecoder.decode("", ""), Integer.valueOf(2));
                    }
                }
            }
        });
    }

    /**
     * Clicks on the adapter itself do nothing; row clicks are handled by the listeners set in
     * bindCard.
     */
    @Override
    public void onClick(View v) {

    }
}
