package auth;

import app.login8.LoginManager2;

/**
 * The signed-in account's access token, as the login sdk's requests send it: the token that the sign-in
 * answer handed over (BaseLoginProvider keeps it in the account info); empty before a sign-in.
 */
public class TokenStore {

    public static String getAccessToken() {
        LoginManager2.AccountInfo accountInfo = LoginManager2.INSTANCE.getAccountInfo();
        if (accountInfo == null || accountInfo.accountToken == null) {
            return "";
        }
        return accountInfo.accountToken;
    }
}
