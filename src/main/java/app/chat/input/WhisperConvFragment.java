/*
 * Shows the conversation list for one source. onViewCreated reads the source ordinal from the
 * arguments and picks the matching list from the ConversationManager singleton: conversations for
 * WHISPER, talks for GREET. It then builds a WhisperConvAdapter from the source, the listener
 * given to setPresenter and the inherited dataProvider. refreshList and becoming visible both
 * rebind the adapter, and updateEmptyState swaps the list for the empty layout when the chosen
 * store has no items.
 */
package app.chat.input;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.highlive.live.R;
import com.valnelor.video.chat.whisper.adapter.WhisperConvAdapter;
import com.valnelor.video.chat.whisper.presenter.WhisperContracts$SOURCE;

import app.ui4.ChatHintTask;

import util.strings.StringDecoder;

import app.widget5.SafeLinearLayoutManager;

import app.userlist2.UserList;

import chat.session.AlveRelView;

import app.chat.sync.ConversationManager;

public class WhisperConvFragment extends WhisperBaseFragment {
    /**
     * Bundle key for the source ordinal; without arguments the source stays WHISPER.
     */
    public static final String ARG_SOURCE  = StringDecoder.decode("", "");

    public LinearLayout emptyLayout;
    public RecyclerView convList;
    public WhisperConvAdapter convAdapter;
    /**
     * Set through setPresenter and passed to the adapter in onViewCreated, so setPresenter must
     * run first for the adapter to receive it.
     */
    public AlveRelView conversationListener;
    /**
     * Chosen by source in onViewCreated; updateEmptyState reads its items, so it must be set
     * before that call.
     */
    public UserList conversationStore;
    public WhisperContracts$SOURCE source = WhisperContracts$SOURCE.WHISPER;

    @Override
    public void setPresenter(Object aPresenter) {
        this.conversationListener = (AlveRelView) aPresenter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.aaddnn, null);
        emptyLayout = contentView.findViewById(R.id.eeccdd);
        convList = contentView.findViewById(R.id.eemmrr);
        RecyclerView.LayoutManager layoutManager = new SafeLinearLayoutManager(hostActivity);
        convList.setLayoutManager(layoutManager);
        // Change animations are turned off and their duration set to zero, so item change updates
        // redraw rows in place without a fade.
        RecyclerView.ItemAnimator animator = convList.getItemAnimator();
        animator.setChangeDuration(0L);
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Adds a ChatHintTask scroll listener on each start; onStop clears every scroll listener on
     * the list, not only this one.
     */
    @Override
    public void onStart() {
        super.onStart();
        convList.addOnScrollListener(new ChatHintTask(this));
    }

    @Override
    public void onStop() {
        super.onStop();
        convList.clearOnScrollListeners();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // getInt defaults to 0, the first constant, when the key is missing; an out-of-range
            // ordinal throws ArrayIndexOutOfBoundsException.
            source = WhisperContracts$SOURCE.values()[args.getInt(ARG_SOURCE)];
        }
        // Any source other than WHISPER or GREET leaves conversationStore unchanged.
        if (source == WhisperContracts$SOURCE.WHISPER) {
            conversationStore = ConversationManager.Holder.INSTANCE.conversations;
        } else if (source == WhisperContracts$SOURCE.GREET) {
            conversationStore = ConversationManager.Holder.INSTANCE.talks;
        }
        WhisperConvAdapter adapter = new WhisperConvAdapter(source, conversationListener, dataProvider);
        convAdapter = adapter;
        convList.setAdapter(adapter);
        updateEmptyState();
    }

    /**
     * Rebinds the rows when the page becomes visible. Before onViewCreated the adapter is null and
     * nothing happens.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (convAdapter != null) {
                convAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Skipped when not attached; otherwise it rebinds and recomputes the empty state from the
     * store's current size.
     */
    @Override
    public void refreshList() {
        if (!isAdded()) return;
        if (convAdapter != null) {
            convAdapter.notifyDataSetChanged();
        }
        updateEmptyState();
    }

    /**
     * An empty store shows only the empty layout, and any other size shows only the list.
     */
    public final void updateEmptyState() {
        if (conversationStore.items.size() == 0) {
            convList.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            convList.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
    }
}
