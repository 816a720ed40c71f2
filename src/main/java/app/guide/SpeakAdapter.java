/*
 * Shows a list of strings as clickable rows inflated from one layout. Tapping a row sends that
 * string as a chat message through the LiveRoomFragment3 reached via the listener, then collapses
 * the fragment's guide view. SpeakGuideView replaces items and listener directly, and the listener
 * must be a LiveRoomFragment3.GuideClickCallback because the click handler casts it.
 */
package app.guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import util.strings.StringDecoder;
import app.live.room.LiveRoomFragment3;
import app.logging.FileLogger;
import app.util5.Marker2;

import com.highlive.live.R;

import java.util.ArrayList;

public class SpeakAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public ArrayList<String> items=new ArrayList<>();
public Marker2 listener;

    public SpeakAdapter(Context context) {
        this.context=context;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }



    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Skips binding with no context, an out-of-range position or an unknown holder type, which
        // leaves the recycled row unchanged.
        if(context==null) return;
        if(position < 0 || position >= items.size()) return;
        if(!(holder instanceof SpeakViewHolder)) return;
        SpeakViewHolder speakViewHolder = (SpeakViewHolder) holder;
        String item = items.get(position);
        speakViewHolder.textView.setText(item);
        // item and position are captured at bind time, so a click uses the values from this bind.
        speakViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener == null){
                    return;
                }
                LiveRoomFragment3.GuideClickCallback guide = (LiveRoomFragment3.GuideClickCallback) listener;
                FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", "")+item+StringDecoder.decode("", "")+position);
                // isKeyboardVisibleK is true only around sendChatMessage, and pendingCount gets
                // the one-based row number, so tapping row 0 sends with pendingCount 1.
                guide.fragment.isKeyboardVisibleK = true;
                guide.fragment.pendingCount = position +1;
                guide.fragment.sendChatMessage(item);
                guide.fragment.isKeyboardVisibleK = false;
                if(guide.fragment.flipperView !=null){
                    guide.fragment.flipperView.setExpanded(false);
                }

            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached, as RecyclerView requires.
        View inflate = LayoutInflater.from(context).inflate(R.layout.aassyy, parent, false);
        return new SpeakViewHolder(inflate);
    }
    public static class SpeakViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public SpeakViewHolder(@NonNull View itemView) {
            super(itemView);
            textView=itemView.findViewById(R.id.hhllmm);
        }
    }
}
