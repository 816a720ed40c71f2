/*
 * Implements PresenterHolder's callback and keeps the ItemClickListener whose follow request
 * created it.
 */
package com.hl.user.adapter;

import app.feed.handlers.PresenterHolder;

public class ResultCallback implements PresenterHolder.PresenterCallback {

    public final ItemClickListener listener ;

    public ResultCallback(ItemClickListener listener){
        super();
        this.listener = listener;
    }
}
