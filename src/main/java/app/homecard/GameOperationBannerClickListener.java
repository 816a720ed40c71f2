/*
 * Handles a tap on a game operation banner. When the context is an Activity, it hands the app's
 * lifecycle tracker an OperationGotoTarget for the operation along with its banner data. Then, if
 * the banner has an image, it collects the image, the current user id, the number 2 and the banner
 * order into a ContentValues. Each string value is turned from null into empty and passed through
 * a string replacement when non-empty.
 */
package app.homecard;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.net3.UserManager;

import app.util2.ActivityLifecycleTracker2;

import com.hl.homepage.view.card.GameOperationCard;
import com.valnelor.tasksystem.banner.TaskSystemBannerItemData;
import com.valnelor.tasksystem.operation.GameOperationBo;

import app.group.ui.OperationGotoTarget;

import app.AppRuntime;

import app.common.util.StringHelper;

import app.text.TextCodec;

public class GameOperationBannerClickListener implements View.OnClickListener {

    public final Context context;

    public final GameOperationBo operation;

    @Override
    public void onClick(View view) {
        // A non-Activity context skips the dispatch but still runs the steps below.
        if (this.context instanceof Activity) {
            AppRuntime.ActivityLifecycleTracker tracker = AppRuntime.tracker;
            Activity activity = (Activity) this.context;
            OperationGotoTarget operationGotoTarget = new OperationGotoTarget(this.operation);
            // When the operation is null, a new empty TaskSystemBannerItemData is passed in place
            // of its banner data.
            GameOperationBo gameOperationBo = this.operation;
            ((ActivityLifecycleTracker2) tracker).dispatchCallback(activity, operationGotoTarget, gameOperationBo != null ? gameOperationBo.taskSystemBannerItemData : new TaskSystemBannerItemData());
        }
        TaskSystemBannerItemData taskSystemBannerItemData = this.operation.taskSystemBannerItemData;
        // Stops here when there is no banner data, or when its img is null or empty.
        if (taskSystemBannerItemData == null || TextUtils.isEmpty(taskSystemBannerItemData.img)) {
            return;
        }
        StringHelper.convert("", "");
        ContentValues contentValues = new ContentValues();
        String imgKey = StringHelper.convert("", "");
        String img = this.operation.taskSystemBannerItemData.img;
        String order = "";
        // Null fields become empty strings, and TextUtils.isEmpty then skips the replace call for
        // them; userId and order follow the same rule.
        if (img == null) {
            img = "";
        }
        contentValues.put(imgKey, !TextUtils.isEmpty(img) ? img.replace(TextCodec.decode("", ""), TextCodec.decode("", "")) : img);
        String userKey = StringHelper.convert("", "");
        String userId = UserManager.instance.getUserId();
        if (userId == null) {
            userId = "";
        }
        contentValues.put(userKey, !TextUtils.isEmpty(userId) ? userId.replace(TextCodec.decode("", ""), TextCodec.decode("", "")) : userId);
        contentValues.put(StringHelper.convert("", ""), Integer.valueOf(2));
        String orderKey = StringHelper.convert("", "");
        String bannerOrder = this.operation.taskSystemBannerItemData.order;
        if (bannerOrder != null) {
            order = bannerOrder;
        }
        contentValues.put(orderKey, !TextUtils.isEmpty(order) ? order.replace(TextCodec.decode("", ""), TextCodec.decode("", "")) : order);
    }

    /**
     * The card argument is not stored, and only the context and operation are kept.
     */
    public GameOperationBannerClickListener(GameOperationCard gameOperationCard, Context context, GameOperationBo gameOperationBo) {
        this.context = context;
        this.operation = gameOperationBo;
    }
}
