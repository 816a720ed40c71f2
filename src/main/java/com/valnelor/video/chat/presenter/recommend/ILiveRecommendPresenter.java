package com.valnelor.video.chat.presenter.recommend;

import com.valnelor.video.chat.presenter.IViewPresenter;

/** The live room's presenter of recommended rooms. */
public interface ILiveRecommendPresenter extends IViewPresenter {
    void init();

    void checkAndShow();

    void setVisible(boolean visible);

    void setRecommendVisible(boolean visible);
}
