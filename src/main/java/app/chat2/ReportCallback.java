/*
 * Handles the response to the switch-config request that StatsReporter.sendRequest sends, and
 * keeps the uid and both watch-source codes so that a retry can resend the same request. Every
 * response is logged first. A success marks the config ready, posts it on EventHub and sets the
 * reporter's reported flag. Any other result schedules a RetryRunnable on the reporter's
 * main-looper handler.
 */
package app.chat2;

import app.listener2.Callback;
import app.live.net.SwitchConfigRequest;
import live.room.GameItem;
import app.net3.UserManager;
import app.report4.AppUtils;
import app.util2.Analytics;
import app.util2.SendTask;
import app.util2.TokenReportTask;
import app.util8.ThreadHandlers;
import app.vcall.ninebeam.VcallUtils;
import events.EventHub;
import util.strings.StringDecoder;

public class ReportCallback implements Callback {
    public final StatsReporter outer;
    public final String uid;
    /**
     * fromCode and toCode hold sendRequest's watchSource and watchSource2, in that order, and go
     * back to it in the same order.
     */
    public final int fromCode;
    public final int toCode;

    public ReportCallback(StatsReporter outer, String uid, int fromCode, int toCode) {
        this.outer = outer;
        this.uid = uid;
        this.fromCode = fromCode;
        this.toCode = toCode;
    }

    @Override
    public void onResult(int i, Object data) {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode("", ""));
        VcallUtils.appendCallValue(UserManager.instance, builder, "", "");
        AppUtils.logError(builder.append(outer.room.gameKey).append(StringDecoder.decode("", "")).append(i)
                .append(StringDecoder.decode("", "")).append(data).toString());

        // Success needs both code 1 and a SwitchConfig payload; code 1 with any other payload
        // takes the retry path.
        if (i == 1 && data instanceof SwitchConfigRequest.SwitchConfig) {
            // 在请求成功的时候，才设置ready字段
            SwitchConfigRequest.SwitchConfig ret = (SwitchConfigRequest.SwitchConfig) data;
            ret.ready = true;
            EventHub.getInstance().post(ret);
            StatsReporter reporter = outer;
            // With reported set, every later sendRequest call, including pending retries, returns
            // at once.
            reporter.reported = true;
            GameItem room = reporter.room;
            // The two tasks are posted only for a type-zero room whose appId differs from the
            // current user's id.
            if (room != null && room.isTypeZero() && !outer.room.appId.equals(UserManager.instance.getUserId())) {
                GameItem current = outer.room;
                String iconPath = current.iconPathCache;
                String bannerPath = current.bannerPathCache;
                StringDecoder.decode("", "");
                String channel = Analytics.channel;
                ThreadHandlers.postSecondary(new TokenReportTask(iconPath, bannerPath));
                GameItem latest = outer.room;
                String gameKey = latest.gameKey;
                String remark = latest.remark;
                String latestIconPath = latest.iconPathCache;
                String latestBannerPath = latest.bannerPathCache;
                String logId = StringDecoder.decode("", "");
                ThreadHandlers.postSecondary(new SendTask(logId, latestIconPath, latestBannerPath, gameKey, remark, 1));
            }
        } else {
            // 请求失败，过5s 再试
            outer.handler.postDelayed(new RetryRunnable(this), 5000L);
        }
    }
}
