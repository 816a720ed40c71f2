/*
 * Combines an account field and a password field into one login form that checks entries and
 * reports results through an EmailListener. Validation state lives in errorFlags: validateInputs
 * sets or clears one bit per field, and showErrorMessage turns those flags into a single error
 * string resource for the listener. updateAccountStatus checks the account with FollowConstants,
 * switches a status icon while the account field has focus, and reports validity changes. Setters
 * let callers hide either layout, prefill values, change hints and restrict password characters;
 * most reporting is skipped until a listener is set.
 */
package app.login2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.edittext.LMEditText;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.util2.ViewVisibility;
import widget.IconView;
import app.bridge2.FollowConstants;
import app.ui9.NoSpaceLengthFilter;
import app.ui9.TextClearWatcher;
import app.ui9.ValidationWatcher;
import app.ui9.ClearClickListener;
import app.lang.KeyCombiner;
import app.assets.ResourceHelper;

public class LoginInputView extends FrameLayout {
    public EmailSuggestView accountInput;
    public LMTextView accountErrorText;
    public LMTextView passwordErrorText;
    public LMEditText passwordInput;

    /**
     * Last error string resource passed to onError, or 0 once cleared; showErrorMessage uses it so
     * a clear is sent only once.
     */
    public int errorRes;
    public EmailListener emailListener;
    public FocusChangeListener focusListener;
    public PasswordToggleListener passwordToggleListener;

    public ViewGroup accountLayout;
    public ViewGroup passwordLayout;
    public IconView clearButton;
    public IconView accountStatusIcon;
    public CheckBox showPasswordCheck;

    public boolean showStatusIcon = true;
    // bit 1: account invalid, bit 2: password invalid
    public byte errorFlags = 0x00;
    /**
     * Both start true and are set false only by the two layout-visibility setters;
     * updateAccountStatus reads them.
     */
    public boolean accountVisible = true;
    public boolean passwordVisible = true;
    /**
     * Last validity reported through onValidityChanged; it starts false, so the first valid result
     * triggers a callback.
     */
    public boolean validState;

    /**
     * Status icons indexed by validity: index 1 for a valid account, index 0 for an invalid one.
     */
    public static final int[] statusIcons = new int[]{ R.drawable.ffccmm, R.drawable.ffccll};

    public LoginInputView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LoginInputView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Returns true only when the account check passes and the password check then passes. A hidden
     * layout counts as passing and clears its bit. When both trimmed fields are empty, all flags
     * are cleared and the result is true. Example: a valid account with an invalid password gives
     * errorFlags 2 and returns false.
     */
    public boolean validateInputs() {
        boolean accountValid = true;
        boolean hasError;
        try {
            if (this.accountLayout.getVisibility() == VISIBLE) {
                String enteredId = this.accountInput.getText().toString().trim();
                String enteredPwd = this.passwordInput.getText().toString().trim();
                // With both fields empty, every flag is reset, so a blank form shows no error.
                if (TextUtils.isEmpty(enteredId) && TextUtils.isEmpty(enteredPwd)) {
                    this.errorFlags = 0;
                } else if (FollowConstants.isValidAccount(enteredId)) {
                    // Masking with 254 clears only the account bit (value 1) and keeps the
                    // password bit.
                    this.errorFlags = (byte)(this.errorFlags & 254);
                } else {
                    this.errorFlags |= 1;
                    accountValid = false;
                }
            } else {
                this.errorFlags = (byte)(this.errorFlags & 254);
            }
        } finally {
            // The finally block reports the updated flags even if reading the fields throws.
            this.showErrorMessage();
        }
        // The password is checked only after the account passes; an invalid account returns false
        // and leaves the password bit as it was.
        if (accountValid) {
            hasError = false;
            try {
                if (this.passwordLayout.getVisibility() == VISIBLE) {
                    String enteredId = this.accountInput.getText().toString().trim();
                    String enteredPwd = this.passwordInput.getText().toString().trim();
                    if (TextUtils.isEmpty(enteredId) && TextUtils.isEmpty(enteredPwd)) {
                        this.errorFlags = 0;
                    } else if (FollowConstants.isValidPassword(enteredPwd)) {
                        // Masking with 253 clears only the password bit (value 2).
                        this.errorFlags = (byte)(this.errorFlags & 253);
                    } else {
                        this.errorFlags = (byte)(this.errorFlags | 2);
                        hasError = true;
                    }
                } else {
                    this.errorFlags = (byte)(this.errorFlags & 253);
                }
            } finally {
                this.showErrorMessage();
            }
        } else {
            hasError = true;
        }
        return !hasError;
    }

