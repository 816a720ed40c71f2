/*
 * Holds the say-hi fragment as a TypeHeaderAdapter.HeaderCallback; no methods are overridden here.
 */
package torrevia;

import com.hl.live.activity.sayhi.fragment.SayHiFragment;

import sayhi.adapter.TypeHeaderAdapter;

public class SayHiPickCallback implements TypeHeaderAdapter.HeaderCallback {
    public final SayHiFragment fragment;
    public SayHiPickCallback(SayHiFragment fragment) { this.fragment = fragment; }
}
