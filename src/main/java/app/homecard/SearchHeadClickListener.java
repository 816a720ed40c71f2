/*
 * Opens InterestVideoListActivity from the search header, passing the card's sourceType as an
 * intent extra, and then reports a basic event. The card's lastClickTime is shared by every
 * listener on that card and acts as a debounce against rapid repeated taps.
 */
package app.homecard;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.livelist.InterestVideoListActivity;

import com.hl.homepage.view.card.SearchHeadCard;
import com.hl.live.utils.CommonsSDK;

import base.BaseActivity;
import app.preview.gl.AppHelper;
import util.strings.StringDecoder;

/**
 * 类描述：搜索头部点击，打开 InterestVideoListActivity 并上报
 */
public class SearchHeadClickListener implements View.OnClickListener{
    public final SearchHeadCard card;
    public final Context context ;
    public SearchHeadClickListener(SearchHeadCard card, Context context) {
        this.card = card;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        long lastClickTime = card.lastClickTime;
        // A tap judged too fast returns before the timestamp is updated, so the debounce window is
        // always measured from the last accepted tap and not from the rejected one.
        if (CommonsSDK.isFastClick(lastClickTime)) {
            return;
        }
        //防止连点
        card.lastClickTime = System.currentTimeMillis();
        Context context = this.context;
        byte type = card.sourceType ;
        Intent intent = BaseActivity.createIntent(context, InterestVideoListActivity.class, (byte) 1);
        intent.putExtra(StringDecoder.decode("",""), type);
        // The activity starts before the report is sent, so the report is made only if
        // startActivity does not throw.
        context.startActivity(intent);
        AppHelper.reportBasicFourFields(2, StringDecoder.decode("",""), StringDecoder.decode("",""), "", "");
    }
}
