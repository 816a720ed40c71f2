/*
 * Turns a request result into what VerifyActivity shows. The callback moves onto the activity's
 * mainHandler. On code 1 it reads the profile from a UserInfoRequest.Result, picks a status and a
 * required level by the activity's mode, and then either shows the status view with a dialog or
 * reveals and prepares the form. Preparing the form fills fields from the stored profile,
 * registers the inputs for the activity's focus handling and wires the submit button. It then
 * loads social accounts, first from local storage and then through requestBind. Code 2 shows an
 * error toast.
 */
package app.form;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.social.accounts.SnsAccountAdapter;
import app.listener2.Callback;
import env.BuildFlags;
import app.feature.FeatureSwitch;
import app.lang.KeyCombiner;
import app.net3.UserManager;
import app.core2.CountryResolver;
import app.assets.ResourceHelper;
import sns.binding.SnsAccountRepository;
import app.live.ui5.ActivityDataCallback;
import app.live.ui5.ContentLengthWatcher;
import app.live.ui5.SubmitClickListener;
import app.live.ui5.ThrottledActionClickListener;
import app.live.ui5.ThrottledDialogClickListener;
import app.widget5.LabelImageView;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.edittext.LMEditText;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

public class VerifyResultListener implements Callback {

    /**
     * The activity's fields (mode, presenter, keepFocusViews, accounts, listAdapter) are both
     * inputs and outputs of onResult.
     */
    public final VerifyActivity activity;

