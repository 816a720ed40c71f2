/*
 * Handles a tap on an invite list grid item. The item's name is taken as an image URL and its
 * userId as an index. If the page loader has both a view and a target, the view's load starts, the
 * target activity shows loading, and the image is downloaded into a CoverImageCallback.
 */
package app.live.callback;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.hl.live.utils.CommonsSDK;

import app.audio2.CoverImageCallback;
import app.audio2.ListLoader;
import app.live.ui3.InviteListFragment;
import app.net6.ErrorReporter;
import live.room.VideoEditActivity;

public class GridItemClickListener implements AdapterView.OnItemClickListener {
    public final InviteListFragment host;
    public GridItemClickListener(InviteListFragment f){this.host=f;}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ListLoader loader=host.pageLoader;
        if(loader!=null){
            // The position indexes the adapter's items directly, so it must be within that list.
            String url=host.listAdapter.items.get(position).name;
            int index=host.listAdapter.items.get(position).userId;
            // An empty URL ends the click without any loading shown.
            if(!TextUtils.isEmpty(url)){
                ListLoader.LoadView lv=loader.view;
                if(lv!=null){
                    ((InviteListFragment)lv).onLoadData();
                    ListLoader.ItemTarget t=loader.target;
                    if(t!=null){
                        // The target must be a VideoEditActivity, or this cast throws.
                        VideoEditActivity ve=(VideoEditActivity)t;
                        ve.showLoading();
                        // The callback is given the loader, URL and index for use when the
                        // download completes.
                        CoverImageCallback h=new CoverImageCallback(loader,url,index);
                        String cb=ErrorReporter.osVersion;
                        CommonsSDK.downloadImage(url,h);
                    }
                }
            }
        }
    }
}
