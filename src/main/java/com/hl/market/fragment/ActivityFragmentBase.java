package com.hl.market.fragment;

import com.hl.user.fra.BaseFra;

import util.strings.StringDecoder;

public abstract class ActivityFragmentBase extends BaseFra {


    public interface ResultListener {
        /** A tab page's state changed (its badge shown or not); position is the page's pageSource. */
        void onResult(boolean selected, int position);
    }

    public ResultListener listener;

    public int pageSource;


    static {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }

}
