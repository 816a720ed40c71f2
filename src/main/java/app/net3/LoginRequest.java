/*
 * Builds a server request that sends either an account with a password and login type, or an
 * account with a code and nickname, and parses the reply into a RoomInfo user. The constructor
 * used decides the form, and the code form also sets isLogin. getParams always sends account,
 * password and login type, and adds code and nickname only when they are non-empty. parseResponse
 * stores the parsed user as body.
 */
package app.net3;

import android.text.TextUtils;

import app.listener2.Callback;
import util.strings.StringDecoder;
import app.vcall.ninebeam.VcallUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录请求
 */
public class LoginRequest extends ApiManager.BaseRequest {
    public int loginType;
    public String account;
    public String password = "";
    public String nickname;
    public String code;
    // set by the callers: a sign-in (not a reload), the cache and error toasts, where the request comes from
    public boolean isLogin;
    public boolean showError = true;
    public String source;

    /**
     * A null listener is replaced by a NoopListener, so the request always has a listener to
     * report to.
     */
    public LoginRequest(String account, String password, int loginType, Callback listener) {
        super(true);
        this.account = account;
        this.password = password;
        this.loginType = loginType;
        if (listener != null) {
            this.listener = listener;
        } else {
            this.listener = new NoopListener(this);
        }
    }

    @Override
    public String getBaseUrl() {

        StringBuilder sb = new StringBuilder();
        String str = VcallUtils.buildPath(sb, "", "");
        return str;
    }

    @Override
    public Map<String, String> getParams() {
        HashMap map = new HashMap();
        map.put(StringDecoder.decode("", ""), account);
        map.put(StringDecoder.decode("", ""), password);

        String key = StringDecoder.decode("", "");
        StringBuilder sb = new StringBuilder();
        VcallUtils.putIntEntry(sb, loginType, "", map, key);

        // A null or empty code or nickname is left out of the parameters rather than sent blank.
        if (!TextUtils.isEmpty(this.code)) {
            map.put(StringDecoder.decode("", ""), this.code);
        }
        if (!TextUtils.isEmpty(this.nickname)) {
            map.put(StringDecoder.decode("", ""), this.nickname);
        }

        return map;
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    @Override
    public int parseResponse(String response) {
        // Always returns 1 and sets pkLevel on the parsed user to 1. The local user takes the
        // reply's gender only when its own gender is empty; nothing else on the local user changes
        // here.
        RoomInfo user = RoomInfo.fromJson(response, 2);
        user.pkLevel = 1;
        body = user;

        if (TextUtils.isEmpty(UserManager.instance.getUser().gender)) {
            UserManager.instance.getUser().gender = user.gender;
        }
        return 1;
    }

    /**
     * This form leaves password at its empty default and loginType at 0, and both are still sent
     * by getParams.
     */
    public LoginRequest(String account, String code, String nickname, Callback listener) {
        super(true);
        this.account = account;
        this.code = code;
        this.nickname = nickname;
        if (listener != null) {
            this.listener = listener;
        } else {
            this.listener = new NoopListener(this);
        }

        this.isLogin = true;
    }


}
