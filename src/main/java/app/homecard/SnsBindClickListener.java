/*
 * Opens a titled web page for a social account icon and then reports event 4004. SocialAccountCard
 * sets this listener on icon slot 0, and the page address is the clicked view's tag, which that
 * card fills with the account's refreshToken.
 */
package app.homecard;

import android.content.ContentValues;
import android.content.Context;
import android.view.View;

import app.launch.WebActivity;
import app.util2.Analytics;
import util.strings.StringDecoder;
import com.hl.user.account.social.presenter.util.SnsNameUtils;

/**
 * 类描述：点击三方账号，打开对应页面
 */
public class SnsBindClickListener implements View.OnClickListener{

    public final SocialAccountCard card;
    public final Context context;

    public SnsBindClickListener(SocialAccountCard socialAccountCard, Context context){
        card = socialAccountCard;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        StringDecoder.decode("", "");
        ContentValues cv = new ContentValues();
        cv.put(StringDecoder.decode("",""), 8);
        // The tag has to be a String or null; any other tag type makes this cast throw
        // ClassCastException.
        WebActivity.startWithTitle(context, (String)v.getTag(), SnsNameUtils.parseSnsName(StringDecoder.decode("","")));
        // The event is reported after the page is started, so a failure in startWithTitle means
        // nothing is reported.
        Analytics.report(4004);
    }
}
