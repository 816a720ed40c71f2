package app.chat.input;

import android.content.Context;
import android.os.Bundle;

import fragments.WhisperConvItemHandler;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.highlive.live.R;
import com.hl.letter.data.UserInfo;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.valnelor.video.chat.whisper.presenter.WhisperContracts$SOURCE;

import app.chat4.ChatMessage;
import app.chat.sync.ConversationManager;
import app.live.room.BackgroundTaskRunnable;
import app.net3.RoomInfo;
import app.task5.MainHandler;
import app.ui4.FirstTabClickListener;
import app.ui4.SecondTabClickListener;
import app.ui4.TabPageChangeListener;
import chat.session.AlveRelView;
import chat.session.ChatEventMarker;
import chat.session.ChatObserver;
import live.room.GameItem;

/**
 * The live room's private messages panel (DialogLauncher.createFragment): the whisper list and the greetings list
 * (WhisperConvFragment by source) in a pager under two tabs, and a conversation opened over them as a
 * WhisperChatFragment. It is the lists' presenter: it hands them the room and the game item from its extras.
 */
public class WhisperTabsFragment extends WhisperDialogBase implements AlveRelView {
    public static final String TAG = "WhisperTabsFragment";
    public static final String KEY_ARG_ROOM_INFO = "whisper_room_info";
    public static final String KEY_ARG_GAME_ITEM = "whisper_game_item";
    public static String KEY_ARG_BOE;

    public RoomInfo roomInfo;
    public GameItem gameItem;
    public ViewPager pager;
    public TextView firstTab;
    public TextView secondTab;
    public View chatContainer;
    public WhisperBaseFragment whisperPage;
    public WhisperBaseFragment greetPage;
    public WhisperChatFragment chatPage;

    /** Told by an open conversation (WhisperChatFragment.callback) when it closes, with its newest message. */
    public interface Holder extends ChatEventMarker {
        void onChatClosed(ChatMessage firstMsg, WhisperContracts$SOURCE source, UserInfo user);
    }

    /** The callback an opened conversation gets: its close refreshes the list it came from, its back button dismisses it. */
    public static class DismissHolder implements Holder {
        public final WhisperTabsFragment outer;

        public DismissHolder(WhisperTabsFragment outer) {
            this.outer = outer;
        }

        @Override
        public void onChatClosed(ChatMessage firstMsg, WhisperContracts$SOURCE source, UserInfo user) {
            ConversationManager.Holder.INSTANCE.updateUser(user);
            MainHandler.post(new BackgroundTaskRunnable(outer, source, 1));
        }
    }

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.setLayout(R.layout.whisper_tabs_dialog, -1, -1);
        return builder.build();
    }

    @Override
    public void onRestoreState(@Nullable Bundle savedInstanceState) {
        Bundle args = getExtras();
        if (args != null) {
            roomInfo = args.getParcelable(KEY_ARG_ROOM_INFO);
            gameItem = args.getParcelable(KEY_ARG_GAME_ITEM);
        }
        whisperPage = createPage(WhisperContracts$SOURCE.WHISPER);
        greetPage = createPage(WhisperContracts$SOURCE.GREET);
        firstTab = findViewById4(R.id.whisper_tab_first);
        secondTab = findViewById4(R.id.whisper_tab_second);
        chatContainer = findViewById4(R.id.whisper_chat_container);
        pager = findViewById4(R.id.whisper_pager);
        pager.setAdapter(new FragmentPagerAdapter(getFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? whisperPage : greetPage;
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        pager.addOnPageChangeListener(new TabPageChangeListener(this));
        firstTab.setOnClickListener(new FirstTabClickListener(this));
        secondTab.setOnClickListener(new SecondTabClickListener(this));
        selectTab(0);
    }

    public final WhisperBaseFragment createPage(WhisperContracts$SOURCE source) {
        WhisperConvFragment page = new WhisperConvFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(WhisperConvFragment.ARG_SOURCE, source.ordinal());
        page.setArguments(bundle);
        page.dataProvider = new WhisperConvItemHandler(this);
        onSelect(page);
        return page;
    }

    /** Marks the tab of the given page as the chosen one. */
    public final void selectTab(int index) {
        firstTab.setSelected(index == 0);
        secondTab.setSelected(index == 1);
    }

    public final void refreshWhisperPage() {
        if (whisperPage != null) {
            whisperPage.refreshList();
        }
    }

    public final void refreshGreetPage() {
        if (greetPage != null) {
            greetPage.refreshList();
        }
    }

    /** Opens the conversation with the user over the lists, from the list of the given source. */
    public void openConversation(WhisperContracts$SOURCE source, UserInfo user) {
        WhisperChatFragment chat = new WhisperChatFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(WhisperChatFragment.ARG_ROOM_INFO, roomInfo);
        bundle.putParcelable(WhisperChatFragment.ARG_USER_INFO, user);
        bundle.putInt(WhisperChatFragment.ARG_SOURCE, source.ordinal());
        bundle.putParcelable(WhisperChatFragment.ARG_VIDEO_INFO, gameItem);
        chat.setArguments(bundle);
        chat.callback = new DismissHolder(this);
        chatPage = chat;
        chatContainer.setVisibility(View.VISIBLE);
        getFragmentManager().beginTransaction().replace(R.id.whisper_chat_container, chat).commitAllowingStateLoss();
    }

    /** The open conversation's back: it goes, and the lists show again. */
    @Override
    public void onDismissed() {
        WhisperChatFragment chat = chatPage;
        if (chat == null) {
            return;
        }
        chatPage = null;
        FragmentManager manager = getFragmentManager();
        if (manager != null) {
            manager.beginTransaction().remove(chat).commitAllowingStateLoss();
        }
        chatContainer.setVisibility(View.GONE);
    }

    @Override
    public GameItem getAdapter() {
        return gameItem;
    }

    @Override
    public RoomInfo getDataSource() {
        return roomInfo;
    }

    @Override
    public boolean isLoaded() {
        return roomInfo != null;
    }

    /** A list page is handed this panel as its presenter. */
    @Override
    public void onSelect(ChatObserver page) {
        page.setPresenter(this);
    }

    @Override
    public void onReset() {
    }
}
