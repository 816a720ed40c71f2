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
    public void onBindView(BaseDialog dialog, View contentView)
    {
        holder.avatar = (LabelImageView)contentView.findViewById(R.ViewIds.jjpptt);
        holder.levelBadge = (BitmapSafeImageView)contentView.findViewById(R.ViewIds.jjnnmm);
        holder.hintText = (LMTextView)contentView.findViewById(R.ViewIds.jjnnnn);
        holder.nameText = (LMTextView)contentView.findViewById(R.ViewIds.jjppww);
        holder.titleText = (LMTextView)contentView.findViewById(R.ViewIds.jjppvv);
        holder.otherHangupButton = (LMTextView)contentView.findViewById(R.ViewIds.jjqqbb);
        holder.applyButton = (LMTextView)contentView.findViewById(R.ViewIds.jjqqcc);
        holder.hangupButton = (LMTextView)contentView.findViewById(R.ViewIds.jjppqq);
        holder.resultLayout = (LinearLayout)contentView.findViewById(R.ViewIds.jjqqaa);
        holder.applyLayout = (LinearLayout)contentView.findViewById(R.ViewIds.jjppoo);

        //三个按钮都设置点击事件
        holder.otherHangupButton.setOnClickListener(holder);
        holder.applyButton.setOnClickListener(holder);
        holder.hangupButton.setOnClickListener(holder);
    }
}
