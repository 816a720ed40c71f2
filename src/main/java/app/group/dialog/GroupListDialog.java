package app.group.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net3.UserManager;
import app.request2.GroupJoinRequest;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.letter.view.BO.GroupDetailBo;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * The fan groups that GroupDetailDialog's callback hands over (LiveHostPresenter.onMembersPicked): one row per group;
 * a tap asks to join it, and GroupDetailResultHandler tells the answer.
 */
public class GroupListDialog extends LMDialogFragmentProxy {

    /** A row's tap: the join request for its group. */
    public static class ItemListener implements View.OnClickListener {
        public final GroupListDialog owner;

        public ItemListener(GroupListDialog owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(View view) {
            Object tag = view.getTag();
            if (!(tag instanceof GroupDetailBo)) {
                return;
            }
            GroupDetailBo bo = (GroupDetailBo) tag;
            String uid = UserManager.instance.getUserId();
            HttpManager.getInstance().execute(new GroupJoinRequest(bo.getUserInfo().userId, uid, uid, bo.isPublic,
                    new GroupDetailResultHandler(this, bo)));
        }
    }

    public List<GroupDetailBo> details = new ArrayList<>();
    public String groupName;
    public String hostUid;
    public RecyclerView.Adapter<RecyclerView.ViewHolder> memberAdapter;

    public boolean isAlive() {
        return !destroyed && isShowing();
    }

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.setLayout(R.layout.group_list_dialog, -1, -2);
        return builder.build();
    }

    @Override
    public void onRestoreState(@Nullable Bundle savedInstanceState) {
        TextView titleView = findViewById4(R.id.group_list_title);
        titleView.setText(groupName);
        RecyclerView listView = findViewById4(R.id.group_list_view);
        listView.setLayoutManager(new LinearLayoutManager(context));
        final ItemListener itemListener = new ItemListener(this);
        memberAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                row.setPadding(36, 24, 36, 24);
                row.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                row.setOnClickListener(itemListener);
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                GroupDetailBo bo = details.get(position);
                holder.itemView.setTag(bo);
                ((TextView) holder.itemView).setText(bo.groupName);
                holder.itemView.setEnabled(!bo.hasMore);
            }

            @Override
            public int getItemCount() {
                return details == null ? 0 : details.size();
            }
        };
        listView.setAdapter(memberAdapter);
    }
}
