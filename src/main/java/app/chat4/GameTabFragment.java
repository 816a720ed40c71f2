/*
 * Hosts a pager of game pages and an indicator row. When its view is created it checks the
 * fragment's own games list and, if that is empty, sends a GameListRequest whose GameListCallback
 * holds this fragment so the result can be handed back to it. The list is final and starts empty,
 * so the first view creation sends the request unless entries were added beforehand.
 * GamePagerAdapter serves GameGridFragment pages from the list it was given.
 */
package app.chat4;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.game.match.dao.GameBean;

import java.util.ArrayList;
import java.util.List;

import app.widget5.ControllablePager;
import app.net.request3.GameListRequest;
import app.dispatch.GameListCallback;

public class GameTabFragment extends Fragment {

    /**
     * Final, so the reference other objects hold stays valid while its contents are replaced.
     */
    public final List<GameBean> games = new ArrayList<>();
    public LinearLayout indicatorLayout;
    public ControllablePager pager;
    public GamePagerAdapter pagerAdapter;
    public LetterChatView.ChatKeyboardCallback listener;
    public static final int DEFAULT_PAGE =
            0;

    public GameTabFragment() {
        util.strings.StringDecoder.decode("", "");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        util.strings.StringDecoder.decode("", "");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.aaeeoo, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pager = (ControllablePager) view.findViewById(R.id.jjxxss);
        indicatorLayout = (LinearLayout) view.findViewById(R.id.eerrhh);
        final int listSize = games.size();
        // Only an empty list triggers a fetch; a non-empty list is left as it is and no request is
        // sent.
        if (listSize <= 0) {
            // The callback is built around this fragment so the response can reach it.
            GameListRequest request = new GameListRequest(
                    false,
                    1,
                    new GameListCallback(this));
            HttpManager.b().c(request);
        }
    }

    public static class GamePagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Held by reference, so getCount reflects the current size of whatever list is assigned.
         */
        public List<GameGridFragment> fragments;

        public GamePagerAdapter(FragmentManager fm, List<GameGridFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            // A position past the end returns null instead of throwing.
            return position >= fragments.size() ? null : fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }

}
