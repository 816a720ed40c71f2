/*
 * Click listener that ignores every click; the dialog argument is not kept.
 */
package app.dialog5;

import android.view.View;

public class NoOpClickListener3 implements View.OnClickListener {

    public NoOpClickListener3(VideoShareDialog dialog) {
    }

    @Override
    public void onClick(View v) {
    }
}
