/*
 * Makes the male option of a GenderPicker act as a toggle. A tap on a male view that is already
 * checked clears the choice to SECRET, and any other tap selects MALE.
 */
package app.login2;

import android.view.View;

public class MaleClickListener implements View.OnClickListener {
    public final GenderPicker genderPicker;

    public MaleClickListener(GenderPicker genderPicker) {
        this.genderPicker = genderPicker;
    }

    @Override
    public void onClick(View v) {
        // The checked state is read from the view's tag. A null tag, or a tag that is not
        // GenderPicker.STATUS, counts as unchecked.
        if(this.genderPicker.maleView.getTag() != null && this.genderPicker.maleView.getTag() instanceof GenderPicker.STATUS && this.genderPicker.maleView.getTag() == GenderPicker.STATUS.CHECKED) {
            this.genderPicker.setGender(GenderPicker.GENDER.SECRET);
        }else {
            this.genderPicker.setGender(GenderPicker.GENDER.MALE);
        }
    }
}
