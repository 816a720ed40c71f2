/*
 * User data record whose equality depends only on name.
 */
package ui.item;

import android.text.TextUtils;

import app.net3.BadgeStyle;

public class UserInfo2 {

    public String name;
    public String avatar;
    public String nickname;
    public int level;
    public boolean verified;
    public String token;
    public int status;
    public BadgeStyle badge;

    public long lastUpdate;
    public long expireTime;

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof UserInfo2) {
            return TextUtils.equals(name, ((UserInfo2) obj).name);
        }
        return false;
    }
}
