/*
 * Vertical form block that inflates three text fields into itself. It exposes each field both as
 * the raw EditText and as text trimmed through VcallUtils. Only the address field gets a length
 * watcher, and that watcher is handed this view.
 */
package app.form;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.live.ui5.DescriptionLengthWatcher;
import app.vcall.ninebeam.VcallUtils;

import com.highlive.live.R;

public class ContactInputView extends LinearLayout {

    public Context context;

    public View rootView;
    public EditText emailEdit;
    public EditText phoneEdit;
    public EditText addressEdit;

    public ContactInputView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        this.setOrientation(LinearLayout.VERTICAL);
        // With this view passed as root, the layout's children are attached directly and the
        // returned rootView is this view itself. The lookups below therefore search the inflated
        // children.
        rootView = LayoutInflater.from(context).inflate(R.layout.aavvii, this);

        emailEdit = rootView.findViewById(R.id.bbhhbb);

        phoneEdit = rootView.findViewById(R.id.ggbbrr);

        addressEdit = rootView.findViewById(R.id.eecc);
        // The watcher is attached once here, so it sees every edit made to the address field for
        // the life of the view.
        addressEdit.addTextChangedListener(new DescriptionLengthWatcher(this));

    }

    public EditText getEmailEdit() {
        return emailEdit;
    }

    /**
     * Reads and trims the field on each call, so the result always reflects the current contents;
     * nothing is cached.
     */
    public String getEmail() {
        return VcallUtils.getTrimmedText(emailEdit);
    }


    public EditText getPhoneEdit() {
        return phoneEdit;
    }

    public String getPhone() {
        return VcallUtils.getTrimmedText(phoneEdit);
    }


    public EditText getAddressEdit() {
        return addressEdit;
    }

    public String getAddress() {
        return VcallUtils.getTrimmedText(addressEdit);
    }
}
