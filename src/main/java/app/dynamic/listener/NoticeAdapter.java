/*
 * Binds notification rows; each shows a notice's text with the sender's nickname highlighted, plus
 * the notice's relative creation time. Only taps on the notice text are handled, and they go to
 * clickListener with the row's adapter position.
 */
package app.dynamic.listener;

import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.assets.ResourceHelper;
import app.multitype.ItemClickListener2;
import app.multitype.ItemViewBinder;
import app.report4.AppUtils;

import com.highlive.live.R;
import com.hl.follow.bean.DynamicNoticeInfo;

import app.widget5.MentionTextView;

public class NoticeAdapter extends ItemViewBinder
{
  /**
   * Must be set before any notice text is tapped, because onClick calls it without a null check.
   */
  public ItemClickListener2 clickListener;
  @Override
  public void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object message)
  {
    ViewHolder viewHolder = (ViewHolder) holder;
    // Only DynamicNoticeInfo items may be bound here, otherwise the cast throws.
    DynamicNoticeInfo noticeInfo = (DynamicNoticeInfo) message;
    // Without a sender the highlight is skipped, and the text view keeps its previous content.
    if(noticeInfo.getSender() != null) {
      // highlightSpans receives the text twice, once wrapped in a SpannableString, along with the
      // sender's nickname and the color bbjj.
      viewHolder.noticeView.highlightSpans(new SpannableString(noticeInfo.getText()), noticeInfo.getText(), noticeInfo.getSender().getNickname(), ResourceHelper.getInstance().getColor(R.color.bbjj));
    }
    viewHolder.timeView.setText(AppUtils.getRelativeTimeOrDate(noticeInfo.getCreated_at()));
  }
  @NonNull
  @Override
  public RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent)
  {
    View contentView = inflater.inflate(R.layout.yyqq, parent, false);
    return new ViewHolder(contentView);
  }
  public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public TextView timeView;
    public MentionTextView noticeView;
    public ViewHolder(View contentView) {
      super(contentView);
      TextView commentButton = contentView.findViewById(R.id.iiaajj);
      timeView = contentView.findViewById(R.id.bbvvoo);
      noticeView = contentView.findViewById(R.id.bbvvnn);
      noticeView.setOnClickListener(this);
      contentView.setTag(this);
    }
    @Override
    public void onClick(View v) {
      int position = getAdapterPosition();
      // -1 is RecyclerView.NO_POSITION, which occurs while the row is being removed or before it
      // is laid out.
      if (position == -1) {
        return;
      }
      if(v == noticeView) {
        clickListener.onItemClick(v, position);
      }
    }
  }
}
