/*
 * Lists a pet's details in a RecyclerView and offers a back button that returns the owning
 * PetDialogFragment to its main page. setData turns one PetViewModel.PetDetail into the adapter's
 * flat item list, the adapter's listener is a PetActionHandler built from this panel, and the back
 * click needs setPetDialogFragment to have been called first, or it does nothing.
 */
package app.pet.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.valnelor.video.chat.pet.adapter.PetAdapter;
import com.valnelor.video.chat.presenter.pet.viewmodel.PetViewModel;

import app.assets.ResourceHelper;
import util.strings.StringDecoder;
import app.widget5.LoadingImageView;
import pet.state.ObjectHolder;
import pet.state.PetListItem;
import pet.state.PetListState;
import pet.state.StringHolder;

import java.util.ArrayList;
import java.util.List;

public class PetPanel extends FrameLayout implements View.OnClickListener {

    public final Context context;

    public LoadingImageView button;

    public PetDialogFragment petDialogFragment;
    public PetDialogFragment dialog;

    public PetAdapter adapter;

    public PetPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PetPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);

        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.pet_panel, this);
        button = findViewById(R.id.pet_back_button);

        RecyclerView recyclerView = findViewById(R.id.pet_recycler_view);
        // With no item animator, the full refreshes done by notifyDataSetChanged redraw without
        // change animations.
        recyclerView.setItemAnimator(null);
        adapter = new PetAdapter(context, new ArrayList<>());
        PetActionHandler listener = new PetActionHandler(this);
        adapter.listener = listener;
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        button.setOnClickListener(this);
    }


    public void setData(PetViewModel.PetDetail detail) {
        if (detail == null) {
            return;
        }
        // The list order is the detail holder, then a records title only when records is
        // non-empty, the records state, an items title only when items is non-empty, and the items
        // state. For example, two records and no items give four entries: holder, records title,
        // records state, items state.
        ArrayList<PetListItem> list = new ArrayList<>();
        ObjectHolder objectHolder = new ObjectHolder();
        objectHolder.value = detail;
        list.add(objectHolder);
        List<PetViewModel.PetRecord> records = detail.records;
        if (records != null && records.size() > 0) {
            list.add(new StringHolder(ResourceHelper.getInstance().getString(R.string.pet_record_title)));
        }
        PetListState recordState = new PetListState(0);
        recordState.pets.addAll(records);
        list.add(recordState);
        // removeFinished runs after the state is already in the list, so whatever it changes is
        // seen through the same reference the adapter receives.
        recordState.removeFinished();
        List<PetViewModel.PetItem> items = detail.items;
        if (items != null && items.size() > 0) {
            list.add(new StringHolder(ResourceHelper.getInstance().getString(R.string.pet_item_title)));
        }
        PetListState itemState = new PetListState(1);
        itemState.skills.addAll(items);
        list.add(itemState);
        itemState.removeFinished();
        if (adapter != null) {
            // The adapter's items are replaced as a whole, not merged.
            adapter.items = list;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pet_back_button:
                if (petDialogFragment != null) {
                    // Return to the main pet page and close the keyboard
                    petDialogFragment.switchPage(PetDialogFragment.PET_TYPE.PET_MAIN);
                    // The system service looked up by the decoded name is cast to
                    // InputMethodManager, and the keyboard is hidden for this panel's window
                    // token.
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(StringDecoder.decode("",""));
                    imm.hideSoftInputFromWindow(getWindowToken(), 0);
                    if (null != adapter) {
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    /**
     * Both fields receive the same fragment; onClick reads petDialogFragment.
     */
    public void setPetDialogFragment(PetDialogFragment petDialogFragment) {
        this.petDialogFragment = petDialogFragment;
        this.dialog = petDialogFragment;
    }


    public interface PetPanelCallback {
    }

}
