/*
 * Wraps a BannerView that shows items from one TaskSystemBannerData. Each added BannerData is
 * converted to a banner item tagged with a custom type taken from the position argument. A later
 * item with the same type is ignored. Click and item-show listeners receive this view, and
 * sendEvent reports analytics with a type code.
 */
package app.live.ui2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ad.model.AnalyticsReporter;
import app.banner.BannerView;
import app.zensavan.ZensaVanClickListener;
import app.zensavan.ZensaVanSelectListener;

import com.highlive.live.R;
import com.valnelor.tasksystem.banner.TaskSystemBannerData;
import com.valnelor.tasksystem.banner.TaskSystemBannerItemData;

import bannerdata.BannerData;

import java.util.ArrayList;

public class ZensaVanView extends FrameLayout {

    public Context context;
    public BannerView bannerView;
    public TaskSystemBannerData bannerData = new TaskSystemBannerData();

    public ZensaVanView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZensaVanView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.bbttcc, this);
        bannerView = findViewById(R.id.ggzzpp);
        // Playing is switched on before any data is set. Items added later with addBannerItem are
        // shown after refresh.
        bannerView.setPlaying(true);
        bannerView.setBannerClickListener(new ZensaVanClickListener(this));
        bannerView.setBannerItemShowListener(new ZensaVanSelectListener(this));
    }

    public void addBannerItem(BannerData bean, int position) {
        // The list is created lazily. A new list is empty, so the duplicate check runs only when
        // the list already exists.
        if (bannerData.data == null) {
            bannerData.data = new ArrayList<>();
        } else {
            for (int i = 0; i < bannerData.data.size(); i++) {
                // Allows one item per position and the first one added wins. For example, add(a,
                // 3) followed by add(b, 3) leaves only a.
                if (bannerData.data.get(i).getCustomType() == position) {
                    return;
                }
            }
        }
        final TaskSystemBannerItemData dataItem = TaskSystemBannerItemData.convertToBannerItemData(bean);
        dataItem.setCustomType(position);
        // Keeps the source BannerData on the item so it can be read back from the item.
        dataItem.object = bean;
        bannerData.data.add(dataItem);
        // Sets the whole data object again and refreshes, so each added item triggers a full
        // rebind.
        bannerView.setBannerData(bannerData);
        bannerView.refresh();
    }

    public boolean hasBannerType(int customType) {
        // Returns false before anything has been added, and also when bannerView is null.
        if (bannerData.data == null || bannerView == null) {
            return false;
        }
        for (int i = 0; i < bannerData.data.size(); i++) {
            if (bannerData.data.get(i).getCustomType() == customType) {
                return true;
            }
        }
        return false;
    }

    public static void sendEvent(ZensaVanView zensaVanView, int type) {
        // type is narrowed to a byte, so values outside -128..127 wrap. For example, 200 is sent
        // as -56.
        AnalyticsReporter.reportFullEvent(119, "", "", 0, (byte) 0, (short) 0, "", (byte) 101, 0, (byte) type, false);
    }
}
