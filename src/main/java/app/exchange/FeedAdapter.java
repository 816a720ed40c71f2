/*
 * Feeds a RecyclerView with ChatMessage rows. getItemViewType reduces each message to a view-type
 * code, using its displayType or else its roomType and subType. onCreateViewHolder inflates the
 * layout and builds the holder that matches that code, and onBindViewHolder passes the message to
 * that holder's bind. The five holder kinds extend BaseViewHolder, which carries the ClickListener
 * and the count formatting. Because RecyclerView reuses holders across rows, binds store the row's
 * message where their click handlers read it back and reset views that earlier rows may have
 * changed.
 */
package app.exchange;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.vcall.ninebeam.VcallUtils;

import app.util2.CornerDrawables;

import app.model10.ItemInfo;

import app.dialog.view.StatusDialog;

import app.assets.ResourceHelper;

import app.util8.DisplayUtils;

import app.format.TextHelper;

import app.preview.gl.AppHelper;

import event.EventCenter;

import util.strings.StringDecoder;

import chat2.ChatMessage;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.widget5.LoadingImageView;
import app.widget5.ServerImageView;
import app.widget5.BitmapSafeImageView;

/**
 * Keeps the list, listener and context shared by all holders created here; TaskViewHolder receives
 * the context, the other holders the listener.
 */
