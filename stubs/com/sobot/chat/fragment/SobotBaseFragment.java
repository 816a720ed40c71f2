/*
 * Stand-in for the customer-service chat SDK's base screen part (fragment): gives its activity
 * (p7) and holds the picture-source chooser the app builds for it (b). No server here.
 */
package com.sobot.chat.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class SobotBaseFragment extends Fragment {
    /** The chooser for taking or picking a picture, as the app's ChooserDialogs builds it. */
    public Object b;

    /** The activity the fragment is in, or null once it is detached. */
    public FragmentActivity p7() {
        return getActivity();
    }
}
