/*
 * Builds a match outcome from a PK end message by sorting its user list into the current user and
 * the opponent, then comparing their online status. build returns null unless both sides are
 * found. isFinished tests the copied stop status.
 */
package app.rendabex.user;

import android.text.TextUtils;

import com.hl.game.pk.rendabex.data.RendaBexUserData;
import com.hl.game.pk.rendabex_nonscreen.PKNonscreenEndMsgContent;

public class PkResult {
	public int	    result;
	public String   gameId;
	public int	    stopStatus;
	public RendaBexUserData opponent	= null;
	public RendaBexUserData self   	= null;

	public static PkResult build(PKNonscreenEndMsgContent pkResult, String userAccountId) {
		PkResult result = new PkResult();
		// Any entry whose accountId matches is self. Each other entry overwrites opponent, so with
		// more than two users the last non-matching one wins.
		for (int i = 0; i < pkResult.getmPkUserList().size(); ++i) {
			if (TextUtils.equals(userAccountId, ((RendaBexUserData) pkResult.getmPkUserList().get(i)).accountId)) {
				result.self = (RendaBexUserData) pkResult.getmPkUserList().get(i);
			} else {
				result.opponent = (RendaBexUserData) pkResult.getmPkUserList().get(i);
			}
		}
		if (result.self == null || result.opponent == null) {
			return null;
		}
		// Equal online status gives 2. Self online with the opponent offline gives 1. Self offline
		// with the opponent online gives 0.
		if (result.self.isStatusOnline() == result.opponent.isStatusOnline()) {
			result.result = 2;
		} else if (result.self.isStatusOnline() && !result.opponent.isStatusOnline()) {
			result.result = 1;
		} else {
			result.result = 0;
		}
		result.gameId = pkResult.getGameid();
		result.stopStatus   = pkResult.getStopStatus();
		return result;
	}
	public boolean isFinished() {
		return this.stopStatus == 2;
	}

}
