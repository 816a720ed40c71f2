/*
 * Shows an emoticon keyboard in a dialog and reports an analytics event when it is set up.
 * createDialog builds the window from a layout. onRestoreState then finds the KeyboardView in it,
 * hands over the Handler and PlaybackController given to the constructor, loads its data, and
 * reports extraData wrapped in a JSON object.
 */
package com.valnelor.video.chat.presenter.roomlevel;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import provider.PlaybackController;

import app.report4.AppUtils;

import util.strings.StringDecoder;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;

import ui.widget2.KeyboardView;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomEmotionDialog extends LMDialogFragmentProxy {

    public PlaybackController callback;
    public Handler handler;
    public String extraData;

    static {
        StringDecoder.decode("", "");
    }

    public RoomEmotionDialog(String str, String extraData, Handler handler, PlaybackController callback) {
        this.extraData = extraData;
        this.callback = callback;
        this.handler = handler;
    }

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.title = StringDecoder.decode("", "");
        builder.setLayout(R.layout.vvhh);
        BaseDialog.DialogParams dialogParams = new BaseDialog.DialogParams(builder, 2);
        dialogParams.dimAmount = 0.0f;
        return dialogParams.build();
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // The view comes from the layout set in createDialog, so this needs the dialog to be built
        // first; handler and listener are assigned before loadData() is called.
        KeyboardView keyboardView = (KeyboardView) this.findViewById4(R.id.ggyyuu);
        keyboardView.handler = handler;
        keyboardView.listener = callback;
        keyboardView.loadData();
        String str = StringDecoder.decode("", "");
        String str1 = StringDecoder.decode("", "");
        String extraDatas = "";
        // If put fails, extraDatas stays the empty string and the report below is still sent.
        try {
            JSONObject object = new JSONObject();
            object.put(StringDecoder.decode("", ""), extraData);
            extraDatas = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppUtils.reportThreeFields(str, str1, extraDatas);
    }
}
