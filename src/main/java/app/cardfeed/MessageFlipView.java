/*
 * Shows a line of messages that rotates in an AdapterViewFlipper. setMessageList stops the
 * flipper, empties the shared messages list, and refills it with the entries that have a value, in
 * reverse order. It then starts flipping every three seconds, or leaves the view hidden if nothing
 * is left. The inner MessageAdapter reads messages by position. For each row it builds text from a
 * formatted string that includes the message name. If that text contains a placeholder, the
 * placeholder is removed from what is shown and an image load starts with the span range. Flipping
 * stops when the view leaves the window.
 */
package app.cardfeed;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.assets.ResourceHelper;
import app.common.util.StringHelper;
import app.follow.entity.AddressInfo;
import app.follow.listener.SpanImageLoadCallback;
import app.util8.DisplayUtils;

import com.highlive.live.R;
import com.hl.live.utils.classload.ImageUtils;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;
import java.util.List;

public class MessageFlipView extends FrameLayout {

    /**
     * Created on the first list that has at least one entry to show, then reused; later lists only
     * notify it.
     */
    public MessageAdapter adapter;
    public AdapterViewFlipper flipper;
    public static final int INDEX_NONE = 0;
    /**
     * Shared with MessageAdapter. Each refresh clears and refills it, and the list object itself
     * is never replaced.
     */
    public final List<AddressInfo> messages = new ArrayList<>();
    public final Context context;

    public MessageFlipView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public MessageFlipView(@NonNull final Context context,
                           @Nullable final AttributeSet attrs,
                           final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    public final void initView(final Context context) {
        LayoutInflater.from(context).inflate(R.layout.bbkkss,
                this, true);
        flipper = (findViewById(R.id.eexxww));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the flipper from cycling after the view has been removed from the window.
        if (null != flipper) {
            flipper.stopFlipping();
        }
    }

    public void setMessageList(List<AddressInfo> messagList) {
        if (context == null) {
            return;
        }

        // A view that is already GONE ignores the list. This method sets GONE below, so after a
        // null list, or a list with nothing to show, later calls return here until something else
        // makes the view visible again.
        if (getVisibility() == View.GONE) {
            return;
        }
        // The flipper is stopped and the adapter is notified of the cleared list before refilling,
        // so the flipper does not keep positions beyond the new size.
        if (null != flipper) {
            flipper.stopFlipping();
        }
        if (null != messages) {
            messages.clear();
        }
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
        // The view stays hidden unless at least one message passes the filter, so every early
        // return below leaves it hidden.
        setVisibility(View.GONE);
        if (null == messagList) {
            return;
        }

        // The loop runs from the last entry to the first, which reverses the order: [A, B, C] is
        // stored as [C, B, A]. Null entries and entries with an empty value are skipped.
        for (int i = messagList.size() - 1; i >= 0; i--) {
            AddressInfo messageWall = messagList.get(i);
            // 只显示有图片的消息
            if (messageWall != null && !TextUtils.isEmpty(messageWall.value)) {
                messages.add(messageWall);
            }
        }
        if (messages.size() == 0) {
            return;
        }
        // The adapter and the 3000 ms interval are set on the flipper only once, the first time.
        if (adapter == null) {
            adapter = new MessageAdapter();

            if (flipper != null) {
                flipper.setAdapter(adapter);
                flipper.setFlipInterval(3000);
            }
        }

        // The view is shown and the adapter notified before flipping starts, so the first frame
        // reflects the new list.
        if (flipper != null) {
            setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
            flipper.startFlipping();
        }
    }

    /**
     * Reads messages directly, so a position refers to the filtered, reversed list.
     */
    public class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout frameLayout;
            TextView textView;
            // A reused FrameLayout is searched for the child with id iieess, which the create
            // branch below assigns.
            if (convertView instanceof  FrameLayout) {
                frameLayout = (FrameLayout) convertView;
                textView = frameLayout.findViewById(R.id.iieess);
            } else {
                // A new row is wrap-content wide and 28dp tall, with white 12sp text placed at the
                // start and centred vertically.
                frameLayout = new FrameLayout(parent.getContext());
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        DisplayUtils.dpToPx(28.0F));
                params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                textView = new LMTextView(parent.getContext());
                textView.setTextColor(Color.WHITE);
                textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                // 设置唯一id
                textView.setId(R.id.iieess);
                frameLayout.addView(textView, params);
            }

            AddressInfo messageWall;
            // A position outside the list yields null, which shows as empty text.
            if (position >= 0 && position < messages.size()) {
                messageWall = messages.get(position);
            } else {
                messageWall = null;
            }
            if (messageWall == null) {
                if (textView != null) {
                    textView.setText("");
                }
            } else {
                String placeholder = StringHelper.convert("","");
                int size = DisplayUtils.dpToPx(6.0F);
                String text = ResourceHelper.getInstance().getFormattedString(R.string.eeooaa,
                        messageWall.name);
                SpannableStringBuilder imgText = new SpannableStringBuilder(text);
                // startIndex is where the placeholder begins in the formatted text, and endIndex
                // is startIndex plus the placeholder's length.
                int startIndex = imgText.toString().indexOf(placeholder);
                int endIndex = startIndex + placeholder.length();
                // The text view shows the text with the placeholder removed straight away. The
                // callback gets the unchanged builder, which still contains the placeholder, so
                // startIndex and endIndex remain valid for it.
                if (startIndex >= 0) {
                    if (textView != null && text != null) {
                        text=text.replace(placeholder,"");
                        textView.setText(text);
                    }
                    ImageUtils.loadBitmap(messageWall.value, -1, -1,
                            new SpanImageLoadCallback(MessageFlipView.this, size,  imgText, startIndex, endIndex, textView));

                } else {
                    // With no placeholder, the formatted text is shown as it is and no image is
                    // loaded.
                    if (textView != null) {
                        textView.setText(imgText);
                    }
                }
            }

            // Returns the same frame, whether it was newly created or reused.
            return frameLayout;
        }
    }
}
