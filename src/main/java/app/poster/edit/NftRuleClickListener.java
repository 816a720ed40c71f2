/*
 * Click handler that shows an NFT rule dialog the first three times, counted in ConfigManager, and
 * after that opens the current user's NFT detail screen directly. A user whose followCount is not
 * 2 only gets a toast.
 */
package app.poster.edit;

import android.view.View;

import app.net3.UserManager;
import context.ConfigManager;
import app.assets.ResourceHelper;
import com.highlive.live.R;
import com.hl.nft.view.NFTRuleDialog;
import nft.ui.NftDetailActivity;
import poster.PosterEditActivity;

public class NftRuleClickListener implements View.OnClickListener
{
    public final PosterEditActivity host;
    
    public NftRuleClickListener(final PosterEditActivity posterEditActivity) {
        this.host = posterEditActivity;
    }
    
    @Override
    public void onClick(final View view) {
        // followCount must equal exactly 2; any other value stops here, before the counter is read
        // or changed.
        if (UserManager.instance.getUser().followCount != 2) {
            this.host.showToastText(ResourceHelper.getInstance().getString(R.string.eeccss));
            return;
        }
        final ConfigManager configManager = ConfigManager.getInstance();
        final String key = ConfigManager.KEY_NFT_RULE_COUNT;
        final int shownCount = configManager.getInt(key, 0);
        // Stored counts 0, 1 and 2 show the dialog and store 1, 2 and 3. From a stored 3 onward,
        // the detail screen opens instead. The count is written before the dialog shows.
        if (shownCount < 3) {
            ConfigManager.getInstance().putInt(key, shownCount + 1);
            new NFTRuleDialog(this.host).showDialog();
            return;
        }
        // Passes the user id and nickname, with 101 and 4 passed unchanged to NftDetailActivity.
        NftDetailActivity.startForResult(this.host, UserManager.instance.getUserId(), UserManager.instance.getUser().nickname, 101, 4);
    }
}
