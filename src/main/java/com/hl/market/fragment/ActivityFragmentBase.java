package com.hl.market.fragment;

import com.hl.user.fra.BaseFra;

import util.strings.StringDecoder;

public abstract class ActivityFragmentBase extends BaseFra {


    public interface ResultListener {

    }

    public ResultListener listener;

    public int pageSource;


    static {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }

}
