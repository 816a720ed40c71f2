/*
 * Holds one TaggedObserver built with this presenter and tag 8. The constructor reads the current
 * user first but keeps nothing from it.
 */
package com.valnelor.video.chat.presenter.pet;

import app.core.ActionResult;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.Observer;

import app.net3.UserManager;

import app.legion.TaggedObserver;

public class PetStatusPresenter implements LifecycleObserver {

    public final Observer<ActionResult> observer;

    public PetStatusPresenter() {

        UserManager.instance.getCurrent();

        observer = new TaggedObserver(this, 8);
    }
}
