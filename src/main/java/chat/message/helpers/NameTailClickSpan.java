/*
 * A clickable text span that, when tapped, builds a dialog with the controller's activity from its
 * BaseContent's name-tail data and shows it. Nothing appears when createDialog returns null.
 */
package chat.message.helpers;

import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import app.ui.dialog.SafeDialog;
import com.valnelor.video.chat.msgcontent.ChatMessageListController;
import com.tallavik.immsgmodel.BaseContent;
import com.tallavik.immsgmodel.NameTailLightBean;

public class NameTailClickSpan extends ClickableSpan {

    public final ChatMessageListController controller;

    /**
     * Read at click time, so the dialog reflects the name-tail data the content holds when tapped.
     */
    public final BaseContent base;

    public NameTailClickSpan(ChatMessageListController controller, BaseContent basecontent) {
        this.controller = controller;
        base = basecontent;
    }

    @Override
    public void onClick(@NonNull View widget) {
        SafeDialog dialog = NameTailLightBean.createDialog(controller.activity, base.getNameTailLightBean());
        if (dialog != null)
            dialog.show();
    }

}
