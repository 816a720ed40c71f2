package app.follow2;

import androidx.core.app.ActivityCompat;

import app.bridge2.PermissionUtils;
import app.comment.request.SimpleStatusRequest;
import app.dialog10.DialogHelper;
import app.follow.dynamic.DynamicDetailActivity2;
import app.follow3.DeleteCallback;
import app.lifecycle2.DialogRegistry;
import app.media.thumb.FeedbackDialog;
import app.stats.FeedReporter;

import com.hl.common.http.HttpManager;
import com.hl.follow.bean.DynamicBean;
import com.hl.follow.bean.UserInfo;
import com.hl.follow.impl.livedata.DynamicViewModel;

/**
 * Acts on the activity that opened a three-option dialog for one dynamic item and its author.
 */
public class FollowActionCallbackWithUser implements DialogHelper.ThreeChoiceListener {

    public final DynamicDetailActivity2 activity;
    public final DynamicBean bean;
    public final UserInfo user;


    public FollowActionCallbackWithUser(DynamicDetailActivity2 activity,DynamicBean bean,UserInfo user){
        this.activity=activity;
        this.bean=bean;
        this.user=user;
    }

    @Override
    public void onFirstChoice() {
        // report is cleared here and in cancel, not by the third choice.
        activity.report = false;
        // Logs the first choice for this item with code 8 and the activity's source before the
        // request goes out.
        FeedReporter.reportFeed(bean, 8, activity.mSource, 1);
        // Loading stays up while the status request runs; DeleteCallback gets the activity, a
        // DynamicClickCallback, the item and the view model to handle the response.
        activity.showLoading();

        DynamicViewModel viewModel = activity.mLiveDataVM;
        HttpManager.getInstance().send(new SimpleStatusRequest(bean.getFeed_id(),new DeleteCallback(activity, new DynamicClickCallback(activity),bean,viewModel)));
    }

    @Override
    public void onSecondChoice() {
        // Opens a feedback dialog keyed by the author's uid, passing an empty second argument.
        DialogRegistry.show(activity.getSupportFragmentManager(),user.getUid(),"", new FeedbackDialog.FeedbackListener() {
            @Override
            public void onSubmitted() {
                // An index of -1 means none is held, so nothing is cancelled then.
                if (activity.initialIndex != -1) {
                    DialogRegistry.Holder.instance.cancel(activity.initialIndex);
                }
                // The activity closes after any submit, whether or not an index was cancelled.
                activity.finish();
            }
        });

    }

    @Override
    public void onThirdChoice() {
        // The result for request code 2 arrives in the activity's permission callback, not in this
        // listener.
        ActivityCompat.requestPermissions(activity,PermissionUtils.PERMISSIONS_STORAGE,2);
    }

    @Override
    public void cancel() {
        // Dismissing the dialog clears the same flag as the first choice.
        activity.report = false;
    }
}
