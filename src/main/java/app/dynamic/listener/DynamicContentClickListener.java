/*
 * Routes a tap on a moment's content block to one of three screens. If the content has an app URL,
 * it is parsed as JSON, and when its type is 1 and its data is non-empty, LegionDetailsActivity
 * opens on tab 5 with that data. Without an app URL, GoldCardActivity opens when the bean's author
 * is the signed-in user. Every other case opens WebActivity on the content's H5 path under the
 * default host, with a query parameter set from the environment params.
 */
package app.dynamic.listener;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.hl.follow.bean.DynamicBean;
import com.hl.follow.bean.DynamicContentBean;

import app.topic.ui.LegionDetailsActivity;

import java.util.Objects;

import app.net6.UrlBuilder;
import app.net6.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

import app.dialog13.GoldCardActivity;

import app.launch.WebActivity;

import app.beam.util.AppEnvironment;
import app.AppRuntime;
import app.bridge2.NotifyBridge;
import app.net3.UserManager;
import app.common.util.StringHelper;
import app.net.json.SessionHolder;
import app.net.json.DialogFactoryProvider;
import app.util2.DialogLauncher;

public class DynamicContentClickListener implements View.OnClickListener {
    public final MomentCardView card;
    public final DynamicContentBean content;
    public final DynamicBean bean;

    public DynamicContentClickListener(MomentCardView card, DynamicContentBean content, DynamicBean bean) {
        this.card = card;
        this.content = content;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(content.getAppUrl())) {
            try {
                JSONObject jsonObject = new JSONObject(content.getAppUrl());
                // optInt gives 0 and optString gives an empty string when a key is missing, so
                // JSON that lacks either key opens nothing.
                int type = jsonObject.optInt(StringHelper.convert("", ""));
                String data = jsonObject.optString(StringHelper.convert("", ""));
                // Example: type 2, or type 1 with empty data, leaves the tap with no effect.
                if (type == 1 && !TextUtils.isEmpty(data)) {
                    Context context = card.context;
                    Objects.requireNonNull((NotifyBridge) AppRuntime.tracker);
                    LegionDetailsActivity.startWithTab(context, data, 5);
                }
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        } else if (!TextUtils.isEmpty(bean.getUser_id()) && bean.getUser_id().equals(UserManager.instance.getUserId()) && card.context != null) {
            DialogFactoryProvider provider = SessionHolder.getInstance().session;
            // The card context must be an Activity, or this cast throws ClassCastException.
            Activity activity = (Activity) card.context;
            Objects.requireNonNull((DialogLauncher) provider);
            GoldCardActivity.start(activity, -1, 16, 302, null);
        } else {
            // The page URL is the default host joined directly to the H5 path, and then one query
            // parameter is set from the environment params.
            WebActivity.startWithMode(card.context, UrlBuilder.setParamInUrl(AppConfig.getDefaultHost() + content.getH5_url(), StringHelper.convert("", ""), AppEnvironment.getEnvParams()), 16, true);
        }
    }
}
