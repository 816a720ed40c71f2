/*
 * Shows the activity pop-up as a fragment dialog and hands its layout view the data it needs.
 * createDialog builds the window: gravity, animation, layout, style, no translucent background and
 * a 0.3 dim. When state is restored, onRestoreState finds the layout view and passes it the user
 * id, the biz id and a callback. It also passes the config bean read from the extras, so the
 * caller must set the extras before the dialog is shown.
 */
package com.app.activedialog;

import android.content.Context;
import android.os.Bundle;

import com.app.activedialog.bean.ActiveConfigBean;
import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;

import app.activedialog.view.ActiveLayoutView;

import util.strings.StringDecoder;

public class ActiveDialog extends LMDialogFragmentProxy {

    public interface ActiveDialogListener {

    }

    /**
     * Bundle key for the ActiveConfigBean in the extras. It is assigned once in the static
     * initializer below.
     */
    public final static String configKey;

    static {
        StringDecoder.decode("", "");
        configKey = StringDecoder.decode("", "");
    }

    public String userId;
    public String bizId;
    public ActiveLayoutView dialogView;

    /**
     * Assigned by the presenter when it creates the dialog; no code shown here reads it.
     */
    public ActiveDialogListener dismissListener;

    public ActiveDialog(String userId, String bizId) {
        this.userId = userId;
        this.bizId = bizId;
    }

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.gravity = 23; //落点位置
        builder.animation = StringDecoder.decode("", ""); //显示动画
        builder.setLayout(R.layout.oohh); //xml
        builder.style = R.style.aaeeqq; //style
        builder.setTranslucent(false); //半透明背景
        builder.dimAmount = 0.3f; //背景遮罩透明度
        return builder.build();
    }

    /**
     * The lookup by id is cast straight to ActiveLayoutView. The layout set in createDialog must
     * therefore hold that id with that view type, or the cast fails.
     */
    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        dialogView = (ActiveLayoutView) findViewById3(R.id.bbbbee);
        dialogView.tag = userId;
        dialogView.label = bizId;
        dialogView.setDialogInterface(new ActiveDialogCallback(this));
        // If the extras hold no entry under configKey, the bean is null and null is passed on to
        // the view.
        ActiveConfigBean activeConfigBean = (ActiveConfigBean) getExtras().getParcelable(configKey);
        dialogView.setActiveConfigBean(activeConfigBean);
    }
}
