package com.hl.game.garritia.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.dispatch3.ObserverDispatcher;
import app.dispatch3.ScreenResultObserver;

import util.strings.StringDecoder;

import com.app.livesdk.databinding.FragmentGarriTiaBinding;
import com.highlive.live.R;
import com.hl.game.garritia.viewmodel.GarriTiaViewModel;
import com.hl.user.fra.BaseFra;

/**
 * The lucky turnplate of a room's activity: loads the turnplate (ObserverDispatcher 0 starts the star countdown),
 * spins it for a draw (ScreenResultObserver 0 turns the result into the wheel's stops) and hides the anchor tip.
 */
public class GarriTiaFragment extends BaseFra {
    public static final String KEY_ROOM_ID = StringDecoder.decode("", "");
    public static final String KEY_ACTIVITY_ID = StringDecoder.decode("", "");

    public GarriTiaViewModel viewModel;
    public FragmentGarriTiaBinding binding;
    public Context contentView;
    public String roomId = "";
    public String activityId = "";
    public boolean resultPending;

    public final Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                viewModel.showAnchorTip.setValue(false);
            }
        }
    };

    public final Handler countdownHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                updateCountdown((Long) msg.obj, true);
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            roomId = args.getString(KEY_ROOM_ID, "");
            activityId = args.getString(KEY_ACTIVITY_ID, "");
        }
        viewModel = new ViewModelProvider(this).get(GarriTiaViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = getActivity();
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_lucky_turnplate, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel.infoRequest.observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 0));
        viewModel.resultRequest.observe(getViewLifecycleOwner(), new ScreenResultObserver(this, 0));
        viewModel.loadData(roomId, activityId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        countdownHandler.removeMessages(0);
        uiHandler.removeMessages(100);
    }

    /** Counts the star level's seconds left down; at 0 the turnplate is loaded again. */
    public final void startCountdown(long secondsLeft, boolean repeat) {
        updateCountdown(secondsLeft, repeat);
    }

    public final void updateCountdown(long secondsLeft, boolean repeat) {
        if (secondsLeft <= 0) {
            if (repeat) {
                viewModel.loadData(roomId, activityId);
            }
            return;
        }
        Message msg = countdownHandler.obtainMessage(0, secondsLeft - 1L);
        countdownHandler.sendMessageDelayed(msg, 1000L);
    }

    /** A draw of the given times (GarriTiaResultFragment's "again" buttons). */
    public final void requestSpin(String times) {
        if (Boolean.TRUE.equals(viewModel.loading.getValue())) {
            return;
        }
        viewModel.loading.setValue(true);
        viewModel.requestSpin(roomId, activityId, times);
    }
}
