/*
 * Handles a tap on one game in the playground list. It drops taps that come too fast, logs an
 * analytics event, then opens either a web page or the native game detail screen. Three game names
 * come from string resources; only games whose name equals one of them go to WebActivity with the
 * game's URL, and every other game goes to GameDetailActivity. The tap timestamp lives on the
 * shared SocialPlaygroundAdapter, so one value covers all the listeners of that adapter.
 */
package com.hl.user.social.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.highlive.live.R;
import com.hl.game.match.dao.GameBean;
import com.hl.live.utils.CommonsSDK;

import app.util2.Analytics;
import app.util2.DialogLauncher;

import gamematch.GameDetailActivity;

import app.assets.ResourceHelper;

import app.net.json.DialogFactoryProvider;
import app.net.json.SessionHolder;

import app.launch.WebActivity;

import java.util.Objects;

public class PlaygroundClickListener implements View.OnClickListener {
    public final GameBean game;
    public final SocialPlaygroundAdapter adapter;

    public PlaygroundClickListener(SocialPlaygroundAdapter adapter, GameBean game) {
        this.adapter = adapter;
        this.game = game;
    }

    @Override
    public void onClick(View view) {
        // The adapter's selectedId holds the time of the last accepted tap. When
        // CommonsSDK.isFastClick rejects the new tap against it, nothing else runs.
        if (CommonsSDK.isFastClick(adapter.selectedId)) return;
        // The timestamp is stored before navigation, so a second tap on any game of this adapter
        // is checked against this one.
        adapter.selectedId = System.currentTimeMillis();
        Analytics.track(2);
        String name = game.name;
        if (!TextUtils.equals(name, ResourceHelper.getInstance().getString(R.string.web_game_first))
                && !TextUtils.equals(name, ResourceHelper.getInstance().getString(R.string.web_game_second))
                && !TextUtils.equals(name, ResourceHelper.getInstance().getString(R.string.web_game_third))) {
            DialogFactoryProvider provider = SessionHolder.getInstance().session;
            Context context = adapter.context;
            // This throws before the detail screen opens if the session is null or is not a
            // DialogLauncher.
            Objects.requireNonNull((DialogLauncher) provider);
            GameDetailActivity.start(context, game);
        } else {
            // These games are opened as web pages
            Context context = adapter.context;
            String url = game.url;
            // Without a context the tap does nothing.
            if (context != null) {
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra(WebActivity.EXTRA_URL, url);
                intent.putExtra(WebActivity.EXTRA_IS_GAME, true);
                intent.putExtra(WebActivity.EXTRA_HIDE_TITLE_BAR, true);
                context.startActivity(intent);
            }
        }
    }
}
