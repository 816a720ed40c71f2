/*
 * Binds NewUserInfo rows: an avatar, a name, and a verify button that stays enabled only while the
 * user is unverified. Full binds redraw the whole row, while a partial bind with the verified
 * payload touches only the button. Taps go through the inner ViewHolder, which casts the listener
 * to SayHiFragment and reads the fragment's items list. Tapping the avatar opens the item. Tapping
 * verify reports the action and sends a say-hi through SayhiManager, whose callback gets the
 * fragment, item and position so it can update that row.
 */
package sayhi.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.net3.UserManager;

import com.highlive.live.R;
import com.hl.live.activity.sayhi.bean.NewUserInfo;
import com.hl.live.activity.sayhi.fragment.SayHiFragment;

import java.util.List;

import app.multitype.ItemViewBinder;

import app.widget5.LabelImageView;

import app.sayhi.SayhiManager;

import app.report4.AppUtils;

import sayhi.SayhiListener;
import torrevia.SayHiVerifyCallback;

import util.strings.StringDecoder;

public class NewUserAdapter extends ItemViewBinder<NewUserInfo, NewUserAdapter.ViewHolder> {

    /**
     * The multitype binder entry points all pass straight through to the RecyclerView-style
     * methods below.
     */
    @NonNull
    @Override
    public ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return onCreateViewHolder(inflater, parent);
    }

    @Override
    public void bindViewHolder(@NonNull ViewHolder holder, @NonNull NewUserInfo item) {
        onBindViewHolder(holder, item);
    }

    @Override
    public void bindWithPayloads(@NonNull ViewHolder holder, @NonNull NewUserInfo item, @NonNull List<Object> payloads) {
        onBindViewHolder(holder, item, payloads);
    }
    /**
     * Token matched against each payload's string form during a partial bind.
     */
    public static final String PAYLOAD_VERIFIED = StringDecoder.decode("", "");
    /**
     * Must be a SayHiFragment, because the click handler casts it. While it is null, every tap is
     * ignored.
     */
    public SayhiListener listener;


    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull NewUserInfo item) {
        holder.avatar.loadWithCallback(item.getFace(), R.drawable.aawwnn, null);
        holder.nameText.setText(item.getUname());
        // Enabled only when is_verified equals 0, so a verified user's button becomes inactive.
        holder.verifyButton.setEnabled((item.getIs_verified() == 0));
    }

    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull NewUserInfo item, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind, as RecyclerView does when no partial change
        // was posted.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, item);
        } else {
            for (Object data : payloads) {
                // String.valueOf lets payloads of any type be compared. Payloads that do not match
                // are skipped.
                if (PAYLOAD_VERIFIED.equals(String.valueOf(data))) {
                    holder.verifyButton.setEnabled((item.getIs_verified() == 0));
                }
            }
        }
    }

    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.aasskk, parent, false);
        return new ViewHolder(view);
    }


    /**
     * An inner class, not a static one, so its click handler can read the adapter's listener
     * field.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageButton verifyButton;
        public TextView nameText;
        public LabelImageView avatar;

        public ViewHolder(View itemView) {
            super(itemView);
            verifyButton = itemView.findViewById(R.id.ddggmm);
            nameText = itemView.findViewById(R.id.ddggkk);
            avatar = itemView.findViewById(R.id.ddggjj);
            verifyButton.setOnClickListener(this);
            avatar.setOnClickListener(this);
            // The holder is stored as the row's tag so code holding only the view can get it back.
            itemView.setTag(this);
        }

        @Override
        public void onClick(View view) {
            if (listener == null) {
                return;
            }
            // getAdapterPosition can be -1 when the row is no longer bound. Only the verify branch
            // checks for this.
            final int adapterPosition = getAdapterPosition();
            if (view == avatar) {
                ((SayHiFragment) listener).onItemClick(adapterPosition);
            } else if (view == verifyButton) {
                final SayHiFragment fragment = ((SayHiFragment) listener);
                // Guards against stale or missing positions before indexing the fragment's list.
                if (adapterPosition < fragment.items.size() && adapterPosition != -1) {
                    final Object item = fragment.items.get(adapterPosition);
                    if (item != null && item instanceof NewUserInfo) {
                        final NewUserInfo info = (NewUserInfo) item;
                        // The clicked user's uid, the fragment's peerUid and the current user's id
                        // are reported before the say-hi request goes out.
                        AppUtils.reportBytesAndText((byte) 2, (byte) 2, (byte) 5,
                                info.getUid(), fragment.peerUid, UserManager.instance.getUserId(), 1);
                        SayhiManager.getInstance().sendSayhi(fragment.peerUid, info, new SayHiVerifyCallback(fragment, item, adapterPosition));
                    }
                }
            }
        }
    }
}
