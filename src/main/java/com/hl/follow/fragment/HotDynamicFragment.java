/*
 * Reuses MomentsFragment unchanged under a separate class name.
 */
package com.hl.follow.fragment;

public class HotDynamicFragment extends MomentsFragment {}
