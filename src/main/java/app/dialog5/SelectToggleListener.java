/*
 * Click handler that flips the clicked view's selected state; the dialog passed in is ignored.
 */
package app.dialog5;

import android.view.View;

public class SelectToggleListener implements View.OnClickListener  {

    public SelectToggleListener(VideoShareDialog dialog) {
    }

    @Override
    public void onClick(View view)
    {

        boolean selected = !view.isSelected();
        view.setSelected(selected);
    }
}