    public VerifyResultListener(VerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final int code, final Object data) {
        // All view work happens inside a Runnable posted to the activity's mainHandler, so it runs
        // on that handler's looper whatever thread calls onResult.
        activity.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The post runs later than the callback, so the activity may have started
                // finishing in between; in that case nothing is touched.
                if (activity.isFinishing()) {
                    return;
                }
                switch (code) {
                    // Loading is dismissed first. A payload that is not a UserInfoRequest.Result
                    // changes nothing beyond that.
                    case 1:
                        activity.dismissLoading();

                        if (data != null && data instanceof UserInfoRequest.Result) {
                            UserInfoRequest.Result res = (UserInfoRequest.Result) data;
                            // Mode 1 reads access_t_status and access_talent_anchor_level, and
                            // mode 2 reads access_v_status and access_verified_anchor_level. Any
                            // other mode keeps the initial status and a required level of 0.
                            int currentType = activity.mode;
                            if (res != null) {
                                AnchorApplyFields profile = res.user;
                                if (profile != null) {
                                    // The profile is stored on the activity so the prefill further
                                    // down reads it back through activity.presenter.
                                    activity.presenter = profile;
                                    View formView = activity.findViewById(R.id.ddzzee);
                                    View statusView = activity.findViewById(R.id.eeeett);
                                    if (BuildFlags.showDebugEntry) {
                                        KeyCombiner.combine("", "");
                                        profile.getInnerJSONObject().toString();
                                    }
                                    String status = KeyCombiner.combine("", "");
                                    // The user's onlineCount is the value compared against the
                                    // required level.
                                    int userLevel = UserManager.instance.getUserInfo().onlineCount;
                                    int requiredLevel;
                                    if (currentType == 1) {
                                        status = profile.access_t_status(KeyCombiner.combine("", ""), 1);
                                        // parseInt throws NumberFormatException when the level
                                        // string is not a plain integer, and nothing in this
                                        // method catches it.
                                        requiredLevel = Integer.parseInt(profile.access_talent_anchor_level(
                                                KeyCombiner.combine("", ""), 1));
                                    } else if (currentType == 2) {
                                        status = profile.access_v_status(KeyCombiner.combine("", ""), 1);
                                        requiredLevel = Integer.parseInt(profile.access_verified_anchor_level(
                                                KeyCombiner.combine("", ""), 1));
                                    } else {
                                        requiredLevel = 0;
                                    }
                                    // When status equals this first key, neither view is made
                                    // visible and no dialog appears. Otherwise the next two keys
                                    // choose between the status dialog and the form.
                                    if (!TextUtils.equals(status, KeyCombiner.combine("", ""))) {
                                        // A status that matches neither of these keys always leads
                                        // to the status view and dialog, whatever the level.
                                        if (!TextUtils.equals(status, KeyCombiner.combine("", ""))
                                                && !TextUtils.equals(status, KeyCombiner.combine("", ""))) {
                                            statusView.setVisibility(View.VISIBLE);
                                            activity.showStatusDialog(currentType, res);
                                        } else if (userLevel >= requiredLevel && FeatureSwitch.isEnabled()) {
                                            // The form is shown only once the user's level reaches the required anchor level
                                            formView.setVisibility(View.VISIBLE);
                                            // Example: with onlineCount 5 and a required level of
                                            // 10, the check above fails and the final else shows
                                            // the status dialog. With 12 and the feature switch
                                            // enabled, this form setup runs.
                                            NameInputView nameInput = (NameInputView) activity.findViewById(R.id.jjuucc);
                                            ContactInputView contactInput = (ContactInputView) activity.findViewById(R.id.jjuubb);
                                            TextView titleView = (LMTextView) activity.findViewById(R.id.iinnii);
                                            int type = activity.mode;
                                            // type comes from the same activity.mode as
                                            // currentType, so the sections shown here match the
                                            // status chosen above. Each mode has two title
                                            // strings, picked by whether the current region is in
                                            // the resolver's code list. Other modes leave the
                                            // title and sections as they are.
                                            if (type == 1) {
                                                titleView.setText(CountryResolver.isInRegionCodes(CountryResolver.getRegion())
                                                        ? R.string.hhvvpp : R.string.hhvvoo);
                                                activity.findViewById(R.id.eegggg).setVisibility(View.VISIBLE);
                                                ((LabelImageView) activity.findViewById(R.id.ddsstt))
                                                        .setOnClickListener(new ThrottledActionClickListener(activity));
                                                activity.findViewById(R.id.ddwwkk).setVisibility(View.VISIBLE);
                                            } else if (type == 2) {
                                                titleView.setText(CountryResolver.isInRegionCodes(CountryResolver.getRegion())
                                                        ? R.string.iittee : R.string.iittdd);
                                                activity.findViewById(R.id.ddxxjj).setVisibility(View.VISIBLE);
                                                ((LabelImageView) activity.findViewById(R.id.ddiitt))
                                                        .setOnClickListener(new ThrottledDialogClickListener(activity));
                                            }
                                            LMTextView labelView = (LMTextView) activity.findViewById(R.id.iixxoo);
                                            // The label text is adjusted in place. One leading
                                            // character is dropped when the text starts with the
                                            // first key, and when it ends with the second key, the
                                            // result of the twitter4j helper call is shown
                                            // instead.
                                            String label = labelView.getText().toString();
                                            if (label.startsWith(KeyCombiner.combine("", "")) && label.length() >= 1) {
                                                label = label.substring(1);
                                            }
                                            labelView.setText(label.endsWith(KeyCombiner.combine("", ""))
                                                    && label.length() >= 1 ? twitter4j.c_2.e(label, 1, 0) : label);
                                            // Once a name is filled in, its field is locked. The
                                            // contact fields are always overwritten, but they are
                                            // locked only when all three are non-empty.
                                            AnchorApplyFields savedProfile = activity.presenter;
                                            if (savedProfile != null) {
                                                String fullName = savedProfile.access_full_name("", 1);
                                                String phone = activity.presenter.access_phone("", 1);
                                                String email = activity.presenter.access_email("", 1);
                                                String address = activity.presenter.access_address("", 1);
                                                if (!TextUtils.isEmpty(fullName)) {
                                                    EditText nameEdit = nameInput.getNameEdit();
                                                    nameEdit.setText(fullName);
                                                    nameEdit.setEnabled(false);
                                                    nameEdit.setFocusable(false);
                                                }
                                                contactInput.getPhoneEdit().setText(phone);
                                                contactInput.getEmailEdit().setText(email);
                                                contactInput.getAddressEdit().setText(address);
                                                // Example: with phone and email set but address
                                                // empty, the contact section stays visible and
                                                // editable. With all three set, it is hidden and its
                                                // fields are locked.
                                                if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(email)
                                                        && !TextUtils.isEmpty(address)) {
                                                    contactInput.setVisibility(View.GONE);
                                                    contactInput.getPhoneEdit().setEnabled(false);
                                                    contactInput.getPhoneEdit().setFocusable(false);
                                                    contactInput.getEmailEdit().setEnabled(false);
                                                    contactInput.getEmailEdit().setFocusable(false);
                                                    contactInput.getAddressEdit().setEnabled(false);
                                                    contactInput.getAddressEdit().setFocusable(false);
                                                }
                                            }
                                            LMEditText descEdit = (LMEditText) activity.findViewById(R.id.bbkkaa);
                                            descEdit.setAppHint(ResourceHelper.getInstance()
                                                    .getFormattedString(R.string.aakkrr, Integer.valueOf(1000)));
                                            descEdit.addTextChangedListener(new ContentLengthWatcher(activity, descEdit));
                                            // descEdit is added to keepFocusViews only when it is
                                            // absent. The other inputs go through
                                            // addKeepFocusView.
                                            activity.outsideTouchCancel = true;
                                            if (!activity.keepFocusViews.contains(descEdit)) {
                                                activity.keepFocusViews.add(descEdit);
                                            }
                                            activity.addKeepFocusView(nameInput.getNameEdit());
                                            activity.addKeepFocusView(contactInput.getEmailEdit());
                                            activity.addKeepFocusView(contactInput.getPhoneEdit());
                                            activity.addKeepFocusView(contactInput.getAddressEdit());
                                            ((LMTextView) activity.findViewById(R.id.ffttgg))
                                                    .setOnClickListener(new SubmitClickListener(activity, nameInput,
                                                            contactInput, descEdit));
                                            KeyCombiner.combine("", "");
                                            KeyCombiner.combine("", "");
                                            Log.getStackTraceString(new Throwable());
                                            // wasInstagramBound records what isInstagramBound()
                                            // returns before the accounts are reloaded below.
                                            activity.wasInstagramBound = activity.isInstagramBound();
                                            SnsAccountRepository repository = SnsAccountRepository.Holder.INSTANCE;
                                            // Accounts from local storage are filtered, wrapped in
                                            // a new adapter whose callback is the activity's
                                            // resultListener, and rendered before requestBind is
                                            // issued. The result of requestBind goes to an
                                            // ActivityDataCallback for this activity.
                                            activity.accounts = activity.filterAccounts(repository.loadLocalAccounts());
                                            activity.listAdapter = new SnsAccountAdapter(activity, activity.accounts, 0);
                                            activity.listAdapter.accountCallback = activity.resultListener;
                                            activity.renderAccounts();
                                            repository.requestBind(UserManager.instance.getUserInfo(),
                                                    new ActivityDataCallback(activity));
                                        } else {
                                            // Reached when the status matches one of the two keys,
                                            // but either the level is below the requirement or the
                                            // feature switch is off.
                                            statusView.setVisibility(View.VISIBLE);
                                            activity.showStatusDialog(currentType, res);
                                        }
                                    }
                                }
                            }
                        }
                        break;
                    // Code 2 dismisses loading and shows a fixed error toast. Any other code does
                    // nothing at all, so the loading indicator stays up.
                    case 2:
                        activity.dismissLoading();
                        activity.showToastRes(R.string.hhiihh);
                        break;
                }
            }
        });
    }
}