public class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** 点击监听器 */
    public ClickListener listener;

    /**
     * Rows backing the list; getItemCount and getItemViewType treat a null list as empty, while
     * onBindViewHolder indexes it directly.
     */
    public ArrayList<ChatMessage> items;

    /**
     * Used only to build TaskViewHolder, which needs it to open its StatusDialog.
     */
    public Context context;

    public FeedAdapter(Context context, ArrayList<ChatMessage> items, ClickListener listener) {
        this.context = context;
        this.items = null;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so RecyclerView asks for nothing to be bound while items
        // is null.
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // A null list or a position past its end skips every rule and falls to the final return.
        if (items != null && items.size() > position) {
            ChatMessage msg = items.get(position);
            int roomType = msg.roomType;
            int subType = msg.subType;
            int displayType = msg.displayType;
            // A positive displayType overrides roomType entirely: values 1 to 5 map straight to
            // view types, with 1 and 2 swapped, so displayType 1 yields type 2. Any other positive
            // value skips every roomType rule below and reaches the final return of -1.
            if (displayType > 0) {
                // 指定的展示类型映射到视图类型
                if (displayType == 1) {
                    return 2;
                }
                if (displayType == 2) {
                    return 1;
                }
                if (displayType == 3) {
                    return 3;
                }
                if (displayType == 4) {
                    return 4;
                }
                if (displayType == 5) {
                    return 5;
                }
            } else if (ChatMessage.isEmptyType(roomType)) {
                return 1;
            } else if (roomType == 16 && subType == 9800) {
                return 1;
            } else if (ChatMessage.isSpecialType(roomType)
                    || ChatMessage.isPinnedType(roomType)
                    || roomType == 1
                    || (roomType == 15
                    && subType != 2002
                    && subType != 2080
                    && subType != 2090
                    && subType != 2306
                    && subType != 2307
                    && subType != 2308
                    && subType != 2051
                    && subType != 2053
                    && subType != 2055
                    && subType != 2404
                    && subType != 2200
                    && subType != 2202
                    && subType != 2201
                    && subType != 2203
                    && subType != 2204
                    && subType != 2205
                    && subType != 2052)
                    || roomType == 12
                    || (roomType == 16
                    && subType != 2060
                    && subType != 2064
                    && subType != 2062
                    && subType != 4101
                    && subType != 4100
            )) {
                // Reached for roomType 1 and 12, the special and pinned types, and roomType 15 or
                // 16 with a subType outside the listed ones. The listed subTypes fall through to
                // the type 1 branch further down, so roomType 15 with subType 2080 returns 1 there
                // instead of 2 here.
                return 2;
            }else if (ChatMessage.isVisibleType(roomType)) {
                //item是Product卡片样式
                return 3;
            } else if (roomType == 34) {
                // roomType 34 uses the product layout; ProductViewHolder also gives 34 its own
                // icon size and margin.
                return 3;
            } else if (roomType == 14
                    || (roomType == 15
                    && (subType == 2002
                    || subType == 2080
                    || subType == 2090
                    || subType == 2306
                    || subType == 2307
                    || subType == 2308
                    || subType == 2051
                    || subType == 2055
                    || subType == 2053
                    || subType == 2404
                    || subType == 2200
                    || subType == 2202
                    || subType == 2201
                    || subType == 2059
                    || subType == 2203
                    || subType == 2204
                    || subType == 2205
                    || subType == 2052))
                    || (roomType == 16
                        && (subType == 2060
                        || subType == 2064
                        || subType == 2062
                        || subType == 4100
                        || subType == 4101)
                )) {
                //item是列表样式，左边带头像
                return 1;
            } else if (roomType == 3) {
                //列表样式，左边带头像
                return 1;
            } else if (roomType == 18) {
                // roomType 3, 18 and 23 share the type 1 list layout with the subType lists above.
                return 1;
            } else if (roomType == 20
                    || roomType == 30) {
                //任务
                return 8;
            } else if (roomType == 23) {
                return 1;
            } else if (roomType == 40 || roomType == 39) {
                // roomType 39 and 40 reuse the type 5 layout that displayType 5 also selects.
                return 5;
            }
        }
        // Any message that matches no rule, and any position outside the list, reports -1.
        return -1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder built in onCreateViewHolder extends BaseViewHolder, so the instanceof check
        // passes for all of them.
        ChatMessage item = items.get(position);
        if (holder instanceof BaseViewHolder) {
            ((BaseViewHolder)holder).bind(item, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Codes 1 and 2 both build ListItemViewHolder but inflate different layouts; codes 3, 8, 4
        // and 5 map to the product, task, card and banner holders. A code added to getItemViewType
        // needs a matching branch here.
        if (viewType == 1) {
            view = VcallUtils.inflateLayout(parent, R.layout.ggxx, parent, false);
            return new ListItemViewHolder(view, this.listener);
        }else if (viewType == 2) {
            view = VcallUtils.inflateLayout(parent, R.layout.ggyy, parent, false);
            return new ListItemViewHolder(view, this.listener);
        } else if (viewType == 3) {
            view = VcallUtils.inflateLayout(parent, R.layout.ggvv, parent, false);
            ProductViewHolder viewHolder = new ProductViewHolder(view, this.listener);
            return viewHolder;
        } else if (viewType == 8) {
            //任务
            view = VcallUtils.inflateLayout(parent, R.layout.ggww, parent, false);
            // This holder takes the context and gets no click listener.
            TaskViewHolder viewHolder = new TaskViewHolder(this.context, view);
            return viewHolder;
        } else if (viewType == 4) {
            //卡片
            view = VcallUtils.inflateLayout(parent, R.layout.ggzz, parent, false);
            CardViewHolder viewHolder = new CardViewHolder(view, this.listener);
            return viewHolder;
        } else if (viewType == 5) {
            view = VcallUtils.inflateLayout(parent, R.layout.hhaa, parent, false);
            BannerViewHolder viewHolder = new BannerViewHolder(view, this.listener);
            return viewHolder;
        }
        return null;
    }
    //region 视图 holders
    public static abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set by each subclass constructor that receives a listener; TaskViewHolder leaves it
         * null.
         */
        public ClickListener listener;

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Called from onBindViewHolder for every position; implementations must reset any view
         * state they change, since the holder may have shown another message before.
         */
        public abstract void bind(ChatMessage item, int position);
        /**
         * Counts below 1000, negatives included, are shown as the plain number, so 999 becomes the
         * text 999. From 1000 up the number is not shown, and the result is only what
         * StringDecoder.decode returns.
         */
        public String formatCount(int count) {
            if (count < 1000) {
                return TextHelper.concatIntString(count, "");
            } else {
                return StringDecoder.decode("", "");
            }
        }
    }

    /**
     * Product-card holder for view type 3. It shows a loaded avatar, an icon and background chosen
     * by roomType, and several labels. It handles clicks on the whole card and, for roomType 32,
     * on its action label.
     */
    public static class ProductViewHolder extends BaseViewHolder implements View.OnClickListener {
        public View rootView;
        public ServerImageView imageView;
        public LoadingImageView progressView;
        public LMTextView titleText;
        public LMTextView priceView;
        public LMTextView durationView;
        public LMTextView overlayView;
        public LMTextView countView;
        public View divider;
        public LMTextView arrowView;
        public BitmapSafeImageView backgroundView;
        public LMTextView actionView;

        public ProductViewHolder(View itemView, ClickListener listener) {
            super(itemView);
            rootView = itemView;
            this.listener = listener;
            // Row taps return to onClick, which reads the message from the tag set in bind.
            itemView.setOnClickListener(this);
            imageView = (ServerImageView) itemView.findViewById(R.id.mmvv);
            progressView = (LoadingImageView) itemView.findViewById(R.id.mmrr);
            // Stops the avatar from consuming taps so they reach the row's click handler.
            progressView.setClickable(false);
            titleText = (LMTextView) itemView.findViewById(R.id.mmss);
            priceView = (LMTextView) itemView.findViewById(R.id.mmuu);
            durationView = (LMTextView) itemView.findViewById(R.id.mmpp);
            overlayView = (LMTextView) itemView.findViewById(R.id.mmqq);
            countView = (LMTextView) itemView.findViewById(R.id.mmnn);
            divider = (View) itemView.findViewById(R.id.mmoo);
            arrowView = (LMTextView) itemView.findViewById(R.id.mmmm);
            backgroundView = (BitmapSafeImageView) itemView.findViewById(R.id.mmtt);
            actionView = (LMTextView)itemView.findViewById(R.id.mmll);
        }

        @Override
        public void bind(ChatMessage item, int position) {
            // Stored on every bind so onClick can recover the message now shown in this reused
            // holder.
            rootView.setTag(item);

            //region bind view
            progressView.loadWithCallback(item.avatar, R.color.aaaatt, null);

            titleText.setAppText(item.label);

            // Reset on each bind because some roomType cases below change these three
            // visibilities.
            priceView.setVisibility(View.GONE);
            overlayView.setVisibility(View.VISIBLE);
            countView.setVisibility(View.VISIBLE);

            switch (item.roomType) {
                case 5:
                    // subType 8020 switches the art; the divider check below also keys on subType
                    // 8020, whatever the roomType.
                    if (item.subType == 8020) {
                        imageView.setImageResource(R.drawable.hhaa);
                        backgroundView.setBackgroundResource(R.drawable.hhbb);
                    } else {
                        imageView.setImageResource(R.drawable.ggxx);
                        backgroundView.setBackgroundResource(R.drawable.ggyy);
                    }
                    break;
                case 10:
                    imageView.setImageResource(R.drawable.ggnn);
                    backgroundView.setBackgroundResource(R.drawable.ggoo);
                    break;
                case 21:
                    imageView.setImageResource(R.drawable.ggxx);
                    backgroundView.setBackgroundResource(R.drawable.ggyy);
                    break;
                case 26: {
                    // Builds an 8dp rounded tile in the message's colour in place of an icon.
                    // Color.parseColor throws IllegalArgumentException when the combined text is
                    // not a colour it can parse, for example a malformed colorHex.
                    float radius = DisplayUtils.dpToPx(8.0f);
                    int bgColor = Color.parseColor(TextUtils.isEmpty(item.colorHex) ? StringDecoder.decode("", "") : StringDecoder.decode("", "") + item.colorHex);
                    Drawable drawable = CornerDrawables.createRoundedDrawable(radius, radius, radius, radius, bgColor);
                    imageView.setImageDrawable(drawable);
                    backgroundView.setBackgroundColor(Color.TRANSPARENT);

                    // Only roomType 26 shows the price line, filled from item.target.
                    priceView.setVisibility(View.VISIBLE);
                    priceView.setAppText(item.target);
                    break;
                }
                case 28: {
                    // Only subTypes 9911 to 9913 load an image; any other subType leaves the image
                    // view as the previous bind left it.
                    switch (item.subType) {
                        case 9911:
                            String url = StringDecoder.decode("", "");
                            TextHelper.queryUri(imageView, 3, url, imageView.buildUri(url));
                            break;
                        case 9912:
                            url = StringDecoder.decode("", "");
                            TextHelper.queryUri(imageView, 3, url, imageView.buildUri(url));
                            break;
                        case 9913:
                            url = StringDecoder.decode("", "");
                            TextHelper.queryUri(imageView, 3, url, imageView.buildUri(url));
                            break;
                    }
                    backgroundView.setBackgroundColor(Color.TRANSPARENT);
                    break;
                }
                case 34:
                    imageView.setImageResource(R.drawable.ggvv);
                    backgroundView.setBackgroundResource(R.drawable.ggww);
                    break;
                case 36:
                case 31:
                case 32:
                    imageView.setImageResource(R.drawable.ggss);
                    backgroundView.setBackgroundResource(R.drawable.ggtt);
                    // INVISIBLE rather than GONE keeps the space of these two labels in the
                    // layout.
                    overlayView.setVisibility(View.INVISIBLE);
                    countView.setVisibility(View.INVISIBLE);
                    break;
                case 46:
                    imageView.setImageResource(R.drawable.hhdd);
                    backgroundView.setBackgroundResource(R.drawable.hhee);
                    break;
                case 47:
                    imageView.setImageResource(R.drawable.hhhh);
                    backgroundView.setBackgroundResource(R.drawable.hhii);
                    break;
                default:
                    imageView.setImageResource(R.drawable.ggkk);
                    backgroundView.setBackgroundResource(R.drawable.ggll);
                    break;
            }

            // Through formatCount, counts of 1000 and above are not shown as exact numbers.
            countView.setAppText(formatCount(item.count));
            durationView.setAppText(ChatMessage.formatDuration(item));
            // The duration line shows only for enabled messages.
            durationView.setVisibility(item.isEnabled() ? View.VISIBLE : View.GONE);

            // The subType test stands apart from roomType, so any message with subType 8020 loses
            // its divider.
            if (item.roomType == 10 || item.subType == 8020) {
                divider.setVisibility(View.INVISIBLE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
            if (item.roomType == 26) {
                arrowView.setVisibility(View.GONE);
            } else {
                arrowView.setVisibility(View.VISIBLE);
            }

            // The arrow text is set even for roomType 26, where the arrow is hidden.
            if (item.isPrivate()) {
                arrowView.setAppText(R.string.rrll);
            } else {
                arrowView.setAppText(R.string.rrhh);
            }

            //endregion
            actionView.setVisibility(View.VISIBLE);
            if (item.roomType == 21) {
                actionView.setAppText(R.string.rroo);
            } else if (item.roomType == 26) {
                actionView.setAppText(R.string.rrnn);
            } else if(item.roomType == 32) {
                actionView.setAppText(R.string.cciill);
                // Only roomType 32 routes action taps to onClick, where they open the gold card.
                actionView.setOnClickListener(this);
            } else if (item.roomType == 52 || item.roomType == 53) {
                actionView.setVisibility(View.GONE);
            } else {
                actionView.setAppText(R.string.rrmm);
            }

            //region 图标尺寸
            if (progressView != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) progressView.getLayoutParams();
                if (34 == item.roomType) {
                    layoutParams.width = DisplayUtils.dpToPx(50);
                    layoutParams.height = DisplayUtils.dpToPx(50);
                    layoutParams.setMarginStart(DisplayUtils.dpToPx(5));
                } else {
                    layoutParams.width = DisplayUtils.dpToPx(38);
                    layoutParams.height = DisplayUtils.dpToPx(38);
                    layoutParams.setMarginStart(DisplayUtils.dpToPx(15));
                }
            }
            //endregion
        }

        @Override
        public void onClick(View v) {
            // Row taps forward the tagged message. The listener is cast to
            // ExchangeItemClickListener, so any other ClickListener implementation throws
            // ClassCastException here.
            if (v == rootView) {
                if (listener != null) {
                    ChatMessage item = (ChatMessage) v.getTag();
                    ((ExchangeItemClickListener) listener).onExchangeClick(item, v);
                }
            } else if (v == actionView && listener != null) {
                // Action taps open the gold card through the listener's activity.
                ChatMessage item = (ChatMessage) v.getTag();
                ((ExchangeItemClickListener) listener).activity.openGoldCard();
            }
        }
    }

    /**
     * List-row holder for view types 1 and 2, which differ only in the inflated layout. The
     * divider, image and badge views are null-checked before use, so a layout without them still
     * binds.
     */
    public static class ListItemViewHolder extends BaseViewHolder implements View.OnClickListener {
        public View rootView;
        public LoadingImageView avatarView;
        public LMTextView titleView;
        public LMTextView subtitleView;
        public LMTextView infoView;
        public View divider;
        public BitmapSafeImageView imageView;
        public LMTextView badgeView;

        public ListItemViewHolder(View itemView, ClickListener listener) {
            super(itemView);
            rootView = itemView;
            this.listener = listener;
            itemView.setOnClickListener(this);
            avatarView = (LoadingImageView) itemView.findViewById(R.id.nnll);
            avatarView.setClickable(false);
            titleView = (LMTextView) itemView.findViewById(R.id.nnmm);
            subtitleView = (LMTextView) itemView.findViewById(R.id.nnkk);
            infoView = (LMTextView) itemView.findViewById(R.id.nnii);
            divider = (View) itemView.findViewById(R.id.nnjj);
            imageView = (BitmapSafeImageView) itemView.findViewById(R.id.nngg);
            badgeView = itemView.findViewById(R.id.nnnn);
        }

        @Override
        public void bind(final ChatMessage item, int position) {
            // Tag read back by onClick.
            rootView.setTag(item);
            avatarView.loadWithCallback(item.avatar, R.color.aaaatt, null);

            titleView.setAppText(item.label);
            infoView.setAppText(formatCount(item.count));
            subtitleView.setAppText(ChatMessage.formatDuration(item));
            subtitleView.setVisibility(item.isEnabled() ? View.VISIBLE : View.GONE);
            // Local copies let a single null check cover both views before the visibility rules
            // below.
            View divider = this.divider;
            ImageView imageView = this.imageView;
            if (divider != null && imageView != null) {
                // Empty, special and pinned types show the divider and hide the image, the same as
                // roomType 18.
                if (ChatMessage.isEmptyType(item.roomType)
                        || ChatMessage.isSpecialType(item.roomType)
                        || ChatMessage.isPinnedType(item.roomType)) {
                    divider.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.GONE);
                }else{
                    switch (item.roomType) {
                        case 18:
                            divider.setVisibility(View.VISIBLE);
                            imageView.setVisibility(View.GONE);
                            break;
                        case 16:
                            // For roomType 16, any subType except 44 shows the divider only when
                            // vipLevel is 1 or vipExpireTime is positive. For example, vipLevel 0
                            // with vipExpireTime 0 hides it. The image stays hidden either way,
                            // and subType 44 falls through to default.
                            if (item.subType != 44) {
                                if (item.vipLevel != 1 && item.vipExpireTime <= 0L) {
                                    divider.setVisibility(View.GONE);
                                    imageView.setVisibility(View.GONE);
                                } else {
                                    divider.setVisibility(View.VISIBLE);
                                    imageView.setVisibility(View.GONE);
                                }
                                break;
                            }
                            // subType 为 44 时按默认处理
                        default:
                            // Default rows hide the divider and show the image only for private
                            // messages.
                            divider.setVisibility(View.GONE);
                            if (item.isPrivate()) {
                                imageView.setVisibility(View.VISIBLE);
                            } else {
                                imageView.setVisibility(View.GONE);
                            }
                            break;
                    }
                }
            }
            ImageView avatarView = this.avatarView;
            TextView titleView = this.titleView;
            TextView subtitleView = this.subtitleView;
            // System-type rows get a 60% opaque avatar and a grey title; the else branch restores
            // full opacity and black text on reused holders.
            if (item.isSystemType()) {
                avatarView.setAlpha(0.6f);
                titleView.setTextColor(0xFF999999);
                subtitleView.setTextColor(0xFFFF2266);
            } else {
                avatarView.setAlpha(1.0f);
                titleView.setTextColor(0xFF000000);
                subtitleView.setTextColor(0xFF999999);
            }

            LMTextView badgeView = this.badgeView;
            // The badge appears only when extra text exists and roomType is 0 or 2; every other
            // case hides it, so a reused holder never keeps an old badge.
            if (badgeView != null && !TextUtils.isEmpty(item.extra)) {
                boolean normal = item.roomType == 0;
                boolean vip = item.roomType == 2;
                if (normal || vip) {
                    badgeView.setVisibility(View.VISIBLE);
                    // roomType 2 gets the vip rank drawable, roomType 0 the normal one.
                    int resId = vip ? R.drawable.dduuqq : R.drawable.dduupp;
                    Drawable rank = ResourceHelper.getInstance().getDrawable(resId);
                    int w = rank.getMinimumWidth();
                    int h = rank.getMinimumHeight();
                    // setCompoundDrawables draws nothing without bounds, so the drawable is sized
                    // to its minimum width and height first.
                    rank.setBounds(0, 0, w, h);
                    badgeView.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.qqxx, item.extra));
                    badgeView.setCompoundDrawables(rank, null, null, null);
                } else {
                    badgeView.setVisibility(View.GONE);
                }
            } else if (badgeView != null) {
                badgeView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            // Reads the tag set in bind, with the same ExchangeItemClickListener cast as the
            // product holder.
            if (listener != null) {
                ChatMessage item = (ChatMessage) v.getTag();
                ((ExchangeItemClickListener) listener).onExchangeClick(item, v);
            }
        }
    }

    /**
     * Task holder for view type 8, used for roomType 20 and 30. It shows a reward, a status chosen
     * by the item's limit, and two cover images. Action taps go through EventCenter, and the info
     * icon opens a StatusDialog.
     */
    public static class TaskViewHolder extends BaseViewHolder {
        public Context context;
        public final LMTextView rewardView;
        public final LMTextView actionView;
        public final BitmapSafeImageView infoView;
        public final BitmapSafeImageView detailView;
        public final LMTextView valueView;
        public final LMTextView countView;
        public final LMTextView countDetailView;
        public final ServerImageView coverView;
        public final ServerImageView coverSecondaryView;
        /**
         * The open dialog, or null; the info icon checks it so repeated taps open only one.
         */
        public StatusDialog dialog;

        public TaskViewHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
            coverView = (ServerImageView)itemView.findViewById(R.id.bbmmnn);
            coverSecondaryView = (ServerImageView) itemView.findViewById(R.id.bbmmxx);
            rewardView = (LMTextView)itemView.findViewById(R.id.bbnnhh);
            actionView = (LMTextView) itemView.findViewById(R.id.jjmmuu);
            infoView = (BitmapSafeImageView) itemView.findViewById(R.id.aaxxtt);
            detailView = (BitmapSafeImageView) itemView.findViewById(R.id.hhyyqq);
            valueView = (LMTextView) itemView.findViewById(R.id.eehhbb);
            countView = (LMTextView)itemView.findViewById(R.id.iiggdd);
            countDetailView = (LMTextView)itemView.findViewById(R.id.iiggcc);
        }

        @Override
        public void bind(final ChatMessage item, int position) {
            // Rows without ItemInfo return here, so the holder keeps whatever it showed for its
            // previous row.
            final ItemInfo info = item.item;
            if (info == null) {
                return;
            }

            // Edited in each branch and set back on the count label so its top margin matches the
            // branch.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) countView.getLayoutParams();

            if (item.roomType == 30) {
                // startPos stays 0 unless the decoded pattern matches within the label.
                int startPos = 0;
                if (!TextUtils.isEmpty(item.label)) {
                    Pattern pattern = Pattern.compile(StringDecoder.decode("", ""));
                    Matcher matcher = pattern.matcher(item.label);
                    if (matcher.find()) {
                        startPos = matcher.start();
                    }
                }

                // A match at index 0 counts as no match, so only a tail after some leading text is
                // resized. For example, a 10-character label matching at 4 gets characters 4 to 9
                // at an absolute 14dp size.
                if (!TextUtils.isEmpty(item.label) && startPos > 0) {
                    SpannableString spannable = new SpannableString(item.label);
                    int absDp = 14;
                    AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(DisplayUtils.dpToPx(absDp));
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either end of the span out
                    // of it.
                    spannable.setSpan(sizeSpan, startPos, item.label.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                    rewardView.setAppText(spannable);
                } else {
                    rewardView.setAppText(item.label);
                }
                valueView.setAppText(info.description);

                detailView.setVisibility(View.VISIBLE);
                actionView.setVisibility(View.VISIBLE);

                // roomType 30 uses a fixed cover drawable, with the message avatar as the second
                // cover.
                coverView.loadResourceId(R.drawable.ddzzhh);
                coverSecondaryView.loadImage(item.avatar, 0);

                //调整后面的样式
                int topMargin = DisplayUtils.dpToPx(9);

                // This branch uses a 9dp top margin; the other branch uses 5dp.
                layoutParams.topMargin = topMargin;
                countView.setLayoutParams(layoutParams);
                countView.setAppText(R.string.ffrryy);
            } else {
                // Other task rows show the ItemInfo count as the reward.
                rewardView.setAppText("" + info.count);

                //调整后面的样式
                int topMargin = DisplayUtils.dpToPx(5);

                layoutParams.topMargin = topMargin;
                countView.setLayoutParams(layoutParams);
                countView.setAppText(R.string.bbqqpp);

                // limit 3 hides the info icon and both action views, 2 shows only the info icon,
                // and 1 shows all three. Any other limit leaves them as the previous bind set
                // them.
                switch (info.limit) {
                    case 3: {
                        infoView.setVisibility(View.GONE);
                        actionView.setVisibility(View.GONE);
                        detailView.setVisibility(View.GONE);
                        valueView.setAppText(R.string.bbqqmm);
                        break;
                    }
                    case 2: {
                        infoView.setVisibility(View.VISIBLE);
                        actionView.setVisibility(View.GONE);
                        detailView.setVisibility(View.GONE);
                        valueView.setAppText(R.string.bbqqoo);
                        break;
                    }
                    case 1: {
                        infoView.setVisibility(View.VISIBLE);
                        actionView.setVisibility(View.VISIBLE);
                        detailView.setVisibility(View.VISIBLE);
                        valueView.setAppText(info.description);
                        break;
                    }
                }

                if (coverView != null && coverSecondaryView != null) {
                    // limit 3 uses one fixed cover pair. Otherwise the pair is chosen by an
                    // info.count of 500, 200 or 100, and any other count leaves the covers
                    // unchanged.
                    if (info.limit == 3) {
                        String url = StringDecoder.decode("", "");
                        TextHelper.queryUri(coverView, 3, url, coverView.buildUri(url));

                        url = StringDecoder.decode("", "");
                        TextHelper.queryUri(coverSecondaryView, 3, url, coverSecondaryView.buildUri(url));
                    } else {
                        switch (info.count) {
                            case 500: {
                                String url = StringDecoder.decode("", "");
                                TextHelper.queryUri(coverView, 3, url, coverView.buildUri(url));
                                url = StringDecoder.decode("", "");
                                TextHelper.queryUri(coverSecondaryView, 3, url, coverSecondaryView.buildUri(url));
                                break;
                            }
                            case 200: {
                                String url = StringDecoder.decode("", "");
                                TextHelper.queryUri(coverView, 3, url, coverView.buildUri(url));
                                url = StringDecoder.decode("", "");
                                TextHelper.queryUri(coverSecondaryView, 3, url, coverSecondaryView.buildUri(url));
                                break;
                            }
                            case 100: {
                                String url = StringDecoder.decode("", "");
                                TextHelper.queryUri(coverView, 3, url, coverView.buildUri(url));
                                url = StringDecoder.decode("", "");
                                TextHelper.queryUri(coverSecondaryView, 3, url, coverSecondaryView.buildUri(url));
                                break;
                            }
                        }
                    }
                }
            }

            // The quantity label appears only for more than one unit.
            if (item.count > 1) {
                countDetailView.setVisibility(View.VISIBLE);
                countDetailView.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.ffrruu,
                        TextHelper.appendIntAndString(new StringBuilder(), item.count, "")));
            } else {
                countDetailView.setVisibility(View.GONE);
            }

            // A new listener is built on each bind so it captures this row's item and info.
            actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // roomType 30 posts the whole message. Other rows post the ItemInfo and report
                    // a status event whose type is 22 for limit 2, 21 for limit 1 and 0 for any
                    // other limit.
                    if (item.roomType == 30) {
                        EventCenter.getInstance().post(item);
                    } else {
                        EventCenter.getInstance().post(info);
                        //事件通知
                        int type = 0;
                        switch (info.limit) {
                            case 2:
                                type = 22;
                                break;
                            case 1:
                                type = 21;
                                break;
                        }
                        AppHelper.reportStatusEvent(2, type, info.name, info.count, 0);
                    }
                }
            });
            infoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Returns early while a dialog is open, so repeated taps do not stack dialogs.
                    if (dialog != null) {
                        return;
                    }
                    dialog = new StatusDialog(context, item);
                    dialog.dismissListener = new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Qualified because the callback's parameter named dialog shadows the
                            // field; clearing the field lets the next tap open a new dialog.
                            TaskViewHolder.this.dialog = null;
                        }
                    };
                    dialog.show();
                }
            });
        }
    }

    /**
     * Card holder for view type 4; it looks up the same view ids as BannerViewHolder and binds the
     * same way.
     */
    public static class CardViewHolder extends BaseViewHolder {
        public View rootView;
        public ServerImageView imageView;
        public TextView titleView;
        public TextView subtitleView;
        public View badgeView;

        public CardViewHolder(View itemView, ClickListener listener) {
            super(itemView);
            this.listener = listener;
            rootView = itemView;
            imageView = (ServerImageView) itemView.findViewById(R.id.hhlloo);
            titleView = (TextView) itemView.findViewById(R.id.hhllpp);
            subtitleView = (TextView) itemView.findViewById(R.id.hhllqq);
            badgeView = (View) itemView.findViewById(R.id.nnhh);
        }

        @Override
        public void bind(ChatMessage item, int position) {
            //region bind view
            titleView.setText(item.label);

            // The badge is visible only for private messages.
            badgeView.setVisibility(item.isPrivate() ? View.VISIBLE : View.GONE);

            imageView.loadImage(item.avatar, R.color.aaaatt);

            subtitleView.setText(ChatMessage.formatDuration(item));
            subtitleView.setVisibility(item.isEnabled() ? View.VISIBLE : View.GONE);

            rootView.setTag(item);
            // Set on each bind and reading the message from the tag, so taps always report the row
            // now bound. The same ExchangeItemClickListener cast applies.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        ChatMessage item = (ChatMessage) v.getTag();
                        ((ExchangeItemClickListener) listener).onExchangeClick(item, v);
                    }
                }
            });
            //endregion
        }
    }

    /**
     * Banner holder for view type 5, selected by displayType 5 and by roomType 39 and 40; its bind
     * matches CardViewHolder's step for step.
     */
    public static class BannerViewHolder extends BaseViewHolder {
        public View rootView;
        public ServerImageView imageView;
        public TextView titleView;
        public TextView subtitleView;
        public View badgeView;

        public BannerViewHolder(View itemView, ClickListener listener) {
            super(itemView);
            this.listener = listener;
            rootView = itemView;
            imageView = (ServerImageView) itemView.findViewById(R.id.hhlloo);
            titleView = (TextView) itemView.findViewById(R.id.hhllpp);
            subtitleView = (TextView) itemView.findViewById(R.id.hhllqq);
            badgeView = (View) itemView.findViewById(R.id.nnhh);
        }

        @Override
        public void bind(ChatMessage item, int position) {
            //region bind view
            titleView.setText(item.label);

            badgeView.setVisibility(item.isPrivate() ? View.VISIBLE : View.GONE);

            imageView.loadImage(item.avatar, R.color.aaaatt);

            subtitleView.setText(ChatMessage.formatDuration(item));
            subtitleView.setVisibility(item.isEnabled() ? View.VISIBLE : View.GONE);

            // Tag and click handling work as in CardViewHolder.
            rootView.setTag(item);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        ChatMessage item = (ChatMessage) v.getTag();
                        ((ExchangeItemClickListener) listener).onExchangeClick(item, v);
                    }
                }
            });
            //endregion
        }
    }

    /**
     * Stored by the product, list, card and banner holders, whose click handlers cast it to
     * ExchangeItemClickListener before calling onExchangeClick.
     */
    public interface ClickListener {
        // The item holders hand a click on an item's exchange action here.
        void onExchangeClick(ChatMessage item, View view);
    }
}
