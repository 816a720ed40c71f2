/*
 * Stand-in for the customer-service chat SDK's leave-a-message form (fragment): it holds the
 * form's views, fields and attachments that the app's listeners and callbacks work on, and
 * shows a short notice (y7). The SDK's own screen is not rebuilt and no server is reached.
 */
package com.sobot.chat.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sobot.chat.api.model.SobotFieldModel;
import com.sobot.chat.api.model.ZhiChiUploadAppFileModelResult;

import java.util.ArrayList;

import adapters.ImagePickerAdapter;
import chat.ui.BottomButtonDialog;
import chat.ui.DeleteConfirmDialog;

public class SobotPostMsgFragment extends SobotBaseFragment {
    /** The view whose keyboard is hidden on a tap outside the inputs. */
    public View Y1;

    /** The custom fields' title and list, shown once the fields are loaded. */
    public View B1;
    public View E1;
    /** The custom fields of the form, and the layout they are drawn in. */
    public ArrayList<SobotFieldModel> W1;
    public LinearLayout J1;

    /** The three contact inputs, their labels, and the hints shown while an input is closed. */
    public EditText p1;
    public EditText q1;
    public EditText y;
    public TextView t1;
    public TextView v1;
    public TextView s1;
    public View R1;
    public View P1;
    public View Q1;

    /** The attached pictures and videos, the adapter that shows them, and their dialogs. */
    public ArrayList<ZhiChiUploadAppFileModelResult> S1 = new ArrayList<>();
    public ImagePickerAdapter T1;
    public BottomButtonDialog U1;
    public DeleteConfirmDialog V1;
    /** Takes the clicks of the picture-source dialog's buttons. */
    public View.OnClickListener g2;

    /** Shows a short notice, while the fragment is attached. */
    public void y7(String message) {
        if (p7() != null) {
            Toast.makeText(p7(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