    public final void showErrorMessage() {
        if (null == this.emailListener) {
            return;
        }

        // The account error takes priority, so with flags 3 only the account message is sent.
        if (1 == (this.errorFlags & 1)) {
            this.emailListener.onError(this.errorRes = R.string.eexx);
        } else if (2 == (this.errorFlags & 2)) {
            this.emailListener.onError(this.errorRes = R.string.eeyy);
        } else if (0 != this.errorRes) {
            this.emailListener.onError(this.errorRes = 0);
        }
    }

    public final void refreshState() {
        if (null == this.emailListener) {
            return;
        }
        this.showErrorMessage();
        this.updateAccountStatus();
    }

    public final void updateAccountStatus() {
        if (null == this.emailListener) {
            return;
        }
        // True only when both layouts have been hidden through their setters; validity requires
        // this as well as an account that passes isValidAccount.
        boolean allVisible = !this.accountVisible && !this.passwordVisible;
        String account = this.accountInput.getText().toString().trim();
        boolean valid = allVisible && FollowConstants.isValidAccount(account);
        // The icon is updated only while the account field has focus and showStatusIcon is set; an
        // empty account makes it INVISIBLE, which keeps its space.
        if (null != this.accountStatusIcon && this.showStatusIcon
                && this.accountInput.isFocused()) {
            if (TextUtils.isEmpty(account)) {
                this.accountStatusIcon.setVisibility(INVISIBLE);
            } else {
                this.accountStatusIcon.setVisibility(VISIBLE);
                this.accountStatusIcon.setImageResource(valid ?
                        statusIcons[1] : statusIcons[0]);
            }
        }
        // The listener hears only changes, not every call.
        if (this.validState != valid) {
            this.validState = valid;
            this.emailListener.onValidityChanged(valid);
        }
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.aawwuu, this);
        this.accountLayout = (ViewGroup) this.findViewById(R.id.ddyyqq);
        this.passwordLayout = (ViewGroup) this.findViewById(R.id.eeccll);
        this.accountInput = (EmailSuggestView) this.findViewById(R.id.bbkkff);
        this.accountErrorText = (LMTextView) this.findViewById(R.id.iizzxx);
        this.passwordErrorText = (LMTextView)this.findViewById(R.id.iizzyy);
        this.accountStatusIcon = (IconView) this.findViewById(R.id.ddssqq);
        this.passwordInput = (LMEditText)this.findViewById(R.id.bbkkpp);
        this.showPasswordCheck = (CheckBox)this.findViewById(R.id.aabbdd);
        this.clearButton = (IconView)this.findViewById(R.id.ddjjcc);

