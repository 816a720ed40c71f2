package app.numfmt;

import android.util.Pair;

import androidx.annotation.NonNull;

import app.dialog12.DialogCallback;
import app.lang.KeyCombiner;
import report.ErrorReporter;

import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogImpl;

public class DialogHandlerProxy implements DialogCallback {

    public final int type;
    public final String groupId;

    public DialogHandlerProxy(int type, String groupId) {
        this.type = type;
        this.groupId = groupId;
    }

    /**
     * The lifecycle and queue callbacks are empty; the proxy acts only in canShow and
     * getGroupPriority.
     */
    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public boolean canShow(BaseDialog dialog) {
        boolean result = false;

        String msg = String.format(KeyCombiner.combine("", ""), this.groupId);
        ChatHistoryCache cache = ChatHistoryCache.CacheCallback.INSTANCE;
        ErrorReporter.reportError(cache.tag, 1, msg);

        DialogCallback cb = findHandler(type, this.groupId);
        if (cb != this) {
            cache.handlers.put(type, cb);

            cb.onCreate();

            // The real handler's group and priority are copied onto the dialog before canShow
            // runs. The group is set only on a dialog not yet created, while the priority is
            // always set.
            Pair<String, Integer> pair = cb.getGroupPriority(dialog);
            String groupId = pair.first;
            int priority = pair.second;
            if (dialog instanceof LMDialogImpl) {
                LMDialogImpl lmDialog = (LMDialogImpl) dialog;
                if (!lmDialog.created) {
                    lmDialog.groupId = groupId;
                }
                lmDialog.setPriority(priority);
            }

            result = cb.canShow(dialog);
        }

        // false when findHandler gave back this proxy.
        return result;
    }

    @Override
    public void dismissMatching(@NonNull String groupId, @NonNull String uid, int flags) {

    }

    @Override
    public void addDialog(BaseDialog dialog) {

    }

    @Override
    public void removeDialog(BaseDialog dialog) {

    }

    @Override
    public Pair<String, Integer> getGroupPriority(BaseDialog dialog) {

        String msg = String.format(KeyCombiner.combine("", ""), this.groupId);
        ChatHistoryCache cache = ChatHistoryCache.CacheCallback.INSTANCE;
        ErrorReporter.reportError(cache.tag, 1, msg);

        DialogCallback cb = findHandler(type, this.groupId);
        if (cb != this) {
            cache.handlers.put(type, cb);

            cb.onCreate();
            return cb.getGroupPriority(dialog);
        }
        // With no real handler, the dialog keeps its own group and priority.
        return new Pair<>(dialog.getGroupId(), dialog.getPriority());
    }

    public DialogCallback findHandler(int type, String groupId) {
        DialogCallback result;

        ChatHistoryCache cache = ChatHistoryCache.CacheCallback.INSTANCE;
        DialogCallback cb = cache.getHandler(type, groupId);
        // Any proxy in the cache, this one or another, counts as no handler, so the caller gets
        // this and does not forward. The lookup uses the groupId argument, while the report
        // messages use this proxy's own groupId.
        if (cb instanceof DialogHandlerProxy) {

            String msg = String.format(KeyCombiner.combine("", ""), this.groupId);
            ErrorReporter.reportError(cache.tag, 1, msg);
            result = this;
        } else {
            String msg = String.format(KeyCombiner.combine("", ""), this.groupId);
            ErrorReporter.reportError(cache.tag, 1, msg);
            result = cb;
        }

        return result;
    }
}
