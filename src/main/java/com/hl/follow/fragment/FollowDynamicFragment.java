/*
 * Declares a MomentsFragment subclass with no members of its own, inheriting everything.
 */
package com.hl.follow.fragment;

public class FollowDynamicFragment extends MomentsFragment {
}
