package com.hl.live.boost.uplive;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.selvitec.callbacks.DialogActionClickListener;
import app.selvitec.callbacks.DialogRefreshListener;
import app.selvitec.callbacks.H5ClickListener;
import app.selvitec.callbacks.InputLengthLimiter;
import app.selvitec.callbacks.NoticeClickListener;
import app.selvitec.callbacks.ViewCenterAnimator;
import app.ui.anim.CommonHelper;
import app.ui.anim.FlyAnimState;
import app.util8.DisplayUtils;
import app.widget5.SafeImageView;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogImpl;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;
import com.lorbenix.lmdialogcomponent.LMDialogWindow;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The live room's boost dialog: the boost posts of the room (the user's own first), paged by a BoostPager and pulled to
 * refresh, two tabs (the list; the input for one's own post), the notice and help entries, and the icon that flies to
 * its target. A touch outside the focused input hides the keyboard (OutsideTouchListener, handed to the dialog window).
 */
public class UpLiveSelviTecDialog extends LMDialogProxy implements BoostHost {

    /** COMPACT: the dialog only as high as its content (no posts); FULL: the list at its full height. */
    public enum ShowMode {
        COMPACT,
        FULL
    }

    public enum ClickType {
        NOTICE,
        HELP
    }

    /** Told by the dialog window of each touch (LMDialogImpl.dispatchTouchEvent). */
    public static final class OutsideTouchListener implements LMDialogWindow.KeyCallback {
        public final UpLiveSelviTecDialog this$0;

        public OutsideTouchListener(UpLiveSelviTecDialog dialog) {
            this.this$0 = dialog;
        }
    }

    public String roomId;
    public BoostManager manager;
    public final BoostPager pager = new BoostPager(this, BoostManager.logTag);
    public final SelviTecMessageAdapter messageAdapter;
    public final Map<String, String> reportParams = new HashMap<>();
    public final FlyAnimState flyAnim = new FlyAnimState();
    public ShowMode showMode = ShowMode.COMPACT;
    public boolean hasMore = true;

    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public EditText inputEdit;
    public View inputPanel;
    public View firstTab;
    public View secondTab;
    public View badgeView;
    public TextView countView;
    public SafeImageView iconView;
    public View flyTargetView;
    public View flyView;

    public UpLiveSelviTecDialog(Context context) {
        super(context);
        this.messageAdapter = new SelviTecMessageAdapter(this, null);
    }

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.setContentView(R.layout.dialog_uplive_selvitec, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        builder.gravity = Gravity.BOTTOM;
        BaseDialog dialog = builder.create();
        if (dialog instanceof LMDialogImpl) {
            ((LMDialogImpl) dialog).keyCallback = new OutsideTouchListener(this);
        }
        return dialog;
    }

    @Override
    public void initView() {
        messageAdapter.boostManager = manager;
        refreshLayout = findViewById(R.id.selvitec_refresh);
        recyclerView = findViewById(R.id.selvitec_list);
        inputEdit = findViewById(R.id.selvitec_input);
        inputPanel = findViewById(R.id.selvitec_input_panel);
        firstTab = findViewById(R.id.selvitec_tab_list);
        secondTab = findViewById(R.id.selvitec_tab_post);
        badgeView = findViewById(R.id.selvitec_badge);
        countView = findViewById(R.id.selvitec_count);
        iconView = findViewById(R.id.selvitec_icon);
        flyTargetView = findViewById(R.id.selvitec_fly_target);
        flyView = findViewById(R.id.selvitec_fly);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(messageAdapter);
            recyclerView.addOnScrollListener(new BoostScrollListener(this));
        }
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(new DialogRefreshListener(this));
        }
        if (inputEdit != null) {
            inputEdit.addTextChangedListener(new InputLengthLimiter(this));
        }
        setClick(R.id.selvitec_close, new DialogActionClickListener(this, 0));
        setClick(R.id.selvitec_tab_post, new DialogActionClickListener(this, 1));
        setClick(R.id.selvitec_notice, new NoticeClickListener(this, 0));
        setClick(R.id.selvitec_tab_list, new NoticeClickListener(this, 1));
        setClick(R.id.selvitec_help, new H5ClickListener(this, 0));
        switchTab(firstTab, false);
        refreshLayout(true, false);
    }

    private void setClick(int id, View.OnClickListener listener) {
        View view = findViewById(id);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    @Override
    public void onShown() {
        pager.loadPage(1, false, true);
        if (iconView != null && flyTargetView != null) {
            iconView.post(new ViewCenterAnimator(this, new int[2], new int[2]));
        }
    }

    @Override
    public void onDestroy() {
        destroyed = true;
    }

    /** The pager's answer: the rows of all pages loaded so far (ok), or nothing new (failed). */
    public void onMessagesLoaded(boolean ok, List<SelviTecMessageAdapter.Item> items, boolean hasNewItems, boolean append, boolean reset) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        if (!ok) {
            return;
        }
        hasMore = hasNewItems;
        messageAdapter.setItems(items);
        refreshLayout(messageAdapter.messages.isEmpty(), false);
    }

    /** Lays the dialog out for its content: compact while there is no post, else the list at its full height. */
    public void refreshLayout(boolean compact, boolean scrollToTop) {
        showMode = compact ? ShowMode.COMPACT : ShowMode.FULL;
        LMDialogWindow window = getDialogWindow();
        if (window != null) {
            window.setSize(ViewGroup.LayoutParams.MATCH_PARENT,
                    compact ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (DisplayUtils.getScreenHeight() * 0.6));
        }
        if (scrollToTop && recyclerView != null && messageAdapter.getItemCount() > 0) {
            recyclerView.scrollToPosition(0);
        }
    }

    /** Shows the list (firstTab) or the input for one's own post (secondTab, showInput). */
    public void switchTab(View tab, boolean showInput) {
        if (firstTab != null) {
            firstTab.setSelected(tab == firstTab);
        }
        if (secondTab != null) {
            secondTab.setSelected(tab == secondTab);
        }
        if (refreshLayout != null) {
            refreshLayout.setVisibility(showInput ? View.GONE : View.VISIBLE);
        }
        if (inputPanel != null) {
            inputPanel.setVisibility(showInput ? View.VISIBLE : View.GONE);
        }
        if (showInput && inputEdit != null) {
            inputEdit.requestFocus();
        } else if (inputEdit != null) {
            onTouchOutside(inputEdit);
        }
    }

    /** The red dot on the post tab: shown while the user has not joined and has been guided or has posts waiting. */
    public void updateBadge(boolean visible, int count) {
        if (badgeView != null) {
            badgeView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** The boost counts of the room (shown / of). */
    public void updateCounts(int shown, int total) {
        if (countView != null) {
            countView.setText(shown + "/" + total);
        }
    }

    public void reportClick(Map<String, String> params, ClickType type) {
        CommonHelper.logInfo(BoostManager.logTag, type + " " + params + " " + roomId);
    }

    /** A touch landed outside the focused input: hide the keyboard. */
    public void onTouchOutside(View focusView) {
        if (focusView == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }
        focusView.clearFocus();
    }

    public void showToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public void closeDialog() {
        dismiss();
    }
}
