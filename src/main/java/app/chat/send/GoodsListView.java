/*
 * Shows one page of product cards in a grid, with cover images, prices, discount and countdown
 * text, and a banner laid over the grid on the first page. Card clicks go as selections to the
 * panel behind pageCallback. setData supplies the list, and the adapter's full bind works out each
 * card's dimming, selection effect, price and countdown from the Product and the current user.
 * Later updates arrive as partial binds keyed by payload strings, from three sources: the shared
 * CountdownPoller, per-position CountdownTimers, and RefreshHandler's one-second loop for staged
 * items. The poller reaches the view only while it is attached, and detaching cancels its timers.
 */
package app.chat.send;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.ChatHelper;

import app.net3.UserManager;

import com.highlive.live.R;
import concat.TextJoiner;
import com.hl.live.utils.CommonsSDK;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.gift.DensityConstraintLayout;
import app.gift.JalleRaView;
import app.gift.GradientRingView;

import app.vcall.ninebeam.VcallUtils;

import app.assets.ResourceHelper;

import sticker3.CircularProgressView;

import app.util2.CountdownTimer;
import app.util2.Analytics;

import app.gift3.LayoutUtils;
import app.gift3.PopupManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.chat.model.Product;
import app.chat.model.GiftTag;

import app.widget5.BitmapSafeImageView;
import app.widget5.LabelImageView;
import app.widget5.SafeImageView;

import app.gift5.CountdownPoller;
import app.gift5.Tickable;

import app.analytics2.LoadListener;
import app.analytics2.DrawableListener;

import app.ui2.FitImageListener;

import app.dispatch3.CommonUtils;

import events.EventHub;

import util.strings.StringDecoder;

import game.MessageItem;

import app.format.TextHelper;

import room.RoomFragment;

public class GoodsListView extends FrameLayout implements View.OnClickListener {
  /**
   * Payload key that RefreshHandler passes to notifyItemChanged after it stores a staged item's
   * new remaining seconds. The partial bind matches incoming strings against decoded keys to pick
   * its update.
   */
  public static final String PAYLOAD_UPDATE = TextJoiner.join("", "\u200f\u200d\u200c\u200d\u200d\u200b\u200e\u200c\u200e\u200c\u200e", "\u200f\u200b\u200d\u200c\u200c\u200b\u200f\u200e\u200e\u200c\u200f\u200d", "\u200c\u200f\u200f\u200c\u200c\u200e\u200e\u200f\u200f\u200c\u200c\u200f", "\u200f\u200f\u200d", "\u200d\u200d\u200b\u200c");
  /**
   * Payload key that RefreshHandler sends once a staged item's countdown reaches exactly zero,
   * whether or not the item moved on to a next stage.
   */
  public static final String PAYLOAD_BADGE = StringDecoder.decode("\u200f\u200e\u200d\u200e\u200c\u200e\u200f\u200d\u200c\u200c\u200c\u200e", "\u200e\u200c\u200f\u200d\u200b\u200e\u200d\u200c\u200f\u200f\u200f\u200b");

  static {
    StringDecoder.decode("\u200c\u200c\u200b\u200f\u200f\u200d\u200e\u200c\u200b\u200f\u200e\u200c", "\u200f\u200c\u200c\u200e\u200e\u200f\u200f\u200c\u200f");
    StringDecoder.decode("", "");
  }

  /**
   * Grid span count. The layout manager, the offsets and the banner follow it only through
   * setNumColumns; the decoration recomputes the offsets alone if their length stops matching.
   */
  public int   numColumns = 4;
  public List<Product> items;
  /**
   * Per-column horizontal insets from LayoutUtils.computeItemSizes, read as [column][0] for left
   * and [column][1] for right. The banner gets the same array so both line up.
   */
  public int[][] offsets;
  public RecyclerView recyclerView;
  public GridLayoutManager layoutManager;
  public ItemAdapter adapter;
  /**
   * CountdownTimer per adapter position, created lazily by the full bind for discounts with less
   * than a day left. Keyed by position rather than by product; every timer is cancelled and the
   * map cleared on detach.
   */
  public Map<Integer, CountdownTimer> countdowns = new HashMap<>();
  public int   pageIndex;
  public String tabKey;
  /**
   * One handler per view. It holds the view only through a WeakReference, so queued refresh
   * messages do not keep a discarded view reachable.
   */
  public RefreshHandler handler = new RefreshHandler(this);
  public JalleRaView bannerView;

  public GoodsListView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

