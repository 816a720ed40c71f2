package app.group.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.chat.model.Product;
import app.events.CloseThenReportClickListener;
import app.events.HideOnFinalImageListener;
import app.events.ReportThenCloseClickListener;
import app.events.ScrollWidthListener;
import app.events.SpanImageLoadListener;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.highlive.live.R;
import com.hl.letter.view.BO.GroupDetailBo;
import com.hl.live.utils.CommonsSDK;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;

import java.util.List;

/**
 * The host's fan-group detail dialog that LiveHostPresenter opens over the live room: it shows the host's group
 * product (ownerInfo, the room's product 44) with its banner and price; the join button hands the product to the
 * callback (SubmitClickListener), the close button and the dim background report and close it.
 */
public class GroupDetailDialog extends LMDialogFragmentProxy {

    /** What the room does with the dialog's choices (LiveHostPresenter). */
    public interface GroupDetailListener {
        void onSendAction(String pmid, String content, boolean isGift, boolean appendSuffix);

        void onMembersPicked(List<GroupDetailBo> details);

        void onUserSelected(Product product);

        void onCancel();
    }

    public String targetId;
    public String targetName;
    public String displayName;
    public String sourceTag;
    public String referrer;
    public boolean hiveMode;
    public Product ownerInfo;
    public boolean isBusy;
    public GroupDetailListener callback;
    public int memberTotal;

    public View scrollView;
    public int availableWidth;
    public View headerView;
    public TextView actionButton;

    /** The close buttons' step: closes the dialog. */
    public static void toggleStatus(GroupDetailDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.setLayout(R.layout.group_detail_dialog, -1, -1);
        return builder.build();
    }

    @Override
    public void onRestoreState(@Nullable Bundle savedInstanceState) {
        headerView = findViewById4(R.id.group_detail_header);
        scrollView = findViewById4(R.id.group_detail_scroll);
        actionButton = findViewById4(R.id.group_detail_action);
        SimpleDraweeView banner = findViewById4(R.id.group_detail_banner);
        TextView titleView = findViewById4(R.id.group_detail_title);

        findViewById4(R.id.group_detail_close).setOnClickListener(new CloseThenReportClickListener(this));
        findViewById4(R.id.group_detail_background).setOnClickListener(new ReportThenCloseClickListener(this));
        actionButton.setOnClickListener(new SubmitClickListener(this));
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollWidthListener(this));

        if (ownerInfo == null) {
            return;
        }
        titleView.setText(ownerInfo.title);
        banner.setController(Fresco.newDraweeControllerBuilder().setUri(ownerInfo.url)
                .setControllerListener(new HideOnFinalImageListener(this)).build());
        // the price after a place for the product's label icon, which SpanImageLoadListener fills when it loads
        SpannableStringBuilder text = new SpannableStringBuilder("  " + ownerInfo.getPrice());
        actionButton.setText(text);
        CommonsSDK.loadImage(ownerInfo.labelIcon, new SpanImageLoadListener(this, text, 0, 1));
    }
}
