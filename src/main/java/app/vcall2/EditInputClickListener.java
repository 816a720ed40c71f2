/*
 * Puts the invite panel into search mode on click, as ApplyInputClickListener does for the
 * fragment. The search bar is hidden, the bottom input area is shown, the search field takes
 * focus, and the soft keyboard is requested.
 */
package app.vcall2;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import util.strings.StringDecoder;
import com.valnelor.video.chat.vcall.host.HostVCallInvitePanel;

public class EditInputClickListener implements View.OnClickListener
{
    public final HostVCallInvitePanel host;

    public EditInputClickListener(HostVCallInvitePanel host)
    {
        this.host = host;
    }

    @Override
    public void onClick(View v)
    {
        //隐藏搜索条
        host.searchBarLayout.setVisibility(View.GONE);
        //显示底部
        host.bottomLayout.setVisibility(View.VISIBLE);
        //设置输入数据，可以获取焦点
        host.searchInput.setFocusable(true);
        //设置可以切换焦点
        host.searchInput.setFocusableInTouchMode(true);
        //进入输入状态
        host.searchInput.requestFocus();

        // The service name comes from StringDecoder.decode. If the lookup, cast or show throws,
        // the exception is only printed and the layout changes above stay.
        try {
            InputMethodManager method = (InputMethodManager)host.hostActivity.getSystemService(StringDecoder.decode("", ""));
            //呼出软键盘
            method.showSoftInput(host.searchInput, 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
