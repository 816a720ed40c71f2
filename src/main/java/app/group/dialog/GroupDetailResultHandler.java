/*
 * Turns the result code of a group request into a toast on the main thread, using the context of
 * the owner reached through parent.
 */
package app.group.dialog;

import android.widget.Toast;

import com.highlive.live.R;
import com.hl.letter.view.BO.GroupDetailBo;

import app.listener2.Callback;
import app.task5.MainHandler;
import app.util8.ToastCompat;

public class GroupDetailResultHandler implements Callback {
    public final GroupListDialog.ItemListener parent;
    public final GroupDetailBo detailBo;

    public GroupDetailResultHandler(GroupListDialog.ItemListener l, GroupDetailBo bo) {
        this.parent = l;
        this.detailBo = bo;
    }

    @Override
    public void onResult(final int code, Object object) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Code 1 is success: along with the toast, detailBo.hasMore becomes true, and the
                // member list is redrawn only while the owner is alive and has an adapter.
                if (code == 1) {
                    ToastCompat.showResToast(parent.owner.context, R.string.ccjjzz, Toast.LENGTH_SHORT);
                    detailBo.hasMore = true;
                    if (parent.owner.memberAdapter != null && parent.owner.isAlive()) {
                        parent.owner.memberAdapter.notifyDataSetChanged();
                    }
                }
               else if (code == 4) {
                    ToastCompat.showResToast(parent.owner.context, R.string.cckkbb, Toast.LENGTH_SHORT);
                }
                else if(code == 8){
                    ToastCompat.showResToast(parent.owner.context, R.string.nnpp, Toast.LENGTH_SHORT);
                }else if(code==7){
                    ToastCompat.showResToast(parent.owner.context, R.string.nnqq, Toast.LENGTH_SHORT);
                }
                else if(code==11){
                    ToastCompat.showResToast(parent.owner.context, R.string.aaffnn, Toast.LENGTH_SHORT);

                }
                else if (code == 51002) {
                    ToastCompat.showResToast(parent.owner.context, R.string.ffoomm, Toast.LENGTH_SHORT);
                }
                else {
                    // Any code not listed above, such as 0 or -1, gets the generic ccjjww toast.
                    ToastCompat.showResToast(parent.owner.context, R.string.ccjjww, Toast.LENGTH_SHORT);
                }
            }
        });
    }

}
