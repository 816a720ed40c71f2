package presenter;

import android.view.View;

import com.hl.live.activity.dialog.UpliveTagDialog;
import com.valnelor.video.chat.request.result.VideoTopicInfo;

import java.util.ArrayList;
import java.util.List;

import app.widget5.GroupDetailBo2;
import app.widget5.SelectionListener;
import kotlin.jvm.internal.Ref;

/**
 * The tag group's selection listener, by case:
 * 4: UpliveTagDialog - keeps the picked topics (the group's adapter rows at the selected indexes) in the dialog's
 *    selectedTopics, which the title's click hands on, and enables the title while any topic is picked.
 */
public class OnTagSelectAdapter implements SelectionListener {

    public final Object owner;

    public final Ref.ObjectRef<View> view;

    public final int type;

    public OnTagSelectAdapter(Object owner, Ref.ObjectRef<View> view, int type) {
        this.owner = owner;
        this.view = view;
        this.type = type;
    }

    @Override
    public void onSelectionChanged(GroupDetailBo2 tagGridView, List<Integer> list) {
        if (type == 4) {
            List<VideoTopicInfo> topics = new ArrayList<>();
            if (tagGridView.adapter != null) {
                for (Integer index : list) {
                    if (index >= 0 && index < tagGridView.adapter.getCount()) {
                        topics.add((VideoTopicInfo) tagGridView.adapter.getItem(index));
                    }
                }
            }
            ((UpliveTagDialog) owner).setSelectedTopics(topics);
            if (view.element != null) {
                view.element.setEnabled(!topics.isEmpty());
            }
        }
    }
}
