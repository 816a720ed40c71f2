/*
 * A dialog listing robots in a grid, built on BaseDialog's hooks. initViews binds the close view,
 * title and grid. loadRobots fetches the list for appKey, marks the robot in use and fills or
 * refreshes the adapter. A tap on a different robot is reported to the listener, and the dialog
 * closes. The same tag names the request and the registry entries removed on detach.
 */
package chat.ui;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sobot.chat.api.model.SobotRobot;

import java.util.List;

import app.boot.KeyResolver;
import adapters.RobotListAdapter;
import chatutil.DialogUtils;
import base.BaseDialog;
import client.SobotClient;
import registry.ListenerRegistry;
import app.download5.ResultCallback;

public class RobotSelectDialog extends BaseDialog implements AdapterView.OnItemClickListener, View.OnClickListener {

    public LinearLayout closeView;
    public GridView gridView;
    public RobotListAdapter adapter;
    /**
     * This tag is both the request tag in loadRobots and the key removed in onDetachedFromWindow.
     */
    public final String tag = RobotSelectDialog.class.getSimpleName();
    /**
     * Flag of the robot already in use. It decides which item starts selected and which taps get
     * reported.
     */
    public String selectedRobotFlag;
    public OnRobotSelectedListener listener;
    public String appKey;

    public interface OnRobotSelectedListener {
        void onRobotSelected(SobotRobot robot);
    }

    public LinearLayout headerView;

    @Override
    public View loadContentView() {
        // The lookup is cached. If it finds nothing, headerView stays null and the next call
        // searches again.
        if (headerView == null) {
            String headerIdName = KeyResolver.resolveKey("", "");
            headerView = findViewById(DialogUtils.getResourceId(this.getContext(), "", headerIdName));
        }
        return headerView;
    }

    @Override
    public String getTitleText() {
        return KeyResolver.resolveKey("", "");
    }

    @Override
    public void loadRobots() {
        // The success callback uses gridView, so initViews must have run before the reply arrives.
        SobotClient.getInstance(this.getContext()).getApi().getRobotList(tag, appKey, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                List<SobotRobot> robots = (List<SobotRobot>) result;
                // Only the first robot whose flag equals selectedRobotFlag is marked. Null flags
                // are skipped, and nothing is marked when no robot matches.
                for (SobotRobot robot : robots) {
                    if (robot.getRobotFlag() != null && robot.getRobotFlag().equals(selectedRobotFlag)) {
                        robot.setSelected(true);
                        break;
                    }
                }
                // The first reply creates and attaches the adapter. Later replies replace its
                // items in place and notify, so the grid keeps the same adapter object.
                if (adapter == null) {
                    adapter = new RobotListAdapter(getContext(), robots);
                    gridView.setAdapter(adapter);
                } else {
                    adapter.items.clear();
                    adapter.items.addAll(robots);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Exception e, String des) {
            }
        });
    }

    public RobotSelectDialog(Activity context, String appKey, String selectedRobotFlag, OnRobotSelectedListener listener) {
        super(context);
        this.appKey = appKey;
        this.selectedRobotFlag = selectedRobotFlag;
        this.listener = listener;
    }

    @Override
    public void initViews() {
        String closeIdName = KeyResolver.resolveKey("", "");
        closeView = findViewById(DialogUtils.getResourceId(this.getContext(), "", closeIdName));
        String titleIdName = KeyResolver.resolveKey("", "");
        TextView title = findViewById(DialogUtils.getResourceId(this.getContext(), "", titleIdName));
        title.setText(DialogUtils.getString(getContext(), KeyResolver.resolveKey("", "")));
        String gridIdName = KeyResolver.resolveKey("", "");
        gridView = findViewById(DialogUtils.getResourceId(this.getContext(), "", gridIdName));
        gridView.setOnItemClickListener(this);
        // Both listeners are this dialog: onClick handles the close view and onItemClick handles
        // the grid.
        closeView.setOnClickListener(this);
    }

    @Override
    public void dismiss() {
        try {
            // The isShowing check and the catch keep repeated or late dismiss calls from throwing.
            if (this.isShowing()) {
                super.dismiss();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View view) {
        if (view == closeView) {
            dismiss();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Entries under this dialog's tag are removed whenever its window detaches.
        ListenerRegistry.getInstance().remove(tag);
        super.onDetachedFromWindow();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listener != null) {
            SobotRobot robot = adapter.items != null ? (SobotRobot) adapter.items.get(position) : null;
            // Tapping the robot already in use, or one with a null flag, only closes the dialog.
            if (robot.getRobotFlag() != null && !robot.getRobotFlag().equals(selectedRobotFlag)) {
                listener.onRobotSelected(adapter.items != null ? (SobotRobot) adapter.items.get(position) : null);
            }
            // The dialog closes only when a listener is set; with no listener, taps do nothing.
            dismiss();
        }
    }
}
