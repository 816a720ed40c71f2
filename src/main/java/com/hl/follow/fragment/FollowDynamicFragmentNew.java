/*
 * Declares a MomentsFragmentNew subclass with no members of its own, inheriting everything.
 */
package com.hl.follow.fragment;

public class FollowDynamicFragmentNew extends MomentsFragmentNew {
}