  public GoodsListView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // The grid fills the frame and the banner is added after it, so a visible banner draws on top
    // of the grid.
    recyclerView = new MyRecyclerView(context);
    recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    recyclerView.setClipChildren(false);
    addView(recyclerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

    bannerView = new JalleRaView(context, null);
    bannerView.setOnBannerClickListener(new BannerListener(this));
    addView(bannerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

    // With no item animator, the frequent notifyItemChanged calls from the tick and the handler
    // rebind cells in place instead of running change animations.
    recyclerView.setItemAnimator(null);
    offsets = LayoutUtils.computeItemSizes(getContext(), numColumns);
    bannerView.setOffsets(offsets);

    // Each cell gets its column's left and right inset, a small top gap on the first row only, and
    // a large bottom gap on every row. With 4 columns, position 5 is column 1 of row 1: it gets
    // offsets[1], top 0 and the large bottom gap. Positions 0 to 3 also get the small top gap.
    recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
      @Override
      public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (offsets.length != numColumns) {
          offsets = LayoutUtils.computeItemSizes(getContext(), numColumns);
        }
        int p = parent.getChildLayoutPosition(view);
        int column = p % numColumns;
        if (column < offsets.length) {
          outRect.left = offsets[column][0];
          outRect.right = offsets[column][1];
        }
        outRect.top = p / numColumns == 0 ? LayoutUtils.getSmallSpacing(getContext()) : 0;
        outRect.bottom = LayoutUtils.getLargeSpacing(getContext());
      }
    });

    layoutManager = new GridLayoutManager(getContext(), numColumns);
    recyclerView.setLayoutManager(layoutManager);

    // The adapter has one view type (0), so this pool keeps up to 8 spare cells for it.
    RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
    pool.setMaxRecycledViews(0, 8);
    recyclerView.setRecycledViewPool(pool);

    adapter = new ItemAdapter(context, numColumns);
    recyclerView.setAdapter(adapter);
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (!EventHub.getDefault().isRegistered(this)) {
      EventHub.getDefault().register(this);
    }
    CountdownPoller poller = CountdownPoller.PollerHolder.instance;
    if (!poller.tasks.contains(refreshListener)) {
      poller.tasks.add(refreshListener);
    }
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    EventHub.getDefault().unregister(this);
    for (Map.Entry<Integer, CountdownTimer> entry : countdowns.entrySet()) {
      entry.getValue().cancel();
    }
    countdowns.clear();
    CountdownPoller poller = CountdownPoller.PollerHolder.instance;
    poller.tasks.remove(refreshListener);
  }

  /**
   * Called by the event hub with string events. Only one decoded event name is acted on, and it
   * re-lays out the banner only while the banner is visible.
   */
  public void onEventMainThread(String event) {
    if (StringDecoder.decode("\u200f\u200c\u200e\u200e\u200b\u200f\u200b\u200e\u200e\u200e\u200c", "\u200d\u200c\u200c\u200f\u200c\u200d\u200d").equals(event) && bannerView != null && bannerView.getVisibility() == VISIBLE) {
      bannerView.requestLayout();
    }
  }

  @Override
  public void onClick(View v) {
    if (v.getTag() == null || !(v.getTag() instanceof Integer)) return;
    int position = (int) v.getTag();
    try {
      if (items == null || position >= items.size()) return;

      Product item = items.get(position);
      if (pageCallback != null) {
        ErrorHandler.PageListener listener = (ErrorHandler.PageListener) pageCallback;
        if (item != null) {
          listener.errorHandler.selectGift(item, tabKey, true);
        }
      }
    } catch (Exception ignored) {
    }
  }

  /**
   * Use this to change columns: it recomputes the insets, updates the grid's spans and hands the
   * new insets to the banner so it matches the grid.
   */
  public void setNumColumns(int columns) {
    numColumns = columns;
    offsets = LayoutUtils.computeItemSizes(getContext(), numColumns);

    layoutManager.setSpanCount(numColumns);
    if (adapter != null) {
      adapter.setNumColumns(numColumns);
    }
    if (bannerView != null) {
      bannerView.setOffsets(offsets);
    }
  }

  /**
   * The banner shows only on page 0, and only for a non-null info whose type is supported; in
   * every other case it is hidden. pageIndex is read here, so setPageOfTab has to run first. The
   * banner image loads from info.label with a fallback drawable, and the loaded flag is reset
   * beforehand.
   */
  public void setActivityInfo(MessageItem info) {
    if (bannerView == null) return;

    if (pageIndex == 0 && info != null && MessageItem.isTypeSupported(info.type)) {
      bannerView.setVisibility(VISIBLE);
      bannerView.setGiftActivityInfo(info);
      String imageUrl = info.label;
      bannerView.setImageLoaded(false);
      bannerView.bannerView.loadImageFromString(imageUrl, R.drawable.ddaacc, new FitImageListener(bannerView), true);
    } else {
      bannerView.setVisibility(GONE);
    }
  }

  /**
   * A null list is ignored and the previous list stays. Otherwise the given list is used as is,
   * every cell rebinds, and each mode-3 item with a url has that url downloaded ahead. Mode 3 is
   * the case that later passes item.url to PopupManager when the item is selected.
   */
  public void setData(List<Product> data) {
    if (data == null) return;
    items = data;
    adapter.notifyDataSetChanged();
    if (!items.isEmpty()) {
      for (Product item : items) {
        if (item != null && item.mode == 3 && !TextUtils.isEmpty(item.url)) {
          CommonsSDK.download(item.url, new LoadListener(item.url, 3));
        }
      }
    }
  }

  /**
   * Must be set before setActivityInfo, whose banner check reads it.
   */
  public void setPageOfTab(int index) {
    this.pageIndex = index;
  }

  /**
   * Ticked by the shared CountdownPoller while the view is attached. Each tick partially rebinds
   * every time-limited item with a decoded payload key, so only those cells refresh. isTimeLimited
   * is called on every entry, so the list must hold no nulls.
   */
  public final Tickable refreshListener = new Tickable() {
    @Override
    public void tick() {
      if (items == null || items.isEmpty() || adapter == null) return;
      int size = items.size();
      for (int i = 0; i < size; i++) {
        if (items.get(i).isTimeLimited()) {
          adapter.notifyItemChanged(i, StringDecoder.decode("\u200d\u200f\u200d\u200e\u200e\u200b\u200d\u200c\u200c\u200f\u200c\u200c", "\u200b\u200e\u200b\u200e\u200f\u200c"));
        }
      }
    }
  };

  /**
   * Null until set from outside. Every non-null value is cast to ErrorHandler.PageListener, so it
   * has to be one for clicks, binds and refreshes that reach the cast to work.
   */
  public PageCallback pageCallback = null;

  /**
   * Has no methods; the code reaches the panel only by casting to ErrorHandler.PageListener.
   */
  public interface PageCallback {
  }

  /** The banner's click listener: JalleRaView reads the list (and through it the panel) it opens the banner for. */
  public static class BannerListener implements JalleRaView.OnBannerClickListener {
    public final GoodsListView goodsList;

    public BannerListener(GoodsListView goodsList) {
      this.goodsList = goodsList;
    }
  }

  /**
   * Holds one card's views, looked up once by id. Several are used right away (oldPriceText,
   * placeholderImage), so the layout must contain those ids.
   */
  public static class ItemViewHolder extends RecyclerView.ViewHolder {
    public GradientRingView        badgeView;
    public SafeImageView coverImage;
    public SafeImageView subCoverImage;
    public LMTextView    titleText;
    public LMTextView    subtitleText;
    public SafeImageView leftThumb;
    public TextView      countText;
    public LMTextView    priceText;
    public LMTextView    oldPriceText;
    public BitmapSafeImageView statusIcon;
    public LabelImageView      placeholderImage = null;
    public CircularProgressView progressBar;
    public TextView            noteText;
    public TextView            tagText;
    public LinearLayoutCompat  labelLayout;
    public ViewGroup           container = null;
    public View giftTag;
    public LMTextView          countdownText;
    public SafeImageView       firstThumb;
    public SafeImageView       secondThumb;

    public ItemViewHolder(View view) {
      super(view);
      DensityConstraintLayout densityLayout = view.findViewById(R.id.ccccrr);
      badgeView = view.findViewById(R.id.ccccww);
      coverImage = view.findViewById(R.id.ccccqq);
      titleText = view.findViewById(R.id.ccddii);
      priceText = view.findViewById(R.id.ccccxx);
      oldPriceText = view.findViewById(R.id.ccccss);
      // The strike-through is set once per holder, so oldPriceText is drawn crossed out in every
      // bind.
      oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
      statusIcon = view.findViewById(R.id.cccctt);
      tagText = (LMTextView) view.findViewById(R.id.ccggmm);
      subCoverImage = view.findViewById(R.id.ccccyy);
      tagView = view.findViewById(R.id.ccccuu);
      subtitleText = view.findViewById(R.id.cceejj);
      leftThumb = view.findViewById(R.id.cceehh);
      noteText = (LMTextView) view.findViewById(R.id.ccggnn);
      labelLayout = view.findViewById(R.id.ccggoo);
      giftTag = view.findViewById(R.id.ffqqff);
      container = view.findViewById(R.id.ccccvv);
      countText = view.findViewById(R.id.ffpphh);
      placeholderImage = view.findViewById(R.id.ffppdd);
      // The colour comes from a decoded string and must parse as a colour, or Color.parseColor
      // throws while the holder is being created.
      placeholderImage.setLabelOffsets(1, Color.parseColor(StringDecoder.decode("\u200c\u200c\u200f\u200e\u200d\u200d\u200b\u200d\u200b", "\u200c\u200b\u200e\u200e\u200e")));
      progressBar = view.findViewById(R.id.ccddnn);
      countdownText = itemView.findViewById(R.id.iillcc);
      firstThumb = itemView.findViewById(R.id.ccddbb);
      secondThumb = itemView.findViewById(R.id.ccddcc);
    }

    /**
     * Declared after the constructor but assigned in it. setItemDimmed hides it on every shown
     * bind.
     */
    public BitmapSafeImageView tagView;
  }

  /**
   * An inner class, so binds read the outer view's items, countdowns, handler and pageCallback
   * directly.
   */
  public class ItemAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    public LayoutInflater inflater;

    public ItemAdapter(Context context, int numColumns) {
      inflater = LayoutInflater.from(context);
    }

    void setNumColumns(int numColumns) {
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      View view = inflater.inflate(R.layout.jjaa, parent, false);
      view.setOnClickListener(GoodsListView.this);
      return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemViewHolder holder, final int position) {
      if (holder == null) {
        return;
      }
      // Read back by onClick to find the product.
      holder.itemView.setTag(position);

      Product item = items.get(position);
      if (item.status == 23) {
        holder.giftTag.setTag(StringDecoder.decode("\u200f\u200b\u200c\u200c\u200d\u200c\u200c\u200f\u200c\u200b\u200d\u200b", "\u200c\u200e\u200f\u200f\u200f"));
      }
      // Pinned items keep their grid slot but draw nothing, and the rest of the bind is skipped.
      if (item.pinned) {
        holder.itemView.setVisibility(View.GONE);
        return;
      } else {
        holder.itemView.setVisibility(View.VISIBLE);
      }
      // Resets the cover, sub-cover and container left over from a previous crossfade, swap or
      // animation, since a recycled holder may still carry them.
      holder.coverImage.setClickable(false);
      holder.coverImage.clearAnimation();
      holder.coverImage.setVisibility(View.VISIBLE);
      holder.subCoverImage.setVisibility(View.GONE);
      holder.container.setVisibility(View.GONE);
      holder.coverImage.setAnimation(null);
      holder.container.setAnimation(null);

      // The first matching rule dims the card and the rest are skipped. An item with rank 5 dims
      // for a user whose onlineCount is 3. A room-only item dims when there is no page callback,
      // no room listener or the room is not ready. Only the final else restores full opacity.
      if (item.needsPrivilege() && !UserManager.instance.getUser().hasPrivilege()) {
        setItemDimmed(holder, true);
      } else if (item.rank > UserManager.instance.getUser().onlineCount) {
        setItemDimmed(holder, true);
      } else if (item.needsRoom() && (pageCallback == null || ((ErrorHandler.PageListener) pageCallback).errorHandler.roomListener == null || !((RoomFragment.RoomController) ((ErrorHandler.PageListener) pageCallback).errorHandler.roomListener).room.isRoomReady())) {
        setItemDimmed(holder, true);
      } else if (item.needsHostOrGuest() && (pageCallback == null || !(((ErrorHandler.PageListener) pageCallback).errorHandler.isHostMode() || ((ErrorHandler.PageListener) pageCallback).errorHandler.isGuestMode()))) {
        setItemDimmed(holder, true);
      } else if (item.needsGuest() && (pageCallback == null || !((ErrorHandler.PageListener) pageCallback).errorHandler.isGuestMode())) {
        setItemDimmed(holder, true);
      } else if (item.needsMembership() && (UserManager.instance.getUser().vipLevelInfo == null || item.sortOrder > UserManager.instance.getUser().vipLevelInfo.level)) {
        setItemDimmed(holder, true);
      } else if (item.width == 1 && item.depth < item.height) {
        setItemDimmed(holder, true);
      } else if (item.status == 37 && item.isUnavailable()) {
        setItemDimmed(holder, true);
      } else if (item.status == 47 && item.isUnavailable()) {
        setItemDimmed(holder, true);
      } else {
        setItemDimmed(holder, false);
      }

      // The cover loads from item.title with no placeholder drawable.
      holder.coverImage.loadImageFromString(item.title, 0, new DrawableListener(item.title, 3), true);

      int mode = item.mode;
      // Selected cards start the badge ring animation and unselected ones stop it, so a rebind
      // always matches the current selection.
      if (item.selected) {
        final boolean isArtifact = UserManager.instance.getConfig().isArtifactMode();
        holder.badgeView.setArtifact(isArtifact);
        holder.badgeView.animating = true;
        holder.badgeView.startAnimation();
        // verified is cleared here, so the entrance animation plays on this bind only. Later binds
        // of the same selected item fall through to the mode switch.
        if (item.verified) {
          item.verified = false; // play entrance animation once for verified item
          LayoutUtils.playEntranceAnimation(holder.coverImage, handler);
        } else {
          // The mode picks the selection effect. Mode 1 replays the entrance animation on every
          // bind. Mode 2 swaps the cover for a sub-cover loaded from item.url. Mode 3 shows a
          // popup for item.url anchored to the card. Mode 4 crossfades the cover into the
          // container for promoted or refunded items. Any other mode adds nothing beyond the
          // badge.
          switch (mode) {
            case 1:
              LayoutUtils.playEntranceAnimation(holder.coverImage, handler);
              break;
            case 2:
              holder.subCoverImage.loadImageFromString(item.url, 0, new DrawableListener(item.title, 3), true);
              holder.subCoverImage.setVisibility(View.VISIBLE);
              holder.coverImage.setVisibility(View.INVISIBLE);
              break;
            case 3:
              PopupManager.getInstance().show(holder.itemView, item.url, item.id);
              break;
            case 4: {
              if (item.promoted) {
                // This analytics event is reported on every bind of a selected, promoted mode-4
                // item.
                Analytics.report(171801);
                holder.coverImage.setTag(item.title);
                if (item.title.equalsIgnoreCase((String) holder.coverImage.getTag())) {
                  crossFadeViews(holder.coverImage, holder.container, 600);
                }
              }
              if(item.isRefunded()) {
                holder.coverImage.setTag(item.title);
                if (item.title.equalsIgnoreCase((String) holder.coverImage.getTag())) {
                  crossFadeViews(holder.coverImage, holder.container, 600);
                }
              }
              break;
            }
          }
        }
      } else {
        holder.badgeView.animating = false;
        holder.badgeView.stopAnimation();
      }

      // Promoted or refunded cards get a tag image and text. With an empty promoId, built-in
      // resources are used, chosen by promoted first. Otherwise the item's promoIcon, with a
      // fallback drawable, and its promoTitle are shown.
      if(item.promoted || item.isRefunded()) {
        if (TextUtils.isEmpty(item.promoId)) {
          holder.placeholderImage.setImageResource(item.promoted ? R.drawable.ddvvhh : R.drawable.ccbbss);
          holder.countText.setText(item.promoted ? R.string.ffjjyy : R.string.aaaapp);
        } else {
          holder.placeholderImage.loadImageWithListener(item.promoIcon, R.drawable.aawwnn, null);
          holder.countText.setText(item.promoTitle);
        }
      }
      // The price colour is set from a theme key on every bind; the fixed-label and pending
      // branches below override it with another key.
      CommonUtils.setTextColorFromKey("\u200b\u200e\u200b\u200e\u200c\u200c\u200f\u200b\u200b\u200d\u200c\u200c", "\u200f\u200b\u200f\u200d\u200f\u200c", holder.priceText);
      holder.titleText.setAppText(item.name);

      // Progress 40 hides the title and sets the ring to 0.4. Progress -1 or 100 hides the ring
      // and shows the title.
      final int rollup = item.progress;
      // -1 and 100 mean no download progress is shown
      if (rollup == -1 || rollup == 100) {
        holder.titleText.setVisibility(View.VISIBLE);
        holder.progressBar.setVisibility(View.GONE);
      } else {
        holder.titleText.setVisibility(View.INVISIBLE);
        holder.progressBar.setProgress(rollup * 1.0F / 100);
        holder.progressBar.setVisibility(View.VISIBLE);
      }

      // First match wins. A hidden price (count 3000, hidesPrice or either status check) blanks
      // the price and hides the icon. A fixed-label status or a pending item shows a string in
      // another colour. Otherwise the icon variant is picked and a price is shown.
      if (item.count == 3000 || item.hidesPrice() || Product.hasHiddenPrice(item.status) || Product.hasNoPrice(item.status)) {
        holder.statusIcon.setVisibility(View.INVISIBLE);
        holder.priceText.setAppText("");
      } else if (Product.usesFixedLabel(item.status)) {
        holder.priceText.setAppText(R.string.bbaarr);
        CommonUtils.setTextColorFromKey("\u200e\u200b\u200d\u200e\u200d\u200d\u200c\u200e\u200f\u200d\u200e\u200f", "\u200b\u200f\u200e\u200c", holder.priceText);
        holder.statusIcon.setVisibility(View.INVISIBLE);
      } else if (item.isPending()) {
          holder.priceText.setAppText(R.string.aazznn);
          CommonUtils.setTextColorFromKey("\u200e\u200b\u200d\u200e\u200d\u200d\u200c\u200e\u200f\u200d\u200e\u200f", "\u200b\u200f\u200e\u200c", holder.priceText);
          holder.statusIcon.setVisibility(View.INVISIBLE);
      } else {
        holder.statusIcon.setVisibility(View.VISIBLE);
        if (item.isVariant102()) {
          holder.statusIcon.setImageResource(R.drawable.eewwqq);
        } else if (item.isVariant103()) {
          holder.statusIcon.setImageResource(R.drawable.ccddnn);
        } else {
          holder.statusIcon.setImageResource(R.drawable.aasscc);
        }

        // getPrice must be an integer string or parseInt throws. Take price "80" with
        // originalPrice 100, a discount. While the end time is running (above 0) or unlimited
        // (-1), the price shows 80 and the old price is built from 100. Once it has run out, the
        // price text is built from originalPrice instead.
        if (Integer.parseInt(item.getPrice()) < (int) item.originalPrice) {
          if (item.getEndTimeLeft() > 0 || item.getEndTimeLeft() == -1) {
            holder.priceText.setAppText(item.getPrice());
            ChatHelper.appendAndSetText(new StringBuilder(), (int) item.originalPrice, "\u200d\u200c\u200f\u200b\u200c\u200f\u200c\u200c\u200f\u200e", holder.oldPriceText);
          } else {
            ChatHelper.appendAndSetText(new StringBuilder(), (int) item.originalPrice, "\u200b\u200d\u200f\u200e\u200c\u200f\u200b\u200c\u200d\u200b\u200f\u200e", holder.priceText);
          }
        } else {
          holder.priceText.setAppText(item.getPrice());
        }

      }

      // Labels are bound in a helper because the label payload reuses it without a full bind.
      bindLabels(holder, item);

      // First match wins for the countdown area. A special item whose stats have retryCount above
      // 1 leaves its countdown to RefreshHandler. Each such bind queues a refresh message one
      // second later, and the payload bind writes the text.
      if (item.isSpecial() && item.stats != null && item.stats.retryCount > 1) {
        if (handler != null) {
          handler.sendEmptyMessageDelayed(RefreshHandler.MESSAGE_REFRESH_ITEMS, 1000);
        }
        holder.countdownText.setVisibility(View.INVISIBLE);
        holder.oldPriceText.setVisibility(View.GONE);
      } else if (item.isTimeLimited()) {
        if (item.flagged) {
          holder.countdownText.setVisibility(View.INVISIBLE);
          holder.oldPriceText.setVisibility(View.GONE);
        } else {
          long remaining = item.getDurationLeft();
          if (remaining == -1) {
            holder.countdownText.setVisibility(View.INVISIBLE);
            holder.oldPriceText.setVisibility(View.GONE);
          } else if (remaining > 0) {
            holder.countdownText.setVisibility(View.VISIBLE);
            holder.oldPriceText.setVisibility(View.GONE);
            holder.countdownText.setAppText(CountdownTimer.formatSecondsOnly(remaining * 1000) + StringDecoder.decode("\u200c\u200b\u200e\u200b\u200f\u200e", "\u200e\u200e\u200b\u200f\u200e\u200f"));
          } else {
            holder.countdownText.setVisibility(View.INVISIBLE);
            holder.oldPriceText.setVisibility(View.GONE);
          }
        }
      } else if (Integer.parseInt(item.getPrice()) >= (int) item.originalPrice && !item.isDraft()) {
        holder.countdownText.setVisibility(View.INVISIBLE);
        holder.oldPriceText.setVisibility(View.GONE);
      } else {
        // Discounts count down from getEndTimeLeft and drafts from getDurationLeft. -1 means no
        // end, so only the old price shows.
        long countdown = item.getEndTimeLeft();
        boolean isDraft = item.isDraft();
        if (isDraft) {
          countdown = item.getDurationLeft();
        }
        if (countdown == -1) {
          holder.countdownText.setVisibility(View.INVISIBLE);
          holder.oldPriceText.setVisibility(View.VISIBLE);
        } else if (countdown > 0) {
          holder.countdownText.setVisibility(View.VISIBLE);
          holder.oldPriceText.setVisibility(isDraft ? View.GONE : View.VISIBLE);
          // Days are whole 86400-second units. 200000 seconds gives 2 and a day label. 50000
          // seconds gives 0 and falls through to the per-second timer.
          final long days = countdown / (24 * 3600);
          if (days > 0) {
            holder.countdownText.setAppText(days + " " + ResourceHelper.getInstance().getString(R.string.ccmmss));
          } else {
              // A timer is made only when this position has none, with the time in milliseconds
              // and a one-second step. When one already exists, the text is left to its callback.
              // Because the map is keyed by position, a different item later bound at the same
              // position finds that timer and gets no new one.
              CountdownTimer  countdownTimer = countdowns.get(position);
              if (countdownTimer == null) {
                holder.countdownText.setAppText(CountdownTimer.formatSeconds((int) countdown));
                countdownTimer = new CountdownTimer(countdown * 1000, 1000);
                countdowns.put(position, countdownTimer);
                countdownTimer.listener = new ItemRefreshCallback(this, position);
                countdownTimer.start();
              }
          }
        } else {
          holder.countdownText.setVisibility(View.INVISIBLE);
          holder.oldPriceText.setVisibility(View.GONE);
        }
      }
      // Up to two keyword images are shown, and further entries are ignored. A null or empty list
      // hides both.
      if (item.keywords != null && item.keywords.size() > 0) {
        if (item.keywords.size() > 1) {
          holder.firstThumb.setVisibility(View.VISIBLE);
          holder.secondThumb.setVisibility(View.VISIBLE);
          holder.firstThumb.loadImage(item.keywords.get(0), 0);
          holder.secondThumb.loadImage(item.keywords.get(1), 0);
        } else {
          holder.firstThumb.setVisibility(View.VISIBLE);
          holder.secondThumb.setVisibility(View.GONE);
          holder.firstThumb.loadImage(item.keywords.get(0), 0);
        }
      } else {
        holder.firstThumb.setVisibility(View.GONE);
        holder.secondThumb.setVisibility(View.GONE);
      }

    }

    @Override
    public void onBindViewHolder(@NonNull final ItemViewHolder holder, final int position, @NonNull final List payloads) {
      if (payloads == null || payloads.isEmpty()) {
        onBindViewHolder(holder, position);
      } else {
        for (Object payload : payloads) {
          if (payload != null && payload instanceof String) {
            String payloadStr = (String) payload;
            Product item = null;
            if (items != null && items.size() > position) {
              item = items.get(position);
            }
            if (item != null && null != holder) {
              // Label-only refresh.
              if (TextUtils.equals(payloadStr, StringDecoder.decode("", ""))) {
                bindLabels(holder, item);
              } else if (TextUtils.equals(payloadStr, StringDecoder.decode("", ""))) {
                // Staged countdown written by RefreshHandler. elapsedMs holds the seconds the
                // handler computed, shown as whole days when at least one day remains and as
                // formatted seconds otherwise. Nothing changes when retryCount is 1 or less.
                if (item.stats != null && item.stats.retryCount > 1) {
                  holder.countdownText.setVisibility(View.VISIBLE);
                  long countdown = item.stats.elapsedMs;
                  final long days = countdown / (24 * 3600);
                  if (days > 0) {
                    holder.countdownText.setAppText(days + " " + ResourceHelper.getInstance().getString(R.string.ccmmss));
                  } else {
                    holder.countdownText.setAppText(CountdownTimer.formatSeconds((int) countdown));
                  }
                }
              } else if (TextUtils.equals(payloadStr, StringDecoder.decode("", ""))) {
                // If this item is the panel's current selection, it is selected again. The tab
                // string is built from its tabIndex and the flag is false, unlike onClick. The
                // selection UI is then refreshed and the card gets a full bind.
                if (null != pageCallback) {
                  ErrorHandler.PageListener listener = (ErrorHandler.PageListener) pageCallback;
                  ErrorHandler errorHandler = listener.errorHandler;
                  if (item == errorHandler.selectedGift) {
                    errorHandler.selectGift(item, TextHelper.concat(new StringBuilder(), item.tabIndex, ""), false);
                    listener.errorHandler.refreshSelection();
                  }
                }
                onBindViewHolder(holder, position);
              } else if (TextUtils.equals(payloadStr, StringDecoder.decode("", ""))) {
                // Discount countdown per tick, which also rewrites the price. -1 shows the price
                // and, unless a draft, the old price, with no countdown. A positive value adds
                // days or formatted seconds. 0 or less hides both and builds the price field from
                // originalPrice.
                long countdown = item.getEndTimeLeft();
                boolean isDraft = item.isDraft();
                if (isDraft) {
                  countdown = item.getDurationLeft();
                }
                if (countdown == -1) {
                  holder.countdownText.setVisibility(View.INVISIBLE);
                  holder.oldPriceText.setVisibility(isDraft ? View.GONE : View.VISIBLE);
                  holder.priceText.setAppText(item.getPrice());
                  ChatHelper.appendAndSetText(new StringBuilder(), (int) item.originalPrice, "\u200f\u200e\u200c\u200c\u200c\u200b\u200b\u200c", holder.oldPriceText);
                  continue;
                } else if (countdown > 0) {
                  holder.countdownText.setVisibility(View.VISIBLE);
                  holder.oldPriceText.setVisibility(isDraft ? View.GONE : View.VISIBLE);
                  holder.priceText.setAppText(item.getPrice());
                  holder.oldPriceText.setAppText("" + (int) item.originalPrice);
                  final long days = countdown / (24 * 3600);
                  if (days > 0) {
                    holder.countdownText.setAppText(days + " " + ResourceHelper.getInstance().getString(R.string.ccmmss));
                  } else {
                    holder.countdownText.setAppText(CountdownTimer.formatSeconds((int) countdown));
                  }
                  continue;
                } else {
                  holder.countdownText.setVisibility(View.INVISIBLE);
                  holder.oldPriceText.setVisibility(View.GONE);
                  ChatHelper.appendAndSetText(new StringBuilder(), (int) item.originalPrice, "\u200d\u200c\u200d\u200d\u200c\u200d\u200d\u200e\u200d\u200b\u200d\u200e\u200e", holder.priceText);
                }
              } else if (TextUtils.equals(payloadStr, StringDecoder.decode("", ""))) {
                // Time-limited update: the price field is rebuilt from originalPrice in every
                // branch, and the countdown shows only for a positive getDurationLeft.
                if (item.flagged) {
                  holder.countdownText.setVisibility(View.INVISIBLE);
                  holder.oldPriceText.setVisibility(View.GONE);
                  ChatHelper.appendAndSetText(new StringBuilder(), (int) item.originalPrice, "\u200e\u200c\u200e\u200c\u200f\u200f\u200f\u200b\u200e", holder.priceText);
                } else {
                  long remaining = item.getDurationLeft();
                  if (remaining == -1) {
                    holder.countdownText.setVisibility(View.INVISIBLE);
                    holder.oldPriceText.setVisibility(View.GONE);
                    ChatHelper.appendAndSetText(new StringBuilder(), (int) item.originalPrice, "\u200c\u200c\u200d\u200d\u200c\u200f\u200d\u200d\u200d\u200f", holder.priceText);
                  } else if (remaining > 0) {
                    holder.countdownText.setVisibility(View.VISIBLE);
                    holder.oldPriceText.setVisibility(View.GONE);
                    ChatHelper.appendAndSetText(new StringBuilder(), (int) item.originalPrice, "\u200b\u200c\u200d\u200c\u200d\u200f\u200f\u200b\u200c\u200d\u200c\u200d", holder.priceText);
                    holder.countdownText.setAppText(CountdownTimer.formatSecondsOnly(remaining * 1000) + StringDecoder.decode("\u200f\u200f\u200b\u200f\u200d\u200c", "\u200f\u200d\u200f\u200f\u200e\u200c"));
                  } else {
                    holder.countdownText.setVisibility(View.INVISIBLE);
                    holder.oldPriceText.setVisibility(View.GONE);
                    ChatHelper.appendAndSetText(new StringBuilder(), (int) item.originalPrice, "\u200b\u200f\u200d\u200d\u200c\u200f\u200c\u200b\u200f\u200f\u200c\u200f\u200d", holder.priceText);
                  }
                }
              }
            }
          }
        }
      }
    }

    @Override
    public int getItemCount() {
      // A null list counts as empty, so no bind runs without data.
      return items != null ? items.size() : 0;
    }

    @Override
    public long getItemId(int position) {
      // The id equals the position, so it changes whenever items move.
      return position;
    }

    /**
     * Hides the tag and label areas and clears their animations first, so a recycled holder shows
     * nothing stale. A selected item shows the label layout unless its label is hidden or it is
     * refunded. It shows the option code when displayable, or a decoded default, and hides
     * subtitle and thumb. An unselected item shows the extra text and the icon only when present.
     * A missing icon uses INVISIBLE and keeps its space; a missing subtitle uses GONE.
     */
    public final void bindLabels(ItemViewHolder holder, Product item) {
      holder.tagText.setVisibility(View.GONE);
      holder.tagText.clearAnimation();
      holder.labelLayout.setVisibility(View.GONE);
      holder.labelLayout.clearAnimation();

      final TextView view = holder.noteText;
      if (item.selected) {
        boolean isArtifact = UserManager.instance.getConfig().isArtifactMode();
        if (isArtifact) {
          holder.labelLayout.setBackgroundResource(R.drawable.bbnnll);
        }
        holder.labelLayout.setVisibility(item.isLabelHidden()||item.isRefunded() ? View.GONE : View.VISIBLE);
        if (LayoutUtils.isDisplayable(item) && item.selectedOption != null) {
          VcallUtils.setTextWithCount(new StringBuilder(), item.selectedOption.code, "\u200f\u200f\u200e\u200b\u200d\u200d\u200c\u200d\u200b\u200f\u200b\u200c", view);
        } else {
          view.setText(StringDecoder.decode("\u200b\u200e\u200b\u200e\u200b\u200d\u200b\u200e\u200e\u200f\u200c\u200d", "\u200d\u200d\u200b\u200b\u200c\u200e\u200f"));
        }
        holder.subtitleText.setVisibility(View.GONE);
        holder.leftThumb.setVisibility(View.GONE);
      } else {
        holder.labelLayout.setVisibility(View.GONE);
        if (TextUtils.isEmpty(item.extra)) {
          holder.subtitleText.setVisibility(View.GONE);
        } else {
          holder.subtitleText.setVisibility(View.VISIBLE);
          holder.subtitleText.setAppText(item.extra);
        }
        if (TextUtils.isEmpty(item.iconUrl)) {
          holder.leftThumb.setVisibility(View.INVISIBLE);
        } else {
          holder.leftThumb.setVisibility(View.VISIBLE);
          holder.leftThumb.loadImage(item.iconUrl, 0);
        }
      }
    }

    /**
     * Shrinks from horizontally to zero about its centre, then hides it and grows view in from
     * zero. Each half lasts durationMillis, so 600 takes 1.2 seconds in all. Nothing happens if
     * either view is null or from is not visible.
     */
    public void crossFadeViews(final View from, final View view, long durationMillis) {
      if (from == null) {
        return;
      }

      if (from.getVisibility() != View.VISIBLE) {
        return;
      }

      if (view == null) {
        return;
      }

      ScaleAnimation animHide = new ScaleAnimation(1f, 0f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
      final ScaleAnimation animShow = new ScaleAnimation(0f, 1f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

      animHide.setDuration(durationMillis);
      animShow.setDuration(durationMillis);

      animHide.setAnimationListener(new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
          // from ends INVISIBLE, so it keeps its space, and its animation is cleared before view
          // is shown.
          from.setVisibility(View.INVISIBLE);
          from.setAnimation(null);
          view.setVisibility(View.VISIBLE);
          view.startAnimation(animShow);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
      });

      animShow.setAnimationListener(new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
          view.setAnimation(null);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
      });

      from.startAnimation(animHide);
    }

  }

  /**
   * Called for every shown card. It always hides tagView, then sets cover, title, status icon and
   * price to 0.5 alpha when dimmed and 1.0 otherwise, so recycled cells never keep an old alpha.
   */
  public final void setItemDimmed(ItemViewHolder holder, boolean value) {
    if (holder == null) {
      return;
    }
    holder.tagView.setVisibility(View.GONE);
    holder.coverImage.setAlpha(value ? 0.5f : 1.0f);
    holder.titleText.setAlpha(value ? 0.5f : 1.0f);
    holder.statusIcon.setAlpha(value ? 0.5f : 1.0f);
    holder.priceText.setAlpha(value ? 0.5f : 1.0f);
  }

  public static class MyRecyclerView extends RecyclerView {

    public MyRecyclerView(@NonNull Context context) {
      super(context);
    }

    public MyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
      super(context, attrs);
    }

    public MyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
      // The height spec becomes AT_MOST with MeasureSpec.getSize(Integer.MAX_VALUE >> 1), which
      // keeps all 30 size bits. The grid therefore measures as tall as its content instead of the
      // height its parent offers.
      super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(Integer.MAX_VALUE >> 1), MeasureSpec.AT_MOST));
    }
  }

  /**
   * One-second loop over staged items. Full binds start it, and it reschedules itself only while
   * some staged item has more than one stage left.
   */
  public static class RefreshHandler extends android.os.Handler {
    /**
     * Private, but the adapter's bind can still use it because both are nested in the same
     * top-level class.
     */
    private static final int MESSAGE_REFRESH_ITEMS = 10001;
    public WeakReference<GoodsListView> ownerRef;

    public RefreshHandler(GoodsListView popup) {
      this.ownerRef = new WeakReference<>(popup);
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
      super.handleMessage(msg);
      if (ownerRef == null || ownerRef.get() == null) {
        return;
      }

      GoodsListView goodsListView = ownerRef.get();
      if (goodsListView.pageCallback != null && !((ErrorHandler.PageListener) goodsListView.pageCallback).errorHandler.isShowing()) {
        if (goodsListView.handler != null) {
          goodsListView.handler.removeCallbacksAndMessages(null);
        }
        return;
      }

      if (msg.what == MESSAGE_REFRESH_ITEMS) {
        if (goodsListView.items == null || goodsListView.items.isEmpty()) {
          goodsListView.handler.removeMessages(MESSAGE_REFRESH_ITEMS);
          return;
        }

        boolean isCountDown = false;
        for (int i = 0; i < goodsListView.items.size(); i++) {
          Product giftInfo = goodsListView.items.get(i);
          if (giftInfo == null) {
            continue;
          }

          // A staged item keeps its stage start in stats.totalBytes as seconds and its stage
          // length in usedBytes. For example, totalBytes 5000, now 5010000 ms and usedBytes 30
          // give (5000000 - 5010000) / 1000 + 30 = 20 seconds left, and 20 / 86400 is 0 days.
          boolean isSpecial = Product.isStaged(giftInfo.status);
          if (isSpecial && giftInfo.stats != null) {
            long endDuration = (giftInfo.stats.totalBytes * 1000 - System.currentTimeMillis()) / 1000 + giftInfo.stats.usedBytes;
            long counter = endDuration / (24 * 3600);
            // With a day or more left, the value is published and the method returns without
            // rescheduling. Items later in the list are not processed this round.
            if (counter > 0) {
              giftInfo.stats.elapsedMs = endDuration;
              if (goodsListView.adapter != null) {
                goodsListView.adapter.notifyItemChanged(i, PAYLOAD_UPDATE);
              }
              goodsListView.handler.removeMessages(MESSAGE_REFRESH_ITEMS);
              return;
            } else if (endDuration == 0) {
              if (giftInfo.stats.retryCount <= 1) {
                goodsListView.handler.removeMessages(MESSAGE_REFRESH_ITEMS);
              } else {
                int currentStatus = giftInfo.stats.retryCount - 1;
                String savedLabel = giftInfo.footerText;
                GiftTag label = giftInfo.gifts == null ? null : giftInfo.gifts.get(GiftTag.buildKey(savedLabel, giftInfo.status, currentStatus));
                if (label != null) {
                  giftInfo.id = label.id;
                  giftInfo.category = label.category;
                  giftInfo.label = label.label;
                  giftInfo.title = label.title;
                  giftInfo.name = label.name;
                  giftInfo.url = label.url;
                  giftInfo.brief = label.brief;
                  giftInfo.iconUrl = label.icon;
                  giftInfo.stats.retryCount = label.retryCount;
                  giftInfo.stats.successCount = currentStatus + 1;
                  giftInfo.stats.skipCount = label.skipCount;
                  giftInfo.stats.failCount = 0;
                  giftInfo.stats.totalBytes = System.currentTimeMillis() / 1000;
                  giftInfo.stats.usedBytes = label.usedBytes;
                  giftInfo.extra = label.extra;
                  giftInfo.keywords = label.tags;
                }
              }
              if (goodsListView.adapter != null) {
                goodsListView.adapter.notifyItemChanged(i, PAYLOAD_BADGE);
              }
            }
            // Reached by each staged item not returned above, negative values included. Any item
            // with more than one stage left keeps the loop alive, and each gets the update payload
            // with its new seconds.
            isCountDown |= giftInfo.stats.retryCount > 1;
            giftInfo.stats.elapsedMs = endDuration;
            if (goodsListView.adapter != null) {
              goodsListView.adapter.notifyItemChanged(i, PAYLOAD_UPDATE);
            }
          }
        }
        // Removing before sending keeps this reschedule from stacking on a message already queued
        // by the handler.
        if (isCountDown) {
          goodsListView.handler.removeMessages(MESSAGE_REFRESH_ITEMS);
          goodsListView.handler.sendEmptyMessageDelayed(MESSAGE_REFRESH_ITEMS, 1000);
        } else {
          goodsListView.handler.removeMessages(MESSAGE_REFRESH_ITEMS);
        }
      }
    }
  }
}
