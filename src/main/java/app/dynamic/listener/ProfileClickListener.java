/*
 * Opens the detail screen for a moment card's bean when tapped, passing the card's context and
 * source type.
 */
package app.dynamic.listener;

import android.view.View;

import app.follow.dynamic.DynamicDetailActivity2;

import com.hl.follow.bean.DynamicBean;

public class ProfileClickListener implements View.OnClickListener {
    public final MomentCardView card;
    public final DynamicBean bean;

    public ProfileClickListener(MomentCardView card, DynamicBean bean) {
        this.card = card;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // The source type is read at tap time, not at construction.
        DynamicDetailActivity2.launchWithBean(card.context, bean, card.sourceType);
    }
}
