/*
 * A login form with a country row, a phone field and a password field that validates what is typed
 * and reports to a PhoneListener. Error state lives in the mErrorFlags bits, which checkAllInputs
 * sets and showError turns into one string resource id. Validity lives in lastValid, which
 * refreshValidity recomputes and reports only when it changes. The setters for account, password,
 * country code and country name write into the views and then call refreshState, so
 * setOnPhoneListener must be called first for them to report anything.
 */
package app.login2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.edittext.LMEditText;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.util2.ViewVisibility;

import app.widget5.SafeImageView;
import app.widget5.BitmapSafeImageView;

import app.bridge2.FollowConstants;

import app.lang.KeyCombiner;

import app.core2.CountryResolver;

import app.ui9.FieldStateWatcher;
import app.ui9.ResetClickListener;
import app.ui9.NoSpaceFilter;

import app.assets.ResourceHelper;

public class PhoneLoginView extends FrameLayout implements View.OnClickListener {
    public BitmapSafeImageView clearPhoneButton;
    public BitmapSafeImageView phoneStatusIcon;
    public CheckBox passwordToggle;
    public LMEditText phoneEdit;
    public LMEditText passwordEdit;
    public PhoneListener listener;
    /**
     * When false, neither refreshValidity nor setAccount touches phoneStatusIcon.
     */
    public boolean showStatusIcon = true;
    public ViewGroup phoneLayout;
    public ViewGroup passwordLayout;
    public LinearLayout countryRow;
    public LMTextView countryCodeView;
    public LMTextView underlineView;
    public LMTextView countryNameView;
    public LMTextView phoneHintView;
    public SafeImageView countryPicker;
    /**
     * Both flags start true and are only ever set to false, by setPhoneLayoutVisibility and
     * setPasswordLayoutVisibility. refreshValidity can report valid only after both are false.
     */
    public boolean phoneVisible = true;
    public boolean passwordVisible = true;
    /**
     * Last value sent to onValidChanged. It starts false, so a first result of false is never
     * reported.
     */
    public boolean lastValid;
    public NextButtonListener nextButtonListener;
    public TextView spaceView;
    /**
     * Bit 1 marks a phone error and bit 2 a password error.
     */
    public byte mErrorFlags = 0;

    /**
     * Holds the string id last sent to onError, or 0 when no error is shown. showError uses it to
     * send the clearing 0 only once.
     */
    public int errorResId;

    public String countryName = "";

    public PasswordToggleListener togglePwdListener;

    public WidgetStateListener widgetStateListener;

    public final void showError() {
        // The phone bit is checked before the password bit, so only one message is reported at a
        // time. errorResId is stored before onError is called.
        if (1 == (mErrorFlags & 1)) {/*用户名出错*/
            listener.onError(errorResId = R.string.ffvvuu);
        } else if (2 == (mErrorFlags & 2)) {/*密码出错*/
            listener.onError(errorResId = R.string.eeyy);
        } else if (0 != errorResId) {
            listener.onError(errorResId = 0);
        }
    }

    /**
     * Index 0 is the icon for a rejected number and index 1 for an accepted one.
     */
    public static final int[] statusIcons = new int[] {R.drawable.ffccmm, R.drawable.ffccll};

    public final void refreshValidity() {
        if (listener == null) {
            return;
        }
        // Example: with both layouts hidden and a number that isValidPhone accepts, valid is true.
        // If either layout was never hidden, valid is false whatever is typed.
        boolean valid = !phoneVisible && !passwordVisible;
        String countryName = this.countryName;
        String countryCode = countryCodeView.getText().toString().trim();
        String account = phoneEdit.getText().toString().trim();
        valid &= FollowConstants.isValidPhone(countryName ,countryCode, account);
        // The icon changes only while the phone field has focus. It is hidden for empty input;
        // otherwise it shows the valid or invalid icon.
        if (phoneStatusIcon != null && showStatusIcon && phoneEdit.isFocused()) {
            if (TextUtils.isEmpty(account)) {
                phoneStatusIcon.setVisibility(View.INVISIBLE);
            } else {
                phoneStatusIcon.setVisibility(View.VISIBLE);
                phoneStatusIcon.setImageResource(valid ? statusIcons[1] : statusIcons[0]);
            }
        }
        if (lastValid == valid) {
            return;
        }
        lastValid = valid;
        listener.onValidChanged(valid);
    }

