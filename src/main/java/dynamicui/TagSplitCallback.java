/*
 * When a result arrives, it posts work to the activity's main handler that dismisses the loading
 * indicator, finishes the activity and posts an UpdateEvent. When the status is 1, it also splits
 * the stored tag string and passes the pieces to the shared ControllerView with the code 50001.
 */
package dynamicui;

import app.chat6.ControllerView;

import app.chat6.StateHolder;

import util.strings.StringDecoder;

import events.UpdateEvent;

import app.listener2.Callback;

import app.publish.SelectListActivity;

import java.util.ArrayList;

/**
 * 结果回调：关闭界面，状态为 1 时拆分标签并展示
 */
public class TagSplitCallback implements Callback {
    public final SelectListActivity activity;
    public final String tags;

    public TagSplitCallback(SelectListActivity activity, String tags) {
        this.activity = activity;
        this.tags = tags;
    }

    @Override
    public void onResult(int status, Object data) {
        // The UI steps run on the main handler's thread, whatever thread delivers the result.
        activity.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                activity.dismissLoading();
                activity.finish();
                events.EventDispatcher.getDefault().post(new UpdateEvent(true));
            }
        });
        // The split and the display run at once on the calling thread, separate from the posted
        // close.
        if (status == 1) {
            String[] items = tags.split(StringDecoder.decode("", ""));
            ArrayList<String> arr = new ArrayList<String>(items.length);
            for (String item : items) {
                arr.add(item);
            }
            ((ControllerView) StateHolder.getInstance().value).showSelection(arr, 50001);
        }
    }
}
