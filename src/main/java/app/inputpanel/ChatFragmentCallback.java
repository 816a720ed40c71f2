/*
 * Turns a list reply into a picker fragment: the result is posted to the activity's main handler,
 * checked, stored on the activity as selectedItems, and an ItemListFragment built from it is added
 * to the ddwwyy container.
 */
package app.inputpanel;

import androidx.fragment.app.FragmentTransaction;

import app.bonuschest.PickerActivity;

import app.listener2.Callback;

import app.live.room.ItemListFragment;

import app.gift3.ListRequest;

import com.highlive.live.R;

/**
 * 列表回包后初始化 ItemListFragment 并添加到 ddwwyy 容器。
 */
public class ChatFragmentCallback implements Callback {

    public final PickerActivity activity;

    public ChatFragmentCallback(PickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, Object data) {
        // Posting moves the fragment work onto the handler's thread, whatever thread delivered the
        // result.
        activity.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The activity may have gone away between the reply and this run, so no fragment
                // is added then.
                if (activity.isFinishing() || activity.isDestroyed() || activity.destroyed) {
                    return;
                }
                // Only code 1 with a ListResponse payload goes on; anything else is dropped
                // without notice.
                if (code != 1 || data == null || !(data instanceof ListRequest.ListResponse)) {
                    return;
                }
                activity.selectedItems = ((ListRequest.ListResponse) data).items;
                ItemListFragment.ItemListener callback = activity.pickerCallback;
                ItemListFragment fragment = new ItemListFragment();
                fragment.listener = callback;
                fragment.items = activity.selectedItems;
                fragment.columnCount = 4;
                fragment.viewMode = 1;
                activity.picker = fragment;
                FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.ddwwyy, activity.picker);
                // Allowing state loss lets the commit go through even after the activity has saved
                // its state.
                transaction.commitAllowingStateLoss();
            }
        });
    }
}