    public final void refreshState() {
        if (listener == null) {
            return;
        }
        // Errors are shown before validity is recomputed. Both need listener, which is checked
        // once here.
        showError();
        refreshValidity();
    }

    public boolean checkAllInputs() {
        boolean phoneValid = false;
        // The finally block makes showError run for the phone stage even if reading a view throws.
        try {
            int visibility = phoneLayout.getVisibility();
            if (visibility == View.VISIBLE) {
                String countryName = this.countryName;
                String countryCode = countryCodeView.getText().toString().trim();
                String phone = phoneEdit.getText().toString().trim();
                String password = passwordEdit.getText().toString().trim();
                // When both fields are empty, all error flags are cleared but phoneValid stays
                // false. The method then returns false without checking the password.
                if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(password)) {
                    mErrorFlags = 0;
                } else {
                    boolean isPhonelegal = FollowConstants.isValidPhone(countryName, countryCode, phone);
                    if (isPhonelegal) {
                        mErrorFlags &= ~1;
                    } else {
                        mErrorFlags |= 1;
                    }
                    phoneValid = isPhonelegal;
                }
            } else {
                // A hidden phone layout counts as valid and clears the phone bit.
                mErrorFlags &= ~1;
                phoneValid = true;
            }
        } finally {
            showError();
        }

