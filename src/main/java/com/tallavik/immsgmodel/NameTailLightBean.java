/*
 * Holds a tail-light id and image reference, converts them to and from JSON and a Parcel, and
 * builds a dialog that shows them. fromJson and toJson read and write two keys produced by
 * TextHelper.combine. writeToParcel and the Parcel constructor must keep the same order: lightId
 * first, then lightText. createDialog loads the image from lightText and starts a RoomUrlRequest
 * keyed by lightId through HttpManager. The request's callback is posted to MainHandler and fills
 * two text views only while the dialog is showing.
 */
package com.tallavik.immsgmodel;

import app.codec.TextHelper;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.dialog.SafeDialog;
import app.listener2.Callback;
import app.net6.RoomUrlRequest;
import app.task5.MainHandler;
import app.util8.DisplayUtils;
import app.widget5.LoadingImageView;
import app.widget5.SafeImageView;
import app.widget5.ServerImageView;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;

import org.json.JSONObject;

/**
 * @desc 尾灯消息体
 */

public class NameTailLightBean implements Parcelable {

    static {
        TextHelper.combine("", "");
    }

    /**
     * Rebuilds instances through the Parcel constructor, so it depends on the field order used in
     * writeToParcel; newArray only allocates an array of null slots.
     */
    public static final Creator<NameTailLightBean> CREATOR = new Creator<NameTailLightBean>() {
        @Override
        public NameTailLightBean createFromParcel(Parcel in) {
            return new NameTailLightBean(in);
        }

        @Override
        public NameTailLightBean[] newArray(int size) {
            return new NameTailLightBean[size];
        }
    };
    public String lightId;//用户id
    public String lightText;//尾灯图

    public NameTailLightBean() {
    }

    /**
     * optString returns an empty string for a missing key instead of throwing, so a sparse object
     * still yields a bean. A null json makes the first call throw, and the catch turns that into a
     * null return.
     */
    public static NameTailLightBean fromJson(JSONObject json) {
        NameTailLightBean msqBean = new NameTailLightBean();
        try {
            msqBean.lightId = json.optString(TextHelper.combine("", ""));
            msqBean.lightText = json.optString(TextHelper.combine("", ""));
            return msqBean;
        } catch (Exception e) {
            TextHelper.combine("", "");
            e.toString();
            return null;
        }
    }

    /**
     * Returns null only for a null bean. A failing put is swallowed, so the caller may get an
     * object that is missing keys.
     */
    public static JSONObject toJson(NameTailLightBean bean) {

        if (bean == null) return null;
        JSONObject root = new JSONObject();

        try {
            root.put(TextHelper.combine("", ""), bean.lightId);
            root.put(TextHelper.combine("", ""), bean.lightText);
        } catch (Exception e) {
            TextHelper.combine("", "");
            e.toString();
        }

        return root;
    }

    /**
     * Returns null when bean is null; otherwise it returns a built dialog that has not been shown,
     * and the caller must call show().
     */
    public static SafeDialog createDialog(Context context, final NameTailLightBean bean) {

        if (bean == null) return null;

        SafeDialog dialog = new SafeDialog(context, R.style.NameTailLightDialog);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_name_tail_light);
        dialog.setCancelable(true);

        // Centres the window at offset 0,0 with a fixed 303dp width and wrap-content height; the
        // attributes take effect only once written back by setAttributes.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        params.x = 0;
        params.y = 0;

        params.width = DisplayUtils.dpToPx(303f);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        // The casts require the layout to declare these ids with these view classes; a different
        // widget type throws ClassCastException here.
        ImageView mLiveCloseIv = (LoadingImageView) dialog.findViewById(R.id.iv_live_close);

        SafeImageView mTailDetailIv = (ServerImageView) dialog.findViewById(R.id.iv_tail_detail);
        TextView mSendLightUserTv = dialog.findViewById(R.id.tv_send_light_user);
        TextView mHomeIdTv = dialog.findViewById(R.id.tv_home_id);

        // The callback can run off the main thread, so view updates are posted to MainHandler
        // rather than done inline.
        RoomUrlRequest roomUrlRequest = new RoomUrlRequest(bean.lightId, new Callback() {
            @Override
            public void onResult(final int code, final Object data) {
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A reply that arrives after dismissal, or before the caller has shown the
                        // dialog, is dropped. Only code 1 with a UserInfoResult payload changes
                        // the text views.
                        if (dialog.isShowing()) {
                            if (code == 1 && data instanceof RoomUrlRequest.UserInfoResult) {
                                RoomUrlRequest.UserInfoResult result = (RoomUrlRequest.UserInfoResult) data;
                                mSendLightUserTv.setText(result.nickname);
                                mHomeIdTv.setText(result.avatar);
                            }
                        }
                    }
                });
            }
        });
        // The request starts before the dialog is returned, so it races with the caller's show().
        HttpManager.getInstance().execute(roomUrlRequest);

        mTailDetailIv.loadImage(bean.lightText, -1);

        mLiveCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        return dialog;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes lightId before lightText; the Parcel constructor reads them back in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(lightId);
        dest.writeString(lightText);
    }

    public NameTailLightBean(Parcel in) {
        lightId = in.readString();
        lightText = in.readString();
    }
}