        // Each helper receives this view so it can act on the form; the password filter is built
        // with the argument 20.
        this.accountInput.setOnFocusChangeListener(new SecondaryFocusListener(this));
        this.accountInput.addTextChangedListener(new ValidationWatcher(this));
        this.passwordInput.setOnFocusChangeListener(new PrimaryFocusListener(this));
        this.passwordInput.setFilters(new InputFilter[]{new NoSpaceLengthFilter(this, 20)});
        this.passwordInput.setTypeface(Typeface.SANS_SERIF);
        this.passwordInput.addTextChangedListener(new TextClearWatcher(this));
        this.clearButton.setOnClickListener(new ClearClickListener(this));
        this.showPasswordCheck.setOnCheckedChangeListener(new OptionCheckedListener(this));
        // Applies the checkbox's initial state so the password input type matches it before any
        // toggle.
        this.applyPasswordVisibility(this.showPasswordCheck.isChecked());
    }

    public void applyPasswordVisibility(boolean newVisibility) {
        this.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT
                |(newVisibility ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        // On a password variation, setInputType can replace the typeface, so sans-serif is set
        // again; the cursor is then moved to the end of the text.
        this.passwordInput.setTypeface(Typeface.SANS_SERIF);
        this.passwordInput.setSelection(this.passwordInput.length());
    }

    public String getAccount() {
        return this.accountInput.getText().toString().trim();
    }

    public String getPassword() {
        return this.passwordInput.getText().toString().trim();
    }

    public void setAccount(String account) {
        // An empty or null account is ignored. Focus moves to the password field when its layout
        // is visible, otherwise it stays on the account field.
        if (!TextUtils.isEmpty(account)) {
            this.accountInput.setAppText(account);
            if (this.passwordLayout.getVisibility() == VISIBLE) {
                this.passwordInput.requestFocus();
            } else {
                this.accountInput.requestFocus();
            }
            this.refreshState();
            // Unlike updateAccountStatus, this sets the icon without needing account focus and
            // judges validity from the account text alone.
            if (null != this.accountStatusIcon && this.showStatusIcon) {
                String email = this.accountInput.getText().toString().trim();
                boolean valid = FollowConstants.isValidAccount(email);
                if (TextUtils.isEmpty(email)) {
                    this.accountStatusIcon.setVisibility(INVISIBLE);
                } else {
                    this.accountStatusIcon.setVisibility(VISIBLE);
                    this.accountStatusIcon.setImageResource(valid ? statusIcons[1] : statusIcons[0]);
                }
            }
        }
    }

    public void setAccountHint(String hint) {
        this.accountInput.setAppHint(hint);
    }

    public void setEmailLayoutClickable(boolean enable) {
        this.accountInput.setEnabled(enable);
        this.clearButton.setEnabled(enable);
        if (enable) {
            this.accountInput.setTextColor(Color.parseColor(KeyCombiner
                    .combine("", "")));
        } else {
            this.accountInput.setTextColor(Color.parseColor(KeyCombiner
                    .combine("", "")));
        }
    }

    public void setEmailLayoutVisibility(int visibility) {
        ViewVisibility.set(this.accountLayout, visibility);
        // Hiding marks accountVisible false and refreshes status if a listener is set; passing
        // VISIBLE changes only the layout.
        if (visibility != VISIBLE) {
            this.accountVisible = false;
            if (null == this.emailListener) {
                return;
            }
            this.updateAccountStatus();
        }
    }

    public void setFilter(boolean enable) {
        // When enabled, typed characters are limited to those in a string resource and the
        // listener reports a password input type; when disabled, the key listener is set to null.
        if (enable) {
            if (null != passwordInput) {
                passwordInput.setKeyListener(new DigitsKeyListener() {
                    @Override
                    public char[] getAcceptedChars() {
                        return ResourceHelper
                                .getInstance()
                                .getString(R.string.ggyymm)
                                .toCharArray();
                    }

                    @Override
                    public int getInputType() {
                        return InputType.TYPE_TEXT_VARIATION_PASSWORD;
                    }
                });
            }
        } else {
            if (null != passwordInput) {
                passwordInput.setKeyListener(null);
            }
        }
    }

    /**
     * Applies only to the account layout; the password layout keeps its background.
     */
    public void setLayoutBg(int resId) {
        if (null != this.accountLayout) {
            this.accountLayout.setBackground(ResourceHelper
                    .getInstance()
                    .getDrawable(resId));
        }
    }

    public void setNeedShowStatusIcon(boolean show) {
        this.showStatusIcon = show;
    }

    public void setOnEmailFocusChangeListener(FocusChangeListener listener) {
        this.focusListener = listener;
    }

    public void setOnEmailListener(EmailListener listener) {
        this.emailListener = listener;
    }

    public void setPassword(String password) {
        // An empty or null password is ignored; otherwise the password field takes focus and the
        // error and status are refreshed.
        if (!TextUtils.isEmpty(password)) {
            this.passwordInput.setText(password);
            this.passwordInput.requestFocus();
            this.refreshState();
        }
    }

    public void setPasswordHint(String hint) {
        this.passwordInput.setAppHint(hint);
    }

    /**
     * Mirrors setEmailLayoutVisibility for the password layout and passwordVisible.
     */
    public void setPasswordLayoutVisibility(int visibility) {
        ViewVisibility.set(this.passwordLayout, visibility);
        if (visibility != VISIBLE) {
            this.passwordVisible = false;
            if (null == this.emailListener) {
                return;
            }
            this.updateAccountStatus();
        }
    }

    public void setPasswordVisibility(boolean visible) {
        this.showPasswordCheck.setChecked(visible);
    }

    public void setTogglePwdListener(PasswordToggleListener listener) {
        this.passwordToggleListener = listener;
    }

    /**
     * onError receives a string resource id, or 0 to clear the error; onValidityChanged fires when
     * the account validity result changes.
     */
    public interface EmailListener {
        void onError(int messageRes);
        void onValidityChanged(boolean valid);
    }

    public interface FocusChangeListener {
        void onEmailFocusChanged(boolean focused);
        void onPasswordFocusChanged(boolean focused);
    }

    public interface PasswordToggleListener {
    }
}
