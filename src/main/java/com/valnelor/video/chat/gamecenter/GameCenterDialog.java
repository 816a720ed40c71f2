/*
 * Shows games in two horizontal lists, a regular list and a hot list, plus a banner strip.
 * onRestoreState finds the views and builds adapters that share itemListener, seeding them with
 * the current lists. It sets up the banners and finally calls updateGames with pendingGames.
 * updateGames splits items by type and shows or hides each section. bannerList must be set before
 * onRestoreState runs, because its size is read there.
 */
package com.valnelor.video.chat.gamecenter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog11.LayoutCell;
import model4.ItemData;
import util.strings.StringDecoder;

import com.highlive.live.R;
import com.hl.common.adapter.BaseRecyclerAdapter;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * game center dialog
 */
public class GameCenterDialog extends LMDialogFragmentProxy {
    public GameCenterAdapter gameAdapter;
    public RecyclerView gameRecycler;
    public LMTextView gameTitleView;

    public GameCenterAdapter hotAdapter;
    public RecyclerView hotRecycler;
    public LMTextView hotTitleView;

    public List<LayoutCell> bannerList;
    public BaseRecyclerAdapter bannerAdapter;

    /**
     * Owned by the dialog and handed to the adapters; updateGames clears and refills both lists.
     */
    public List<ItemData> gameList = new ArrayList<>();
    public List<ItemData> hotGameList = new ArrayList<>();

    /**
     * Applied at the end of onRestoreState; null or empty hides every game section.
     */
    public List<ItemData> pendingGames;

    /**
     * Captured by both adapters in onRestoreState, so it must be set before that call.
     */
    public OnGameClickListener itemListener;

    public interface OnGameClickListener {
        void onGameItemClick(ItemData item);
    }

    @Override
    public void onEnter() {
    }

    /**
     * For example, items with types 0, 1 and 3 put two items in gameList and one in hotGameList.
     * The lists are only cleared when the input is non-empty; otherwise the old items stay but the
     * sections are hidden.
     */
    public final void updateGames(List<ItemData> gameList) {
        if (gameList != null && gameList.size() > 0) {
            this.gameList.clear();
            this.hotGameList.clear();
            for (ItemData bean : gameList) {
                // types below 2 go to the game list, the rest to the hot list
                if (bean.type < 2) {
                    this.gameList.add(bean);
                } else {
                    this.hotGameList.add(bean);
                }
            }

            if (gameAdapter != null && !this.gameList.isEmpty()) {
                gameAdapter.replaceItems(this.gameList);
                gameAdapter.notifyDataSetChanged();
                setListVisible(true);
            } else {
                setListVisible(false);
            }

            if (hotAdapter != null && !this.hotGameList.isEmpty()) {
                hotAdapter.replaceItems(this.hotGameList);
                hotAdapter.notifyDataSetChanged();
                // Checking hotTitleView also covers hotRecycler, since onRestoreState assigns the
                // two together.
                if (hotTitleView != null) {
                    hotTitleView.setVisibility(View.VISIBLE);
                    hotRecycler.setVisibility(View.VISIBLE);
                }
            } else {
                if (hotTitleView != null) {
                    hotTitleView.setVisibility(View.GONE);
                    hotRecycler.setVisibility(View.GONE);
                }
            }
        } else {
            // Hides the hot section as well, relying on the hot views having been assigned
            // together with gameTitleView.
            if (gameTitleView != null) {
                gameTitleView.setVisibility(View.GONE);
                gameRecycler.setVisibility(View.GONE);
                hotTitleView.setVisibility(View.GONE);
                hotRecycler.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Does nothing until onRestoreState has bound the views.
     */
    public final void setListVisible(boolean visible) {
        if (gameTitleView == null) {
            return;
        }
        int visibility = visible ? View.VISIBLE : View.GONE;
        gameTitleView.setVisibility(visibility);
        gameRecycler.setVisibility(visibility);
    }

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.title = StringDecoder.decode("", "");
        builder.setContentLayout(R.layout.iivv);
        BaseDialog.DialogParams params = new BaseDialog.DialogParams(builder, 2);
        // A dim amount of 0 leaves the content behind the dialog undimmed.
        params.dimAmount = 0f;
        return params.build();
    }

    @Override
    public void onRestoreState(@Nullable Bundle savedInstanceState) {
        gameTitleView = (LMTextView) findViewById4(R.id.iijjrr);
        gameRecycler = (RecyclerView) findViewById4(R.id.bbrrcc);
        LinearLayoutManager gameLM = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);

        gameRecycler.setLayoutManager(gameLM);

        gameAdapter = new GameCenterAdapter(context, itemListener);
        gameAdapter.replaceItems(gameList);
        gameRecycler.setAdapter(gameAdapter);

        hotTitleView = (LMTextView) findViewById4(R.id.iivvxx);
        hotRecycler = (RecyclerView) findViewById4(R.id.hheexx);
        LinearLayoutManager hotLM = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);

        hotRecycler.setLayoutManager(hotLM);

        hotAdapter = new GameCenterAdapter(context, itemListener);
        hotAdapter.replaceItems(hotGameList);
        hotRecycler.setAdapter(hotAdapter);

        LMTextView bannerTitle = (LMTextView) findViewById4(R.id.iiyynn);
        RecyclerView bannerRecycler = (RecyclerView) findViewById4(R.id.zzff);
        // The banner strip uses the separate app.gamecenter adapter with clicks turned off; an
        // empty list hides only the banner recycler, not bannerTitle.
        if (bannerList.size() > 0) {
            bannerRecycler.setNestedScrollingEnabled(false);
            bannerRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            bannerAdapter = new app.gamecenter.GameCenterAdapter(this, context);
            bannerAdapter.clickable = false;
            bannerRecycler.setAdapter(bannerAdapter);

            bannerAdapter.replaceItems(bannerList);
        } else {
            bannerRecycler.setVisibility(View.GONE);
        }

        // Called last so that both adapters and views exist; before this point updateGames would
        // find no adapters and hide the game section.
        updateGames(pendingGames);
    }
}
