/*
 * Fills a HostVCallInvitePanel from the inflated dialog content: each view is found by id and
 * stored on the panel, and listeners and adapters are attached. The panel itself acts as click
 * listener for the toggle and apply buttons, and as text watcher and editor-action listener for
 * the search field. Helper listener classes handle the search bar, the show-panel text and the
 * clear button. The panel's view fields stay unset until this runs, so panel code that uses them
 * depends on the dialog having bound its view.
 */
package app.vcall2;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.pulltorefresh.PullRefreshLayout;
import app.pulltorefresh.PullToRefresh;
import app.vcall.ui.ApplyUserAdapter;
import app.widget5.LoadingImageView;
import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.vcall.host.HostVCallApplyCallback;
import com.valnelor.video.chat.vcall.host.HostVCallInvitePanel;
import com.valnelor.video.chat.vcall.host.VCallUserAdapter;

public class HostViewBinder implements BaseDialog.ViewBinder
{
    public final HostVCallInvitePanel host;

    public HostViewBinder(HostVCallInvitePanel host)
    {
        this.host = host;
    }

    @Override
    public void bindView(BaseDialog dialog, View contentView)
    {
        onBindView(dialog, contentView);
    }

    public void onBindView(BaseDialog dialog, View contentView)
    {
        host.hintContainer = contentView.findViewById(R.id.jjppzz);
        host.toggleButton = (LoadingImageView)contentView.findViewById(R.id.jjppuu);
        host.toggleButton.setOnClickListener(host);
        // The toggle image is picked from micEnabled only once, here at bind time.
        host.toggleButton.setImageResource(host.micEnabled? R.drawable.ddyyoo : R.drawable.aaqqgg);
        host.userListView = (ListView)contentView.findViewById(R.id.jjppvv);
        host.emptyHintView = (LMTextView)contentView.findViewById(R.id.jjppxx);
        host.applyCountText = (LMTextView)contentView.findViewById(R.id.ffxxww);
        host.hintText = (LMTextView)contentView.findViewById(R.id.tv_loading);
        host.dataRefresher = (PullRefreshLayout)contentView.findViewById(R.id.ffxxll);
        // The refresher is put in PULL_FROM_END mode before its refresh listener is attached.
        host.dataRefresher.setMode(PullToRefresh.Mode.PULL_FROM_END);
        host.dataRefresher.setOnRefreshListener(new HostRefreshListener(host));
        // The apply list is the refresher's inner refreshable view, so it can only be fetched
        // after dataRefresher has been found.
        host.applyListView = (ListView)host.dataRefresher.getRefreshableView();
        host.applyAdapter = new ApplyUserAdapter(host.hostActivity, true);
        host.applyListView.setAdapter(host.applyAdapter);
        // Row actions in the apply list go to a HostVCallApplyCallback that is bound to this
        // panel.
        host.applyAdapter.listener = new HostVCallApplyCallback(host);
        host.startView = contentView.findViewById(R.id.ggppvv);
        host.endView = contentView.findViewById(R.id.ggppww);
        host.searchBarLayout = (LinearLayout)contentView.findViewById(R.id.jjppyy);
        host.bottomLayout = (LinearLayout)contentView.findViewById(R.id.jjqqqq);
        // showPanelText is kept as a local, since only its click listener is set below.
        TextView showPanelText = (LMTextView)contentView.findViewById(R.id.jjpppp);
        host.searchInput = (EditText)contentView.findViewById(R.id.jjqqpp);
        //监听输入变换
        host.searchInput.addTextChangedListener(host);
        //输入法动作事件
        host.searchInput.setOnEditorActionListener(host);

        // A second list is set up here: userListView uses VCallUserAdapter, separate from the
        // apply list inside the refresher.
        host.adapter = new VCallUserAdapter(host.hostActivity, host);
        host.userListView.setAdapter(host.adapter);
        host.contentContainer = contentView.findViewById(R.id.ffttrr);
        host.applyButton = (LoadingImageView)contentView.findViewById(R.id.ffttqq);
        host.applyButton.setOnClickListener(host);
        host.emptyListView = contentView.findViewById(R.id.ffttoo);
        host.applyStatusText = (LMTextView)contentView.findViewById(R.id.ffttpp);
        //搜索条的点击事件
        host.searchBarLayout.setOnClickListener(new EditInputClickListener(host));
        //点击搜索文本
        showPanelText.setOnClickListener(new ShowPanelClickListener(host));
        //清空输入按钮
        LoadingImageView closePanelButton = (LoadingImageView)contentView.findViewById(R.id.jjqqoo);
        // The clear button only empties the search text; it does not leave search mode.
        closePanelButton.setOnClickListener(new ClearTextClickListener2(host));
    }
}
