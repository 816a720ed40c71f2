/*
 * Dialog result listener that records in the key-value store that a tab's one-time prompt has been
 * shown.
 */
package chat.ui2;

import app.dialog10.DialogHelper;
import app.prefs.MmkvStore;

public final class FlagUpdateCallback implements DialogHelper.ResultListener {

    public final MmkvStore manager;
    public final String tag;
    public final int flags;

    public FlagUpdateCallback(MmkvStore manager, String tag, int flags) {
        this.manager = manager;
        this.tag = tag;
        this.flags = flags;
    }

    @Override
    public final void onResult(Object object) {
        // 增加已弹过的修饰
        MmkvStore mgr = this.manager;
        String tag = this.tag;
        int flags = this.flags;
        // OR keeps the earlier bits and adds 0x10, the bit LabelPageChangeListener tests; e.g.
        // stored 0x03 becomes 0x13. The result argument is not used.
        mgr.kv.putInt(tag, flags | 0x10);
    }
}
