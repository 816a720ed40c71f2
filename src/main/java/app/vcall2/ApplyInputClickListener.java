/*
 * Switches the apply fragment into search mode when clicked: the header is hidden, the bottom
 * search area is shown, the search field is made focusable and given focus, and then the input
 * method manager is asked to show the soft keyboard for it.
 */
package app.vcall2;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import util.strings.StringDecoder;
import com.valnelor.video.chat.vcall.host.HostVCallApplyFragment;

public class ApplyInputClickListener implements View.OnClickListener {
    public final HostVCallApplyFragment fragment;

    public ApplyInputClickListener(HostVCallApplyFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.headerLayout.setVisibility(View.GONE);
        fragment.bottomLayout.setVisibility(View.VISIBLE);
        // Both focusable flags are set before requestFocus, because requestFocus does nothing on a
        // view that cannot take focus in touch mode.
        fragment.searchInput.setFocusable(true);
        fragment.searchInput.setFocusableInTouchMode(true);
        fragment.searchInput.requestFocus();

        // The service name comes from StringDecoder.decode. If the lookup, the cast or
        // showSoftInput throws, the exception is only printed, so the layout and focus changes
        // above stay in place.
        try {
            InputMethodManager manager = (InputMethodManager) fragment.activity.getSystemService(StringDecoder.decode("", ""));
            manager.showSoftInput(fragment.searchInput, 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
