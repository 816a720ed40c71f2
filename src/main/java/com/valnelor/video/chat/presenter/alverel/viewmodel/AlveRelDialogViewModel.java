/*
 * Exposes two mutable LiveData slots holding badge drawables for a dialog; observers receive each
 * drawable when a value is set or posted.
 */
package com.valnelor.video.chat.presenter.alverel.viewmodel;

import android.graphics.drawable.Drawable;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class AlveRelDialogViewModel extends ViewModel {
    public MutableLiveData<Drawable> firstBadgeIcon = new MutableLiveData<>();

    public MutableLiveData<Drawable> secondBadgeIcon = new MutableLiveData<>();
}
