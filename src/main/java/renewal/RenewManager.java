/*
 * Keeps renewal state per user in PrefsStore and decides whether renewal is still allowed.
 * recordRenew uses canRenew to choose one of three writes, and canRenew checks a 30-day window and
 * a stored renewal count.
 */
package renewal;

import app.AppRuntime;
import app.settings3.PrefsStore;
import app.dispatch.ChatHelper;
import app.home.cache.EmptyPlaceholder;
import app.net3.UserManager;
import app.util6.StringCodec;
import app.vcall.ninebeam.VcallUtils;

import java.util.Calendar;

import s40.g_2;

public class RenewManager {
    public PrefsStore prefs;
    public static RenewManager instance;

    public RenewManager() {
        prefs = PrefsStore.getInstance(AppRuntime.application);
    }

    /**
     * Creates the single instance lazily, checking again under the class lock so two threads
     * cannot both build one.
     */
    public static RenewManager getInstance() {
        if (instance == null) {
            synchronized (RenewManager.class) {
                if (instance == null) {
                    instance = new RenewManager();
                }
            }
        }
        return instance;
    }

    /**
     * When i is 1, stores true under a StringCodec-decoded prefix plus the user id and sets the
     * user flag. Otherwise it sets the flag if renewal is refused, or else stores today's
     * formatted date under a prefixed user-id key.
     */
    public void recordRenew(int i) {
        String uid = UserManager.instance.getUserId();
        if (i == 1) {
            PrefsStore storeA1 = PrefsStore.getInstance(AppRuntime.application);
            storeA1.putBoolean(ChatHelper.newBuilder(
                    storeA1).append(StringCodec.decode("", "")).append(uid).toString(), true);
            PrefsStore.getInstance(AppRuntime.application).setFlagForUser(true,
                    uid);
        } else if (!canRenew()) {
            PrefsStore.getInstance(AppRuntime.application).setFlagForUser(true,
                    uid);
        } else {
            Calendar now = Calendar.getInstance();
            StringBuilder today = new StringBuilder();
            String curDate = VcallUtils.formatDate(
                    now, 0x0001, today, "", 0x0006);
            PrefsStore storeA2 = PrefsStore.getInstance(AppRuntime.application);
            String userId = UserManager.instance.getUserId();
            storeA2.putString(ChatHelper.newBuilder(
                    storeA2).append(StringCodec.decode("", "")).append(userId).toString(),
                    curDate);
        }
        g_2.c().j(new EmptyPlaceholder());
    }

    public final boolean canRenew() {
        long now = System.currentTimeMillis() / 1000;
        // 30 days times 86400 seconds, compared with now in seconds.
        long thirtyDays = 2592000L;
        long uop = 0L;
        try {
            String sid = UserManager.instance.getUser().ip;
            uop = Long.valueOf(sid);
        } catch (Exception e) {
        }
        if (uop + thirtyDays < now) {
            return false;
        }
        int renewCount = prefs.getInt(PrefsStore.KEY_RENEW_COUNT, 0);
        // Counts 0 through 7 pass; 8 or more refuse.
        if (renewCount > 0x0007) {
            return false;
        }
        return true;
    }
}
