/*
 * Receives the result of a follow or unfollow request started by FollowListAdapter and moves all
 * UI work onto the adapter's handler. Success posts ToggleFollowTask. Failure posts
 * DismissProgressTask, writes the returned item's followed flag back into the matching FeedEntry,
 * then posts NotifyDataTask to redraw.
 */
package app.user.list;

import android.text.TextUtils;

import app.dialog10.ResultCallback;
import app.net3.FeedEntry;
import app.net3.HashBucket;

import java.util.List;

public class FollowCallback implements ResultCallback {
    public final FollowListAdapter adapter;
    public final FollowItem item;


    public FollowCallback(FollowListAdapter followListAdapter, FollowItem followItem) {
        this.adapter = followListAdapter;
        this.item = followItem;
    }

    @Override
    public void onSuccess(Object object, boolean dummy) {

        adapter.handler.post(new ToggleFollowTask(this));

    }

    @Override
    public void onFailure(Object object, boolean dummy) {

        adapter.handler.post(new DismissProgressTask(this));

        if((object!=null)){

            if(object instanceof FollowItem){
                FollowItem target = (FollowItem)object;
                // FollowItem.equals compares only userId, so a different instance for the same
                // user also passes this check.
                if(target.equals(item)){
                    List<FeedEntry> list = adapter.items;
                    if(list!=null){
                        for(FeedEntry entity : list){
                            if(entity!=null){
                                HashBucket info = entity.info;
                                // Only the first entry whose info key equals the user id is
                                // updated before the loop breaks; state 1 means followed and 0 not
                                // followed, which is how getView reads it.
                                if(info!=null && TextUtils.equals(info.key,target.userId)){
                                    boolean followed = target.followed;
                                    if(followed){
                                        entity.state = 1;
                                    }else {
                                        entity.state = 0;
                                    }
                                    break;
                                }
                            }
                        }
                    }
                    adapter.handler.post(new NotifyDataTask(this));
                }
            }
        }
    }
}
