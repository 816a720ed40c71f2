/*
 * Presents a two-tab dialog whose pages are FollowSearchFragment instances, one for FOLLOWING and
 * one for FOLLOWERS, and submits the chosen FeedEntry items in one purchase request. createDialog
 * sizes the window to 70% of the screen height with no dimming, and hides the soft keyboard on
 * both dismiss and cancel. onRestoreState builds the tab titles, fragments, pager adapter and
 * indicator, and registers the dialog as each fragment's listener. onClick reads selectedItems,
 * submitted and dataModel, reports a position event, then joins the selected keys and passes them
 * with dataModel to PurchaseHelper. The result arrives through a SheetStateListener holding this
 * dialog.
 */
package app.cardfeed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import api.request2.PurchaseHelper;
import app.bridge2.FollowConstants;
import app.common.callback.DialogCallback;
import app.common.callback.PlayerActionCallback;
import app.common.callback.ReportEventUtils;
import app.common.util.StringHelper;
import app.assets.ResourceHelper;
import app.follow.FollowSearchFragment;
import app.follow.entity.ItemDetail;
import app.follow.listener.DismissOnClickListener;
import app.follow.listener.SheetPageChangeListener;
import app.follow.listener.SheetStateListener;
import app.net3.FeedEntry;
import indicator.TabIndicator;
import app.util2.ArraySet;
import app.util8.DisplayUtils;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;

import java.util.ArrayList;
import java.util.List;

public class FollowDialog extends LMDialogFragmentProxy implements DialogCallback, View.OnClickListener {

    public TextView countText;
    public TextView submitButton;
    public TabIndicator tabIndicator;
    public ViewPager viewPager;
    public ItemDetail dataModel;
    public FollowSearchFragment currentFragment;
    /**
     * Entries read on submit. A purchase is only sent when this set is non-null and its count is
     * non-zero.
     */
    public ArraySet<FeedEntry> selectedItems = new ArraySet<>();
    /**
     * Once true, later submit taps still report the event but send no purchase.
     */
    public boolean submitted;
    /**
     * Selects the second argument to reportPosition: 1 gives 2, and any other value gives 4.
     */
    public int mode;
    public PlayerActionCallback listener;


    public FollowDialog(ItemDetail dataModel, int mode, PlayerActionCallback listener) {
        this.dataModel = dataModel;
        this.listener = listener;
        this.mode = mode;
    }

    @Override
    public BaseDialog createDialog(Context context) {
        // For example, a screen height of 2000 gives a dialog height of 1400. The int cast drops
        // any fraction, so 1999 gives 1399.
        int displayHeight = (int) (DisplayUtils.getScreenHeight() * 0.7);

        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.setLayout(R.layout.bbkkuu, ViewGroup.LayoutParams.MATCH_PARENT, displayHeight);
        BaseDialog.DialogParams params = new BaseDialog.DialogParams(builder, 2);
        params.dimAmount = 0f;
        params.tag = StringHelper.convert("", "");
        // Dismiss and cancel both hide the keyboard from the focused view, so the soft keyboard
        // does not stay open once the dialog goes away.
        params.dismissListener = new BaseDialog.DismissListener() {
            @Override
            public void onDismiss(BaseDialog dialog) {
                hideKeyboard(FollowDialog.this, getFocusedView());
            }
        };
        params.cancelCallback = new BaseDialog.DismissCallback() {
            @Override
            public void onCancel(BaseDialog dialog) {
                hideKeyboard(FollowDialog.this, getFocusedView());
            }
        };

        return params.build();
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        tabIndicator = (TabIndicator) findViewById4(R.id.hhooaa);
        viewPager = (ViewPager) findViewById4(R.id.jjxxvv);
        countText = (TextView) findViewById4(R.id.iiggqq);
        submitButton = (TextView) findViewById4(R.id.iiwwmm);
        submitButton.setOnClickListener(this);
        // Submit starts disabled, with its label formatted for a count of 0.
        submitButton.setEnabled(false);
        submitButton.setText(ResourceHelper.getInstance().getFormattedString(R.string.eenntt, 0));
        // The view with this id closes the dialog through DismissOnClickListener.
        findViewById4(R.id.ddjjff).setOnClickListener(new DismissOnClickListener(this));

        // Titles and fragments are added in the same order, so index 0 pairs the first title with
        // FOLLOWING and index 1 pairs the second title with FOLLOWERS. The adapter matches them by
        // index.
        List<String> titles = new ArrayList<>();
        titles.add(ResourceHelper.getInstance().getString(R.string.eeyyvv));
        titles.add(ResourceHelper.getInstance().getString(R.string.eeyyuu));

        List<FollowSearchFragment> fragments = new ArrayList<>();
        FollowSearchFragment followingFragment = new FollowSearchFragment();
        Bundle followingArgs = new Bundle();
        followingArgs.putSerializable(FollowSearchFragment.argumentKey, FollowConstants.FollowType.FOLLOWING);
        followingFragment.setArguments(followingArgs);
        FollowSearchFragment followersFragment = new FollowSearchFragment();
        Bundle followersArgs = new Bundle();
        followersArgs.putSerializable(FollowSearchFragment.argumentKey, FollowConstants.FollowType.FOLLOWERS);
        followersFragment.setArguments(followersArgs);
        // Both fragments report back to this dialog through the DialogCallback interface it
        // implements.
        followingFragment.listener = this;
        followersFragment.listener = this;
        fragments.add(followingFragment);
        fragments.add(followersFragment);

        // The first tab counts as current at start. SheetPageChangeListener receives the fragment
        // list so it can follow later page changes.
        currentFragment = followingFragment;
        FollowPagerAdapter adapter = new FollowPagerAdapter(getFragmentManager(), titles, fragments);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new SheetPageChangeListener(this, fragments));

        tabIndicator.setViewPager(viewPager);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iiwwmm) {
            // The report is sent on every tap of submit, before any of the checks below.
            if (mode == 1)
                ReportEventUtils.reportPosition(8, 2, dataModel.count, dataModel.subtitle);
            else
                ReportEventUtils.reportPosition(8, 4, dataModel.count, dataModel.subtitle);

            // Sends nothing when already submitted, when nothing is selected or when there is no
            // data model.
            if (!submitted && selectedItems != null && selectedItems.count != 0 && dataModel != null) {
                PurchaseHelper helper = new PurchaseHelper();
                StringBuffer buffer = new StringBuffer();
                // Entries with null info are skipped. The converted separator is appended after
                // each kept key, so keys a and b become a, separator, b, separator.
                for (FeedEntry item : selectedItems) {
                    if (item.info != null) {
                        buffer.append(item.info.key).append(StringHelper.convert("", ""));
                    }
                }
                // Removes the last character appended after the final key before the string is
                // sent.
                buffer.deleteCharAt(buffer.length() - 1);
                // Sends the joined keys together with dataModel. The outcome comes back to this
                // dialog through SheetStateListener.
                helper.purchase(context, dataModel, buffer.toString(), new SheetStateListener(this));
            }
        }
    }

    /**
     * Static helper that takes the dialog explicitly. It does nothing when there is no focused
     * view or when the system service lookup returns null.
     */
    public static void hideKeyboard(FollowDialog dialog, View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) dialog.context.getSystemService(StringHelper.convert("", ""));
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }


}