        boolean valid = false;
        // The password stage runs only after the phone stage passes; otherwise the password bit
        // keeps its earlier value. Example: with a visible password layout and a password that
        // isValidPassword rejects, bit 2 is set, showError reports R.string.eeyy, and the method
        // returns false.
        if (phoneValid) {
            try {
                // A hidden password layout counts as valid and clears the password bit.
                if (passwordLayout.getVisibility() != View.VISIBLE) {
                    mErrorFlags &= ~2;
                    valid = true;
                } else {
                    String phone = phoneEdit.getText().toString().trim();
                    String password = passwordEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(password)) {
                        mErrorFlags = 0;
                    } else {
                        // The password is checked after trimming, the same form getPassword
                        // returns.
                        boolean isPwdLegal = FollowConstants.isValidPassword(password);
                        if (isPwdLegal) {
                            mErrorFlags &= ~2;
                        } else {
                            mErrorFlags |= 2;
                        }
                        valid = isPwdLegal;
                    }
                }
            } finally {
                showError();
            }
        }

        return valid;
    }

    public PhoneLoginView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PhoneLoginView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(Context context) {
        //初始化基本控件
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.bbaadd, this);

        phoneLayout = (ViewGroup) findViewById(R.id.eeccmm);
        passwordLayout = (ViewGroup) findViewById(R.id.eeccll);
        countryRow = (LinearLayout) findViewById(R.id.ddyybb);
        countryCodeView = (LMTextView) findViewById(R.id.iihhff);
        countryPicker = (SafeImageView) findViewById(R.id.aarrkk);
        underlineView = (LMTextView) findViewById(R.id.iizzzz);
        countryNameView = (LMTextView) findViewById(R.id.iitttt);
        clearPhoneButton = (BitmapSafeImageView) findViewById(R.id.ddjjcc);
        phoneStatusIcon = (BitmapSafeImageView) findViewById(R.id.ddssqq);
        phoneHintView = (LMTextView) findViewById(R.id.iizzyy);
        phoneEdit = (LMEditText) findViewById(R.id.bbkkrr);
        passwordEdit = (LMEditText) findViewById(R.id.bbkkpp);
        passwordToggle = (CheckBox) findViewById(R.id.aabbdd);
        spaceView = (TextView) findViewById(R.id.iixxpp);

        countryRow.setOnClickListener(this);
        passwordToggle.setOnClickListener(this);

        phoneEdit.setOnFocusChangeListener(new FormFirstFocusListener(this));
        phoneEdit.addTextChangedListener(new FieldStateWatcher(this));

        clearPhoneButton.setOnClickListener(new ResetClickListener(this));
        passwordEdit.setOnFocusChangeListener(new FormSecondFocusListener(this));
        // setFilters replaces any input filters the layout declared on the password field.
        passwordEdit.setFilters(new InputFilter[] { new NoSpaceFilter(this, 20) });
        passwordEdit.setTypeface(Typeface.SANS_SERIF);
        passwordEdit.addTextChangedListener(new FormTextWatcher(this));
        passwordToggle.setOnCheckedChangeListener(new FormCheckedListener(this));

        // Matches the input type to the toggle's initial state, because a checked-change listener
        // fires only on later changes.
        setPasswordInputType(passwordToggle.isChecked());
    }

    public void setPasswordInputType(boolean isPasswordVisible) {
        // 1 is TYPE_CLASS_TEXT. Adding 144 (TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) shows the
        // characters; adding 128 (TYPE_TEXT_VARIATION_PASSWORD) masks them.
        passwordEdit.setInputType(1 | (isPasswordVisible ? 144 : 128));
        // The typeface is set again because switching to a password input type can change it. The
        // cursor is then moved back to the end of the text.
        passwordEdit.setTypeface(Typeface.SANS_SERIF);
        passwordEdit.setSelection(passwordEdit.length());
    }


    /**
     * The account and password getters return trimmed text, the same values the validity checks
     * use.
     */
    public String getAccount() {
        return phoneEdit.getText().toString().trim();
    }

    public String getCountryCode() {
        return countryCodeView.getText().toString().trim();
    }

    public String getCountryName() {
        return countryName;
    }

    public String getPassword() {
        return passwordEdit.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the country row triggers onConfirm. passwordToggle is also registered with this
        // listener, but its clicks do nothing here.
        if (id == R.id.ddyybb) {
            if (listener != null) {
                listener.onConfirm();
            }
        }
    }

    public void setAccount(String account) {
        if (TextUtils.isEmpty(account)) {
            return;
        }

        String countryName = this.countryName;
        String countryCode = countryCodeView.getText().toString().trim();
        // Tries the account as given, then with the shown country code removed from its front.
        // Example: code "44" and account "447000" that isValidPhone rejects gives target "7000",
        // which is used if accepted. If neither form passes, phoneEdit keeps its text.
        if (FollowConstants.isValidPhone(countryName, countryCode, account)) {
            phoneEdit.setText(account);
            // Focus moves to the phone field only when the password layout is not visible.
            if (passwordLayout.getVisibility() != View.VISIBLE) {
                phoneEdit.requestFocus();
                phoneEdit.setSelection(account.length());
            }
        }else if (account.startsWith(countryCode)) {
            int start = countryCode.length();
            String target = account.substring(start, account.length());
            if (FollowConstants.isValidPhone(countryName, countryCode, target)) {
                phoneEdit.setText(target);
                if (passwordLayout.getVisibility() != View.VISIBLE) {
                    phoneEdit.requestFocus();
                    phoneEdit.setSelection(target.length());
                }
            }
        }
        refreshState();
        // Unlike refreshValidity, this ignores focus, so an account set from code shows its status
        // icon at once. It reuses the country name and code read before the edit.
        if (phoneStatusIcon != null && showStatusIcon) {
            String account2 = phoneEdit.getText().toString().trim();
            boolean isAccountValid = FollowConstants.isValidPhone(countryName, countryCode, account2);
            if (TextUtils.isEmpty(account2)) {
                phoneStatusIcon.setVisibility(View.INVISIBLE);
            } else {
                phoneStatusIcon.setVisibility(View.VISIBLE);
                phoneStatusIcon.setImageResource(isAccountValid ? statusIcons[1] : statusIcons[0]);
            }
        }
    }

    public void setCountryCode(String countryCode) {
        if (TextUtils.isEmpty(countryCode)) {
            return;
        }
        // isValidPhone depends on the code, so refreshState re-checks the number. requestFocus
        // gives the phone field the focus that refreshValidity needs to update the icon.
        countryCodeView.setAppText(countryCode);
        phoneEdit.requestFocus();
        refreshState();
    }

    public void setCountryName(String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        countryName = name;
        // The flag image is loaded under the key formatRegionKey makes from the name. The stored
        // name feeds later isValidPhone calls.
        countryPicker.loadImage(CountryResolver.formatRegionKey(name), 0);
        phoneEdit.requestFocus();
        refreshState();
    }

    public void setFilter(boolean filter) {
        if (filter) {
            final EditText editText = passwordEdit;
            if (editText != null) {
                // Limits the password field to the characters of the R.string.ggyymm resource.
                // getInputType reports the password variation.
                final KeyListener listener = new DigitsKeyListener() {

                    @Override
                    public char[] getAcceptedChars() {
                        return ResourceHelper.getInstance().getString(R.string.ggyymm).toCharArray();
                    }

                    @Override
                    public int getInputType() {
                        return InputType.TYPE_TEXT_VARIATION_PASSWORD;
                    }
                };
                editText.setKeyListener(listener);
            }
        } else {
            final EditText editText = passwordEdit;
            if (editText != null) {
                // Passing false removes the key listener installed above.
                editText.setKeyListener(null);
            }
        }
    }

    public void setNeedShowPhoneStatusIcon(boolean visible) {
        showStatusIcon = visible;
    }

    /**
     * The next-button, toggle and widget-state listeners are only stored; nothing in this class
     * calls them.
     */
    public void setNextBtnListenerPwd(NextButtonListener l) {
        nextButtonListener = l;
    }

    public void setOnPhoneListener(PhoneListener l) {
        listener = l;
    }

    public void setPassword(String pwd) {
        if (TextUtils.isEmpty(pwd)) {
            return;
        }
        // setText also triggers the registered FormTextWatcher before refreshState re-reports
        // errors and validity.
        passwordEdit.setText(pwd);
        refreshState();
    }

    public void setPasswordHint(String pwdHint) {
        passwordEdit.setAppHint(pwdHint);
    }

    public void setPasswordLayoutVisibility(int visibility) {
        ViewVisibility.apply(passwordLayout, visibility);
        // Only hiding updates passwordVisible. Passing VISIBLE shows the layout but leaves the
        // flag false if it was cleared before.
        if (visibility != View.VISIBLE) {
            passwordVisible = false;
            if (listener == null) {
                return;
            }
            refreshValidity();
        }
    }

    public void setPasswordVisibility(boolean visible) {
        // Goes through the checkbox, so its registered checked-change listener sees the new state.
        passwordToggle.setChecked(visible);
    }

    public void setPhoneLayoutClickable(boolean clickable) {
        // The phone field, clear button and country row are enabled or disabled together, then the
        // three texts are recolored for the new state.
        phoneEdit.setEnabled(clickable);
        clearPhoneButton.setEnabled(clickable);
        countryRow.setEnabled(clickable);
        if (clickable) {
            countryCodeView.setTextColor(Color.parseColor(KeyCombiner.combine("","")));
            phoneEdit.setTextColor(Color.parseColor(KeyCombiner.combine("","")));
            countryNameView.setTextColor(Color.parseColor(KeyCombiner.combine("","")));
        } else {
            countryCodeView.setTextColor(Color.parseColor(KeyCombiner.combine("","")));
            phoneEdit.setTextColor(Color.parseColor(KeyCombiner.combine("","")));
            countryNameView.setTextColor(Color.parseColor(KeyCombiner.combine("","")));
        }
    }

    public void setPhoneLayoutVisibility(int visibility) {
        ViewVisibility.apply(phoneLayout, visibility);
        // Same rule as the password layout: only hiding clears phoneVisible, then validity is
        // recomputed if a listener is set.
        if (visibility != View.VISIBLE) {
            phoneVisible = false;
            if (listener == null) {
                return;
            }
            refreshValidity();
        }
    }

    public void setSpaceViewVisibility(int visibility) {
        if (spaceView != null) {
            spaceView.setVisibility(visibility);
        }
    }


    public void setTogglePwdListener(PasswordToggleListener l) {
        togglePwdListener = l;
    }

    public void setUnderLineVisibility(int vis) {
        if (underlineView != null) {
            underlineView.setVisibility(vis);
        }
    }

    public void setWidgetStateListener(WidgetStateListener l) {
        widgetStateListener = l;
    }




    /**
     * onConfirm comes from a country-row click, onError receives a string id or 0 to clear, and
     * onValidChanged fires only when validity flips.
     */
    public interface PhoneListener {

        void onConfirm();
        void onError(int i);
        void onValidChanged(boolean valid);
    }

    public interface NextButtonListener {
    }

    public interface PasswordToggleListener {
    }

    /**
     * Stored by setWidgetStateListener; this class never calls onHidden or onShown.
     */
    public interface WidgetStateListener {

        void onHidden();

        void onShown();
    }
}
