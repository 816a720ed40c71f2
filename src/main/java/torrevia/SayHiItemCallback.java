/*
 * Carries a fragment, a list position and a text value as a discover ItemCallback; it stores these
 * three values and defines no behaviour.
 */
package torrevia;

import com.hl.live.discover.viewholder.DiscoverProvider.ItemCallback;

import com.hl.live.activity.sayhi.fragment.SayHiFragment;

public class SayHiItemCallback implements ItemCallback {
    public final SayHiFragment fragment;
    public final int position;
    public final String text;
    public SayHiItemCallback(SayHiFragment fragment, int position, String text) {
        this.fragment = fragment;
        this.position = position;
        this.text = text;
    }
}
