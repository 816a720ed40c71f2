/*
 * A bottom-anchored dialog showing a title formatted with the NFT name above a banner of privilege
 * items that does not auto-play. bindView builds one ItemLabels per entry in ItemLabels.nameKeys,
 * taking the icon and colour resources at the same index. It converts each to banner item data
 * with custom type 3 and hands the list to the banner. Dismissal is forwarded to
 * onDialogDismissed, an empty hook that subclasses can override.
 */
package com.hl.nft.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import app.banner.BannerView;
import app.model9.ItemLabels;

import app.assets.ResourceHelper;

import util.strings.StringDecoder;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;
import com.valnelor.tasksystem.banner.TaskSystemBannerData;
import com.valnelor.tasksystem.banner.TaskSystemBannerItemData;

import java.util.ArrayList;
import java.util.List;

public class LMNftPrivilegeShowDialog extends LMDialogProxy implements BaseDialog.ViewBinder,
        BaseDialog.DismissListener {
    public String nftName;

    public TextView titateText;
    public BannerView bannerView;

    /**
     * Only context and nftName are read from the params, once, here; an unset nftName stays null.
     */
    public LMNftPrivilegeShowDialog(ShowParams showParams) {
        super(showParams.context);

        this.nftName = showParams.nftName;
    }

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(context);
        builder.title = StringDecoder.decode("", "");
        builder.setContentView(R.layout.ttdd, -1, -2);
        // Bottom gravity combined with horizontal fill pins the dialog to the bottom edge at full
        // width.
        builder.gravity = Gravity.BOTTOM | Gravity.FILL_HORIZONTAL;
        builder.setCanceledOnTouchOutside(true);
        builder.viewBinder = this;
        builder.dismissListener = this;

        BaseDialog dialog = builder.build();
        return dialog;
    }

    @Override
    public void bindView(BaseDialog baseDialog, View view) {
        titateText = (TextView) view.findViewById(R.id.iijjkk);
        bannerView = (BannerView) view.findViewById(R.id.ggzzpp);
        bannerView.setAutoPlaying(false); // 不开启自动滚动

        TaskSystemBannerData taskSystemBannerData = new TaskSystemBannerData();
        List<ItemLabels> nfts = new ArrayList<>();
        TaskSystemBannerItemData bannerItemData;

        // The three static arrays are read at the same index, so firstResIds and secondResIds must
        // be at least as long as nameKeys.
        for (int i = 0; i < ItemLabels.nameKeys.length; i++) {
            ItemLabels nft = new ItemLabels();
            nft.label = ItemLabels.nameKeys[i];
            nft.iconRes = ItemLabels.firstResIds[i];
            nft.colorRes =ItemLabels. secondResIds[i];
            nfts.add(nft);
        }

        ArrayList<TaskSystemBannerItemData> taskSystemBannerItemDatas = new ArrayList<>();
        // Every converted item gets custom type 3 before being added, keeping the banner list in
        // the same order as nameKeys.
        for (int i = 0; i < nfts.size(); i++) {
            bannerItemData = TaskSystemBannerItemData.convertNftToBannerItemData(nfts.get(i));
            bannerItemData.setCustomType(3);
            taskSystemBannerItemDatas.add(bannerItemData);
        }
        taskSystemBannerData.data = taskSystemBannerItemDatas;

        bannerView.setBannerData(taskSystemBannerData);

        // The title resource ffffpp is formatted with nftName.
        titateText.setText(app.assets.ResourceHelper.getInstance().getFormattedString(R.string.ffffpp, nftName));

    }

    @Override
    public void onDismiss(BaseDialog baseDialog) {
        onDialogDismissed(baseDialog);
    }

    /**
     * Empty by default; a subclass overrides it to react to dismissal.
     */
    public void onDialogDismissed(BaseDialog baseDialog) {
    }

    /**
     * Holds the dialog's inputs. The context is required at construction, and nftName is a public
     * field to fill in before the params are passed to the dialog constructor.
     */
    public static class ShowParams {
        public String nftName;
        public Context context;

        public ShowParams(Context context) {
            this.context = context;
        }
    }
}
