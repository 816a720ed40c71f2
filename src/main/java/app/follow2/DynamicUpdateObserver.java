/*
 * Observes DynamicBean updates for DynamicDetailActivity and adopts one only when its feed id
 * matches the bean already shown, then rebinds the comment bar.
 */
package app.follow2;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.follow.dynamic.DynamicDetailActivity;

import com.hl.follow.bean.DynamicBean;
import com.hl.follow.bean.UserInfo;

public class DynamicUpdateObserver implements Observer {
    public final DynamicDetailActivity host;

    public DynamicUpdateObserver(DynamicDetailActivity host) {
        this.host = host;
    }

    @Override
    public void onChanged(@Nullable Object o) {
        DynamicBean bean = (DynamicBean) o;
        if(bean==null){
            return;
        }
        if(host.dynamicBean==null){
            return;
        }
        // A null update, an activity with no bean yet, or a different feed id leaves the screen
        // untouched.
        if(TextUtils.equals(host.dynamicBean.getFeed_id(),bean.getFeed_id())){
            host.dynamicBean = bean;
            UserInfo userInfo = bean.getUser();
            if(userInfo!=null){
                host.dynamicBean.getUser().setIs_follow(userInfo.getIs_follow());
            }
            if(host.commentBar!=null){
                host.commentBar.bindData(host.dynamicBean);
            }
        }
    }
}
