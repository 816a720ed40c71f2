/*
 * Vertical form block with a title text and a name field. The title shows the current user id when
 * someone is logged in. The name field gets a TitleLengthWatcher bound to this view, and getName
 * returns its trimmed text.
 */
package app.form;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.net3.UserManager;
import app.live.ui5.TitleLengthWatcher;
import app.vcall.ninebeam.VcallUtils;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

public class NameInputView extends LinearLayout {

    public Context context;

    public EditText nameEdit;
    public LMTextView titleText;
    public View rootView;

    public NameInputView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        this.setOrientation(LinearLayout.VERTICAL);
        rootView = LayoutInflater.from(context).inflate(R.layout.aavvjj, this);

        titleText = rootView.findViewById(R.id.ccrryy);
        // When no user is logged in, the title keeps whatever text the layout gives it.
        if (UserManager.instance.isLoggedIn()) {
            titleText.setAppText(UserManager.instance.getUserId());
        }

        nameEdit = rootView.findViewById(R.id.ffooss);
        // The watcher is added after the field is found and stays for the life of the view.
        nameEdit.addTextChangedListener(new TitleLengthWatcher(this));
    }


    public EditText getNameEdit() {
        return nameEdit;
    }

    /**
     * Reads and trims on every call, so it reflects the field's current contents.
     */
    public String getName() {
        return VcallUtils.getTrimmedText(nameEdit);
    }

}
