/*
 * Binds the hint dialog's content view into a HostVCallApplyHintView. Each child view is found by
 * id and stored on the holder, then the holder itself becomes the click listener for the three
 * buttons. The dialog calls bindView, which only hands off to onBindView. The holder's view fields
 * are set only here, so code that uses them depends on this binding having run.
 */
package app.vcall2;

import android.view.View;
import android.widget.LinearLayout;

import app.widget5.BitmapSafeImageView;
import app.widget5.LabelImageView;
import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.vcall.host.HostVCallApplyHintView;

public class FragmentDialogViewBinder implements BaseDialog.ViewBinder
{
    public final HostVCallApplyHintView holder;

    public FragmentDialogViewBinder(HostVCallApplyHintView holder)
    {
        this.holder = holder;
    }

    @Override
    public void bindView(BaseDialog dialog, View contentView)
    {
        onBindView(dialog, contentView);
    }

    public void onBindView(BaseDialog dialog, View contentView)
    {
        // Each cast assumes the layout has that view class under the given id. A missing id gives
        // null from findViewById, and the setOnClickListener calls below would then throw.
        holder.avatar = (LabelImageView)contentView.findViewById(R.id.jjpptt);
        holder.levelBadge = (BitmapSafeImageView)contentView.findViewById(R.id.jjnnmm);
        holder.hintText = (LMTextView)contentView.findViewById(R.id.jjnnnn);
        holder.nameText = (LMTextView)contentView.findViewById(R.id.jjppww);
        holder.titleText = (LMTextView)contentView.findViewById(R.id.jjppvv);
        holder.otherHangupButton = (LMTextView)contentView.findViewById(R.id.jjqqbb);
        holder.applyButton = (LMTextView)contentView.findViewById(R.id.jjqqcc);
        holder.hangupButton = (LMTextView)contentView.findViewById(R.id.jjppqq);
        holder.resultLayout = (LinearLayout)contentView.findViewById(R.id.jjqqaa);
        holder.applyLayout = (LinearLayout)contentView.findViewById(R.id.jjppoo);

        //三个按钮都设置点击事件
        holder.otherHangupButton.setOnClickListener(holder);
        holder.applyButton.setOnClickListener(holder);
        holder.hangupButton.setOnClickListener(holder);
    }
}
