/*
 * Reacts to tab selection on the label screen's pager. For a common-label tab it reads a per-tab
 * flag value from the key-value store. When bit 0x10 is clear and the tab has an icon and a
 * description, it shows a confirm dialog whose FlagUpdateCallback sets that bit, so the dialog is
 * not shown again. It then reports the tab's analytics id. The all and new tabs report fixed ids,
 * and the all tab skips one report after an automatic refresh.
 */
package chat.ui2;

import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import app.common.util.StringHelper;
import app.dialog10.DialogHelper;
import app.prefs.MmkvStore;
import app.ui.dialog.SafeDialog;
import app.util2.Analytics;

import com.hl.user.fra.HomeTabBaseFragment;
import com.hl.user.lable.LabelMainFragment;
import com.hl.user.lable.LabelSubAllFragment;
import com.hl.user.lable.LabelSubCommonFragment;
import com.hl.user.lable.LabelSubNewFragment;
import com.valnelor.video.chat.drarelia.UpDrareLiaDataTag;

public class LabelPageChangeListener implements ViewPager.OnPageChangeListener {
    public final LabelMainFragment fragment;

    public LabelPageChangeListener(LabelMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
        // position indexes the adapter's fragment list, so the list order must match the pager
        // pages.
        HomeTabBaseFragment child = fragment.adapter.fragments.get(position);
        if (child instanceof LabelSubCommonFragment) {
            LabelSubCommonFragment lscf = (LabelSubCommonFragment) child;

            MmkvStore mgr = MmkvStore.createDefault();
            // The key combines the tab's sourceType and type, so each tab keeps its own flag
            // value.
            String prefsKey = StringHelper.convert("", "") + lscf.sourceType + StringHelper.convert("", "") + lscf.type;
            int flags = mgr.getInt(prefsKey, 0);

            boolean showed = (flags & 0x10) == 0x10;
            if (!showed) {
                UpDrareLiaDataTag tag = lscf.dataTag;
                if (tag != null) {
                    String icon = tag.tagIcon;
                    String url = tag.tagUrl;
                    String desc = tag.tagDesc;
                    if (!TextUtils.isEmpty(icon) && !TextUtils.isEmpty(desc)) {
                        // The flags read above are passed on so the callback can write them back
                        // with 0x10 added, instead of overwriting the other bits.
                        SafeDialog dm = DialogHelper.showConfirmDialog(lscf.getContext(), icon, url, desc, new FlagUpdateCallback(mgr, prefsKey, flags));
                        if (dm != null && !dm.isShowing()) {
                            dm.show();
                        }
                    }
                }
            }

            Analytics.report(lscf.dataFlag);
        } else if (child instanceof LabelSubAllFragment) {
            LabelMainFragment lmf = fragment;
            // autoRefresh suppresses exactly one report: the first selection after it is set
            // clears it instead of reporting 101.
            if (!lmf.autoRefresh) {
                Analytics.report(101);
            } else {
                lmf.autoRefresh = false;
            }
        } else if (child instanceof LabelSubNewFragment) {
            Analytics.report(102);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {}
}
