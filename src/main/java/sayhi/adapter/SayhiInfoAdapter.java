/*
 * Binds SayhiInfo rows with an avatar, a name, a say-hi button and a follow button. A full bind
 * sets the say-hi button's selected state from issayhi and the follow button's from relation; a
 * value of 0 means selected. Partial binds react to two payload tokens: one enables the say-hi
 * button from is_verified, the other refreshes only the follow button. Taps go through the inner
 * ViewHolder, which casts the listener to SayHiFragment. The avatar opens the item, say-hi runs a
 * VerifyRequest through HttpManager, and follow calls NetRequest.sendRequest, with callbacks that
 * carry the row's position and uid.
 */
package sayhi.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.live.activity.sayhi.bean.SayhiInfo;
import com.hl.live.activity.sayhi.fragment.SayHiFragment;

import java.util.List;

import app.multitype.ItemViewBinder;

import app.widget5.LabelImageView;

import app.sayhi.SayhiManager;
import app.sayhi.VerifiedListener;

import app.dialog10.NetRequest;

import app.sayhi.request.VerifyRequest;

import sayhi.SayhiListener;
import torrevia.SayHiItemCallback;
import torrevia.SayHiRelationCallback;

import util.strings.StringDecoder;

public class SayhiInfoAdapter extends ItemViewBinder<SayhiInfo, SayhiInfoAdapter.ViewHolder> {

    /**
     * Binder entry points pass straight through to the methods below.
     */
    @NonNull
    @Override
    public ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return onCreateViewHolder(inflater, parent);
    }

    @Override
    public void bindViewHolder(@NonNull ViewHolder holder, @NonNull SayhiInfo item) {
        onBindViewHolder(holder, item);
    }

    @Override
    public void bindWithPayloads(@NonNull ViewHolder holder, @NonNull SayhiInfo item, @NonNull List<Object> payloads) {
        onBindViewHolder(holder, item, payloads);
    }
    /**
     * Token for a partial bind that refreshes only the say-hi button.
     */
    public static final String PAYLOAD_VERIFIED = StringDecoder.decode("", "");
    /**
     * Token for a partial bind that refreshes only the follow button's selected state.
     */
    public static final String PAYLOAD_RELATION = StringDecoder.decode("", "");
    /**
     * Must be a SayHiFragment, because the click handler casts it. While it is null, every tap is
     * ignored.
     */
    public SayhiListener listener;

    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull SayhiInfo item) {
        holder.avatar.loadWithCallback(item.getFace(), R.drawable.aawwnn, null);
        holder.nameText.setText(item.getUname());
        holder.sayHiButton.setSelected(((item.getIssayhi()) == 0));
        holder.followButton.setSelected((item.getRelation() == 0));
    }

    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull SayhiInfo item, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            // An empty payload list falls back to a full rebind of all four views.
            onBindViewHolder(holder, item);
        } else {
            for (Object data : payloads) {
                // Converted once per payload so both tokens are compared against the same text.
                String payload = String.valueOf(data);
                if (PAYLOAD_VERIFIED.equals(payload)) {
                    holder.sayHiButton.setEnabled(item.getIs_verified() == 0);
                } else if (PAYLOAD_RELATION.equals(payload)) {
                    holder.followButton.setSelected((item.getRelation() == 0));
                }
            }
        }
    }

    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.aassjj, parent, false);
        return new ViewHolder(view);
    }

    /**
     * An inner class so clicks can read the adapter's current listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageButton followButton;
        public ImageButton sayHiButton;
        public TextView nameText;
        public LabelImageView avatar;

        public ViewHolder(View itemView) {
            super(itemView);
            followButton = itemView.findViewById(R.id.ddggii);
            sayHiButton = itemView.findViewById(R.id.ddggoo);
            nameText = itemView.findViewById(R.id.ddggll);
            avatar = itemView.findViewById(R.id.ddgghh);
            followButton.setOnClickListener(this);
            sayHiButton.setOnClickListener(this);
            avatar.setOnClickListener(this);
            itemView.setTag(this);
        }

        @Override
        public void onClick(View view) {
            if (listener == null) {
                return;
            }
            // This can be -1 for an unbound row. The avatar branch passes it on unchecked, while
            // the button branches test it first.
            final int adapterPosition = getAdapterPosition();
            if (view == avatar) {
                ((SayHiFragment) listener).onItemClick(adapterPosition);
                // Each branch returns, so one tap triggers at most one action.
                return;
            }
            if (view == sayHiButton) {
                final SayHiFragment fragment = ((SayHiFragment) listener);
                // Skips stale or missing positions so the list index stays in range.
                if (adapterPosition < fragment.items.size() && adapterPosition != -1) {
                    final Object item = fragment.items.get(adapterPosition);
                    if (item instanceof SayhiInfo) {
                        final SayhiInfo info = (SayhiInfo) item;
                        final String uid = info.getUid();
                        SayhiManager manager = SayhiManager.getInstance();
                        // The request pairs the fragment's peerUid with this row's uid.
                        // SayhiManager's VerifiedListener wraps SayHiItemCallback, which gets the
                        // position and uid to update the row.
                        VerifyRequest request = new VerifyRequest(fragment.peerUid, uid,
                                new VerifiedListener(manager, new SayHiItemCallback(fragment, adapterPosition, uid)));
                        HttpManager.getInstance().execute(request);
                    }
                }
                return;
            }
            if (view == followButton) {
                final SayHiFragment fragment = ((SayHiFragment) listener);
                if (adapterPosition < fragment.items.size() && adapterPosition != -1) {
                    final Object item = fragment.items.get(adapterPosition);
                    if (item instanceof SayhiInfo) {
                        final SayhiInfo info = (SayhiInfo) item;
                        final String uid = info.getUid();
                        // The second argument is true when relation is 0, so the request depends
                        // on the row's current follow state. The callback gets the item, position
                        // and uid for the update.
                        NetRequest.sendRequest(uid, info.getRelation() == 0, 0, 0, fragment.peerUid,
                                new SayHiRelationCallback(fragment, item, adapterPosition, uid));
                    }
                }
            }
        }
    }
}
