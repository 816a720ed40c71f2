/*
 * Makes the female option of a GenderPicker act as a toggle. A tap on a female view that is
 * already checked clears the choice to SECRET, and any other tap selects FEMALE.
 */
package app.login2;

import android.view.View;

public class FemaleClickListener implements View.OnClickListener {
    public final GenderPicker genderPicker;

    public FemaleClickListener(GenderPicker genderPicker) {
        this.genderPicker = genderPicker;
    }

    @Override
    public void onClick(View v) {
        // The checked state is read from the view's tag. A null tag, or a tag that is not
        // GenderPicker.STATUS, counts as unchecked.
        if(this.genderPicker.femaleView.getTag() != null && this.genderPicker.femaleView.getTag() instanceof GenderPicker.STATUS && this.genderPicker.femaleView.getTag() == GenderPicker.STATUS.CHECKED) {
            this.genderPicker.setGender(GenderPicker.GENDER.SECRET);
        }else {
            this.genderPicker.setGender(GenderPicker.GENDER.FEMALE);
        }
    }
}
