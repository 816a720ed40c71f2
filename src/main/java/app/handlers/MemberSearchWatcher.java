/*
 * Filters GroupInviteActivity's invite candidates as the search text changes: an empty query
 * clears the results, and any other query fills the search adapter with the first fragment's users
 * whose account contains the query, ignoring case.
 */
package app.handlers;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import app.invite.GroupInviteActivity;
import util.strings.StringDecoder;
import com.hl.letter.data.UserInfo;
import com.hl.letter.view.fragment.InviteMemberFragment;
import java.util.ArrayList;

public class MemberSearchWatcher implements TextWatcher {

    public final GroupInviteActivity host;

    public MemberSearchWatcher(GroupInviteActivity host) {
        this.host = host;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s.toString())) {
            host.searchResultAdapter.clearUsers();
        }
        else {
            // The first entry of fragments must be an InviteMemberFragment, since it is cast
            // without a check.
            InviteMemberFragment fragment = (InviteMemberFragment) host.fragments.get(0);

            ArrayList<UserInfo> matched;
            // Without a member adapter, matched stays null and is still handed to addUsers after
            // the clear.
            if (fragment.memberAdapter == null) {
                matched = null;
            } else {
                matched = new ArrayList<>();

                for (int i = 0; i < fragment.memberAdapter.users.size(); i++) {
                    UserInfo userInfo = fragment.memberAdapter.users.get(i);
                    // Users whose id equals the StringDecoder string are skipped before matching.
                    if (TextUtils.equals(userInfo.userId, StringDecoder.decode("", ""))) {
                        continue;
                    }
                    // Matching is a case-insensitive substring test on account, so a query of "An"
                    // matches both "anna" and "Dan"; account must be non-null.
                    if (userInfo.account.toLowerCase().contains(s.toString().toLowerCase())) {
                        matched.add(userInfo);
                    }
                }
            }

            // Clearing before adding makes each edit replace the previous results instead of
            // appending to them.
            host.searchResultAdapter.clearUsers();
            host.searchResultAdapter.addUsers(matched);

        }
    }
}
