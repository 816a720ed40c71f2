/*
 * Keeps a reference to the say-hi fragment as a ViewMoreAdapter.MoreCallback and overrides no
 * methods.
 */
package torrevia;

import com.hl.live.activity.sayhi.fragment.SayHiFragment;

import sayhi.adapter.ViewMoreAdapter;

public class SayHiInviteCallback implements ViewMoreAdapter.MoreCallback {
    public final SayHiFragment fragment;
    public SayHiInviteCallback(SayHiFragment fragment) { this.fragment = fragment; }
}
