/*
 * Base for share requests that write their command type, transaction and open id into a Bundle
 * under fixed keys; subclasses supply the type and the argument check.
 */
package app.share2;

import android.os.Bundle;

public abstract class BaseShareRequest {
    public String transaction;

    public String openId;

    public abstract int getType();

    public void toBundle(Bundle bundle) {
        bundle.putInt("_wxapi_command_type", getType());
        bundle.putString("_wxapi_basereq_transaction", transaction);
        bundle.putString("_wxapi_basereq_openid", openId);
    }

    public abstract boolean checkArgs();
}
