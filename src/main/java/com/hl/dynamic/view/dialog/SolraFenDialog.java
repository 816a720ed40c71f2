/*
 * Bottom-aligned dialog that hosts a SolraFenFragment. onCreateView sizes the window, fills the
 * child fragment's share text, share parameters and a JSON summary from dynamicBean, then swaps
 * the fragment into its container. dynamicBean and shareListener must be assigned before the view
 * is created: dynamicBean is dereferenced there, and shareListener is copied into the fragment
 * only at that point.
 */
package com.hl.dynamic.view.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.highlive.live.R;
import com.hl.dynamic.view.fragment.SolraFenFragment;
import com.hl.follow.bean.DynamicBean;

import org.json.JSONException;
import org.json.JSONObject;

import live.room.GameItem;

import app.util8.DisplayUtils;

import util.strings.StringDecoder;

import app.net.json.SuccessCallback;

import ui.dialog.ShareDialogDismissListener;

public class SolraFenDialog extends DialogFragment {
    public View rootView;
    public View shareButton;
    public DynamicBean dynamicBean;
    public SolraFenFragment shareFragment;
    public SuccessCallback shareListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate because a DialogFragment's style must be chosen before its dialog is
        // created.
        setStyle(STYLE_NORMAL, R.style.kkqq);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.aaeedd, container, false);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPaddingRelative(0, 0, 0, 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Full screen width with wrap-content height, pinned to the bottom edge with the decor
            // padding removed.
            attributes.width = DisplayUtils.getScreenWidth();
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
        }
        shareButton = rootView.findViewById(R.id.ccvvjj);
        shareButton.setOnClickListener(new ShareDialogDismissListener(this));
        shareFragment = new SolraFenFragment();
        shareFragment.shareCallback = shareListener;
        DynamicBean bean = dynamicBean;

        shareFragment.shareText = bean.getShare_text();
        shareFragment.groupShareText = bean.getGroup_share_text();
        shareFragment.shareParams = new GameItem("");
        GameItem parser = shareFragment.shareParams;
        // Share URL, feed id and image are written into rawJson, and reload() runs only after all
        // three are set.
        parser.rawJson.access_shareurl(dynamicBean.getShare_url(), 2);
        parser.rawJson.access_vid(dynamicBean.getFeed_id(), 2);
        parser.rawJson.access_videocapture(dynamicBean.getShare_img(), 2);
        parser.reload();
        JSONObject jb = new JSONObject();
        try {
            jb.put(StringDecoder.decode("", ""), bean.getShare_text());
            jb.put(StringDecoder.decode("", ""), bean.getFeed_id());
            jb.put(StringDecoder.decode("", ""), bean.getShare_img());
            jb.put(StringDecoder.decode("", ""), bean.getCreateNickName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        shareFragment.shareJson = jb.toString();
        // commitAllowingStateLoss lets this child transaction commit even after state was saved,
        // at the cost that it may not be restored.
        getChildFragmentManager().beginTransaction().replace(R.id.aappjj, shareFragment)
                .commitAllowingStateLoss();
        return rootView;
    }
}
