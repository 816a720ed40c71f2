/*
 * Opens one gender-filter dialog for the home tabs fragment, saves the picked gender to
 * GenderSetting and refreshes the fragment's children. Analytics events are recorded when the
 * dialog is opened, when it is shown and for each of the three gender choices. The fragment's
 * genderFilter field guards against a second dialog: it is set here and cleared only by the
 * dismiss listener.
 */
package app.ui7;

import android.content.DialogInterface;
import android.view.View;

import app.util2.Analytics;
import user.settings.GenderSetting;

public class GenderFilterClickListener implements View.OnClickListener {

    public final HomeTabsFragment fragment;

    public GenderFilterClickListener(HomeTabsFragment homeTabsFragment) {

        this.fragment = homeTabsFragment;
    }

    @Override
    public void onClick(View view) {

        // A dialog is already open, so the tap is ignored until dismissal resets this field to
        // null.
        if (fragment.genderFilter != null)
            return;
        Analytics.track(307);
        // The dialog starts with the currently saved gender selected.
        fragment.genderFilter = new GenderFilterDialog(fragment.hostActivity, GenderSetting.getGender());
        fragment.genderFilter.genderListener = new GenderFilterDialog.OnGenderSelectListener() {

            @Override
            public void onGenderSelected(GenderFilterDialog.GENDER gender) {

                switch (gender) {
                case  ALL:
                    Analytics.track(301);
                    break;
                case MALE:
                    Analytics.track(302);
                    break;
                case FEMALE:
                    Analytics.track(303);
                    break;
                default:
                    break;
                }
                // The gender is stored before the refresh so that the child fragments read the new
                // value.
                GenderSetting.gender = gender;
                String tag = HomeTabsFragment.TAG;
                fragment.refreshChildFragments();
            }
        };
        fragment.genderFilter.dismissListener = new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialogInterface) {

                fragment.genderFilter = null;
            }
        };
        fragment.genderFilter.show();
        Analytics.track(304);
    }
}
