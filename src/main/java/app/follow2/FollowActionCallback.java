/*
 * Handles the three choices of a dialog on the dynamic detail screen, all acting on that screen's
 * current dynamicBean. The first choice reports the feed, shows loading and sends a status request
 * for the feed id, with a DeleteCallback receiving the result. The second opens a feedback dialog
 * for the author's uid. Once that dialog is submitted, it notifies every registered lifecycle
 * listener and closes the screen. The third asks for storage permissions. The first choice and
 * cancel both clear pendingPermission; the third leaves it unchanged.
 */
package app.follow2;

import androidx.core.app.ActivityCompat;

import app.bridge2.PermissionUtils;
import app.comment.request.SimpleStatusRequest;
import app.dialog10.DialogHelper;
import app.follow.dynamic.DynamicDetailActivity;
import app.follow3.DeleteCallback;
import app.lifecycle2.DialogRegistry;
import app.lifecycle2.LifecycleListener;
import app.lifecycle2.ListenerRegistry;
import app.media.thumb.FeedbackDialog;
import app.stats.FeedReporter;

import com.hl.common.http.HttpManager;
import com.hl.follow.impl.livedata.DynamicViewModel;

public class FollowActionCallback implements DialogHelper.ThreeChoiceListener {

    public final DynamicDetailActivity activity;

    public FollowActionCallback(DynamicDetailActivity activity){
        this.activity=activity;
    }

    @Override
    public void onFirstChoice() {
        activity.pendingPermission = false;
        FeedReporter.reportFeed(activity.dynamicBean, 8, activity.fromPosition, 1);
        activity.showLoading();
        DynamicViewModel viewModel = activity.viewModel;

        // The DeleteCallback gets the screen, a VolumeIconCallback, the bean and the view model
        // read just above.
        HttpManager.getInstance().send(new SimpleStatusRequest(activity.dynamicBean.getFeed_id(),new DeleteCallback(activity, new VolumeIconCallback(activity),activity.dynamicBean,viewModel)));

    }

    @Override
    public void onSecondChoice() {
        DialogRegistry.show(activity.getSupportFragmentManager(),activity.dynamicBean.getUser().getUid(),"", new FeedbackDialog.FeedbackListener() {
            @Override
            public void onSubmitted() {
                // A requestId of -1 means there is no dialog registry entry to cancel.
                if (activity.requestId != -1) {
                    DialogRegistry.Holder.instance.cancel(activity.requestId);
                }
                // notify every registered listener about the author's uid
                String uid = activity.dynamicBean.getUser().getUid();
                for (LifecycleListener listener : ListenerRegistry.Holder.instance.listeners) {
                    listener.onDialogDismissed(uid);
                }
                activity.finish();
            }
        });


    }

    @Override
    public void onThirdChoice() {
        // The platform's permission result callback on this activity receives request code 2 for
        // this request.
        ActivityCompat.requestPermissions(activity,PermissionUtils.PERMISSIONS_STORAGE,2);
    }

    @Override
    public void cancel() {
        activity.pendingPermission = false;
    }
}
