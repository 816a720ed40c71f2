/*
 * Shows stickers in a GridView backed by StickerListAdapter. The caller fills stickers,
 * selectedSticker and clickListener before the view is created. onViewCreated copies the list into
 * the adapter, applies the selection and routes clicks to clickListener.
 */
package sticker3;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.annotation.Nullable;

import com.highlive.live.R;
import com.hl.show.pages.photo.camera.face.StickerBean;
import com.hl.user.fra.BaseFra;

import java.util.List;

import app.sticker.StickerListAdapter;
import base.BaseActivity;

public class StickerPanelFragment extends BaseFra {

    public BaseActivity activity = null;
    public View rootView = null;
    public GridView gridView = null;
    public StickerListAdapter adapter = null;

    public StickerBean selectedSticker;

    public List<StickerModel> stickers;

    public StickerClickListener clickListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws if the host activity is not a BaseActivity. Inflation later uses this
        // activity.
        activity = (BaseActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = LayoutInflater.from(activity).inflate(R.layout.bbuutt, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gridView = view.findViewById(R.id.hhnnrr);
        adapter = new StickerListAdapter(activity);
        // With a null list, the adapter's items are left untouched.
        if(stickers != null) {
            adapter.items.clear();
            adapter.items.addAll(stickers);
        }
        gridView.setAdapter(adapter);

        updateSelectedSticker(selectedSticker);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    if (clickListener != null) {
                        // Clicks index the fragment's own stickers list, not the adapter's copy.
                        // An out-of-range position is caught and printed.
                        clickListener.onStickerClick(view, stickers.get(position));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void updateSelectedSticker(StickerBean sb){
        // Before onViewCreated the adapter is null, so the call does nothing and the sticker is
        // not kept. Only selectedSticker survives until the view exists. A null sticker or empty
        // id also does nothing, so this cannot clear a selection.
        if(sb !=null && !TextUtils.isEmpty(sb.id) && adapter!=null) {
            adapter.selected = sb;
            adapter.notifyDataSetChanged();
        }

    }

    public interface StickerClickListener {
        void onStickerClick(View view, StickerModel sticker);
    }
}
