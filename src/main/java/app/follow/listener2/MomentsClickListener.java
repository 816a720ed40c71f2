/*
 * Opens the detail page of the moment this span was built for when its link is tapped.
 */
package app.follow.listener2;

import android.view.View;

import com.hl.follow.bean.DynamicBean;
import com.hl.follow.fragment.MomentsFragment;

import app.widget5.ClickableLinkSpan;

/**
 * 置顶动态正文中“全文”链接的点击：打开该动态的详情。
 */
public class MomentsClickListener implements ClickableLinkSpan.OnLinkClickListener {
    public final MomentsFragment fragment;
    public final DynamicBean bean;

    public MomentsClickListener(MomentsFragment fragment, DynamicBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        // A span built with no moment does nothing when tapped.
        if (bean != null) {
            fragment.openDynamicDetail(bean);
        }
    }
}
