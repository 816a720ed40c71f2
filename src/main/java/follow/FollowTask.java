/*
 * Runnable that carries one of two deferred jobs, chosen by the constructor that built it: kind 0
 * reports a follow-list update through FollowDataManager, and kind 1 loads a banner image through
 * BannerView. Both jobs share the untyped fields target, arg1, arg2, arg3 and flag. Their real
 * types depend on kind, and run casts them back, so each field's meaning must match the
 * constructor that set it.
 */
package follow;

import com.hl.user.follow.manager.FollowDataManager;

import app.banner.BannerView;

import bannerdata.BannerItem;

import app.download2.CallbackDispatcher;

import app.widget5.SafeImageView;

import app.model14.ContactListItem;

public final class FollowTask implements Runnable {
    
    @Override
    public final void run() {
        // Any kind other than 0 takes the banner path; the constructors only ever set 0 or 1.
        switch (kind) {
            case 0: {
                FollowDataManager.FollowCallback callback = (FollowDataManager.FollowCallback) target;
                ContactListItem current = (ContactListItem) arg1;
                boolean z = flag;
                ContactListItem first = (ContactListItem) arg2;
                ContactListItem second = (ContactListItem) arg3;
                // A non-null, valid current item moves the manager's state to 2 before the list is
                // built.
                if (current != null && current.valid) {
                    FollowDataManager.updateState(callback.outer, 2);
                }
                // flag picks the list shape: true sends code 1 with first, second and current;
                // false sends code 3 with only second and current, leaving first out.
                if (z) {
                    FollowDataManager.Listener dispatcher = callback.outer.dispatcher;
                    ContactListItem[] contactListItemArr = {first, second, current};
                    ((CallbackDispatcher) dispatcher).buildFollowList(1, contactListItemArr);
                } else {
                    FollowDataManager.Listener dispatcher = callback.outer.dispatcher;
                    ContactListItem[] contactListItemArr = {second, current};
                    ((CallbackDispatcher) dispatcher).buildFollowList(3, contactListItemArr);
                }
                return;
            }
            default: {
                BannerView.BannerAdapter bannerAdapter = (BannerView.BannerAdapter) target;
                // Only the banner item's url is passed on, together with the image view, key and
                // flag.
                BannerView.loadImage(bannerAdapter.outer, (SafeImageView) arg1, (String) arg2, ((BannerItem) arg3).getUrl(), flag);
                return;
            }
        }
    }

    public FollowTask(FollowDataManager.FollowCallback callback, ContactListItem current, boolean flag, ContactListItem first, ContactListItem second) {
        this.kind = 0;
        this.target = callback;
        arg1 = current;
        this.flag = flag;
        arg2 = first;
        arg3 = second;
    }

    public FollowTask(BannerView.BannerAdapter adapter, SafeImageView imageView, String key, BannerItem item, boolean flag) {
        this.kind = 1;
        this.target = adapter;
        arg1 = imageView;
        arg2 = key;
        arg3 = item;
        this.flag = flag;
    }

    public final int kind;
    public final boolean flag;
    public final Object target;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
}
