/*
 * Click listener that does nothing; the dialog passed to its constructor is ignored.
 */
package app.dialog5;

import android.view.View;

public class NoOpClickListener2 implements View.OnClickListener  {

    public NoOpClickListener2(VideoSharePlayerDialog dialog) {
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view)
    {
    }
}
