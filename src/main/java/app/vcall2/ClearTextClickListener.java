/*
 * Click listener that empties the host fragment's search input whenever the bound view is clicked.
 */
package app.vcall2;

import android.view.View;

import com.valnelor.video.chat.vcall.host.HostVCallApplyFragment;

public class ClearTextClickListener implements View.OnClickListener {
    public final HostVCallApplyFragment fragment;
    public ClearTextClickListener(HostVCallApplyFragment f){this.fragment=f;}
    @Override public void onClick(View v){fragment.searchInput.setText("");}
}
