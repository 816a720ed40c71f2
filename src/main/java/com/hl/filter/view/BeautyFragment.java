package com.hl.filter.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import gl.filter.GlShaderProgram;

/**
 * The beauty panel's beauty page (sticker3.BeautyFilterDialog): one slider (0..100) for each of the four levels the
 * dialog hands in (smooth, whiten, rosy, eye); moving a slider keeps its level here. BeautyListener declares no
 * method and no caller reads the levels back, so nothing further is told of a change.
 */
public class BeautyFragment extends Fragment {

    public interface BeautyListener {
    }

    public static final int MAX_LEVEL = 100;

    public BeautyListener listener;
    public GlShaderProgram beautySettings;
    public int smoothLevel;
    public int whitenLevel;
    public int rosyLevel;
    public int eyeLevel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout panel = new LinearLayout(inflater.getContext());
        panel.setOrientation(LinearLayout.VERTICAL);
        for (int slot = 0; slot < 4; slot++) {
            panel.addView(createSlider(inflater, slot), new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return panel;
    }

    private SeekBar createSlider(LayoutInflater inflater, final int slot) {
        SeekBar slider = new SeekBar(inflater.getContext());
        slider.setMax(MAX_LEVEL);
        slider.setProgress(getLevel(slot));
        slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    setLevel(slot, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        return slider;
    }

    public int getLevel(int slot) {
        switch (slot) {
            case 0:
                return smoothLevel;
            case 1:
                return whitenLevel;
            case 2:
                return rosyLevel;
            default:
                return eyeLevel;
        }
    }

    public void setLevel(int slot, int level) {
        switch (slot) {
            case 0:
                smoothLevel = level;
                break;
            case 1:
                whitenLevel = level;
                break;
            case 2:
                rosyLevel = level;
                break;
            default:
                eyeLevel = level;
                break;
        }
    }
}
