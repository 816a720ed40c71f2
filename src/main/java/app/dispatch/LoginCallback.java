/*
 * Handles the result of an egg choice dialog for one chat item. On success it checks the balance
 * for the item's content, pays for the item, clears the reload flag and installs a DispatchAdapter
 * as the presenter's config.
 */
package app.dispatch;

import app.chat4.ChatFragment;
import app.chat.model.ChatItemWrapper;
import context.ConfigManager;
import app.gift.EggChoiceDialog;
import app.preview.gl.AppHelper;
import app.net3.UserManager;

public class LoginCallback implements EggChoiceDialog.ChoiceListener {
 public final ChatFragment owner;
    public final ChatItemWrapper session;

public LoginCallback(ChatFragment owner, ChatItemWrapper session){
    this.owner=owner;
    this.session=session;
}
    public void onLoginResult(boolean checkboxChecked, boolean success) {
        // A failed result changes nothing, whatever the checkbox state.
        if (success) {
            owner.checkBalanceAndPay(session.content);
            owner.payForItem(session);
            owner.needsReload = false;
            owner.presenter.config = new DispatchAdapter(this, 1);
            // A ticked checkbox stores false under the config's preference prefix plus the current
            // user id, so the setting is kept per user.
            if (checkboxChecked) {
                AppHelper.putBooleanPref(ConfigManager.getConfig().PREF_PREFIX + UserManager.instance.getUserId(), false);
            }
        }
    }
}
