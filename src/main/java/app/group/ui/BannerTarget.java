/*
 * Adapts a banner item into a GotoTarget: the page comes straight from the item, the navigation
 * type is derived from the item's type string, and the source is always BANNER.
 */
package app.group.ui;

import android.text.TextUtils;

import com.hl.live.utils.GotoStaticUtil;
import com.valnelor.tasksystem.banner.TaskSystemBannerItemData;

import util.strings.StringDecoder;

public class BannerTarget implements GotoTarget {
    public TaskSystemBannerItemData bannerItem = null;

    public BannerTarget(TaskSystemBannerItemData bannerItem) {
        this.bannerItem = bannerItem;
    }

    @Override
    public int getPage() {
        return this.bannerItem.getPage();
    }

    @Override
    public GotoStaticUtil.TYPE getType() {
        // The type is compared with two decoded constants in order: the first match gives INNER,
        // the second gives OUTER, and any other value gives ERROR. bannerItem must be non-null
        // before getPage or getType is called.
        String type = this.bannerItem.type;
        if (TextUtils.equals(type, StringDecoder.decode("", ""))) {
            return GotoStaticUtil.TYPE.INNER;
        } else if (TextUtils.equals(type, StringDecoder.decode("", ""))) {
            return GotoStaticUtil.TYPE.OUTER;
        } else {
            return GotoStaticUtil.TYPE.ERROR;
        }
    }

    @Override
    public GotoStaticUtil.SOURCE getSource() {
        return GotoStaticUtil.SOURCE.BANNER;
    }
}
