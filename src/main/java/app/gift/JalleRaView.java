/*
 * A FrameLayout holding a single rounded banner image that is laid out to span two gift-grid
 * columns. updateBannerLayout derives a column width from the screen width and the column count,
 * and measures a sample item for the height. It then sets the banner's size and margins, either
 * from default spacing or from the offsets passed to setOffsets. A click follows a chain of casts
 * from the click listener to the goods list's page callback and on to its error handler's
 * bannerHandler. Based on the type of the MessageItem stored through setGiftActivityInfo, it then
 * opens the item's key, builds and opens a URL, or lets the handler try the type first.
 */
package app.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.highlive.live.R;

import app.chat.send.ErrorHandler;
import app.chat.send.GoodsListView;
import app.format.TextHelper;
import app.gift3.LayoutUtils;
import app.net6.AppConfig;
import app.text.TextDecoder;
import app.util8.DisplayUtils;
import app.widget5.SafeImageView;
import util.strings.StringDecoder;
import game.MessageItem;

public class JalleRaView extends FrameLayout {
    public SafeImageView bannerView;
    public int[][] offsets;
    public OnBannerClickListener clickListener;
    public MessageItem giftInfo;

    public JalleRaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JalleRaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.aaggyy, this, true);
        bannerView = (SafeImageView) findViewById(R.id.ccbbtt);
        int dp = DisplayUtils.dpToPx(4.0F);
        // Applies the same 4 dp radius to all four corners.
        bannerView.setCornerRadii(dp, dp, dp, dp);
        LayoutParams layoutParams = (LayoutParams) bannerView.getLayoutParams();
        // These margins match the default branch of updateBannerLayout, so the banner is already
        // placed before any offsets arrive.
        layoutParams.topMargin = LayoutUtils.getSmallSpacing(getContext());
        layoutParams.leftMargin = LayoutUtils.getMediumSpacing(getContext());

        final GenericDraweeHierarchy hierarchy = bannerView.getHierarchy();
        if (hierarchy != null) {
            // The banner starts as CENTER_INSIDE, scaled down only if it is too large;
            // setImageLoaded switches it to FIT_XY.
            hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE);
        }

        bannerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    MessageItem clickItem = giftInfo;
                    // Assumes clickListener is a GoodsListView.BannerListener; any other
                    // implementation throws ClassCastException on click.
                    GoodsListView.PageCallback goodsCallback = ((GoodsListView.BannerListener) clickListener).goodsList.pageCallback;
                    if (goodsCallback != null) {
                        ErrorHandler.PageListener panelCallback = (ErrorHandler.PageListener) goodsCallback;
                        if (clickItem != null) {
                            ErrorHandler.BannerHandler handler = panelCallback.errorHandler.bannerHandler;
                            if (handler != null) {
                                int type = clickItem.type;
                                // Types 7, 9 and 10 open clickItem.key directly, and type 8 builds
                                // a URL. Every other type goes to handleType first and is opened
                                // by key only when handleType returns false.
                                if (type != 7 && type != 9 && type != 10) {
                                    if (type == 8) {
                                        StringBuilder builder = new StringBuilder();
                                        // The URL is the base URL, then two fixed parts, then
                                        // liveId, then pageParam, joined in that order.
                                        builder.append(AppConfig.getBaseUrl() + TextDecoder.a("", ""));
                                        builder.append(StringDecoder.a("", ""));
                                        TextHelper.appendAll(builder, panelCallback.errorHandler.liveId, "", "");
                                        String url = builder.append(panelCallback.errorHandler.pageParam).toString();
                                        panelCallback.errorHandler.bannerHandler.openUrl(url);
                                    } else if (!handler.handleType(type, clickItem.key)) {
                                        panelCallback.errorHandler.bannerHandler.open(clickItem.key);
                                    }
                                } else {
                                    handler.open(clickItem.key);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    public final void updateBannerLayout(boolean refreshLayout) {
        if (bannerView == null) return;

        LayoutParams layoutParams = (LayoutParams) bannerView.getLayoutParams();
        if (layoutParams == null) return;

        Context context = getContext();
        // Landscape uses 9 columns and portrait uses 4.
        int columns = LayoutUtils.isLandscape() ? 9 : 4;
        // Example for portrait with width 1080, medium spacing 30 and spacing 20: (1080 - 60 - 60)
        // / 4 = 240 px per column. Integer division drops any remainder.
        int bw = (DisplayUtils.metrics.widthPixels
                - LayoutUtils.getMediumSpacing(context) * 2
                - LayoutUtils.getSpacing(context) * (columns - 1)) / columns;
        // 测量单个礼物条目以得到横幅高度
        View itemView = LayoutInflater.from(context).inflate(R.layout.jjaa, null);
        // Both specs have size 0 and mode 0, which is UNSPECIFIED, so the item reports its natural
        // height.
        itemView.measure(0, View.MeasureSpec.makeMeasureSpec(0, 0));
        int bh = itemView.getMeasuredHeight();

        // With a null array or fewer than two rows, the banner spans two columns plus one spacing;
        // with the numbers above that is 240 * 2 + 20 = 500 px.
        if (offsets == null || offsets.length <= 1) {
            layoutParams.width = bw * 2 + LayoutUtils.getSpacing(getContext());
            layoutParams.height = bh;
            layoutParams.topMargin = LayoutUtils.getSmallSpacing(getContext());
            layoutParams.leftMargin = LayoutUtils.getMediumSpacing(getContext());
        } else {
            // Only rows 0 and 1 are read: row 0 needs two entries and row 1 needs one.
            // offsets[0][0] becomes the left margin.
            layoutParams.width = bw * 2 + offsets[0][1] + offsets[1][0];
            layoutParams.height = bh;
            layoutParams.leftMargin = offsets[0][0];
            layoutParams.topMargin = LayoutUtils.getSmallSpacing(getContext());
        }

        // With false, the params object is still changed in place, but setLayoutParams is not
        // called to request a new layout.
        if (refreshLayout) {
            bannerView.setLayoutParams(layoutParams);
        }
    }

    /** Before a new banner image loads it shows centred, as at creation; FitImageListener stretches it once it is set. */
    public void setImageLoaded(boolean loaded) {
        GenericDraweeHierarchy hierarchy = bannerView.getHierarchy();
        if (hierarchy != null) {
            hierarchy.setActualImageScaleType(loaded ? ScalingUtils.ScaleType.FIT_XY : ScalingUtils.ScaleType.CENTER_INSIDE);
        }
    }

    public void setGiftActivityInfo(MessageItem info) {
        // The item is read at click time, so a later call changes what the next click opens.
        giftInfo = info;
    }

    /**
     * Lays out again immediately; a null or single-row array falls back to the default spacing.
     */
    public void setOffsets(int[][] offsets) {
        this.offsets = offsets;
        // 触发layout
        updateBannerLayout(true);
    }

    public void setOnBannerClickListener(OnBannerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnBannerClickListener {

    }
}
