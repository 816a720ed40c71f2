/*
 * Holder type whose only constructor is protected, takes no arguments and passes a null view to
 * its superclass.
 */
package com.hl.homepage.view.card;

public class VideoCheezFollowCard$VideoFollowCardHolder extends HomeCommonCard.HomeCommonCardHolder {

	protected VideoCheezFollowCard$VideoFollowCardHolder() {
		super(null);
	}


}
