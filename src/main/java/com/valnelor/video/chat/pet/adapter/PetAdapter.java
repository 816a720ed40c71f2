/*
 * Shows a pet detail screen as a vertical list with three row kinds, chosen by the item's class: a
 * header for an ObjectHolder that wraps pet details, a subtitle for a StringHolder, and a nested
 * three-column grid for a PetListState. The outer adapter maps each item to view type 2, 1 or 3,
 * inflates the matching holder, and passes every bind to that holder's own bind method. The header
 * holder takes the panel callback from the adapter's listener field when it is created, so
 * listener must be set before rows are made. When enabled, the header's name field is capped by a
 * watcher that counts non-ASCII characters as two units, and touching the header hides the
 * keyboard and refreshes the host panel's list.
 */
package com.valnelor.video.chat.pet.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.browser.trusted.p_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.valnelor.video.chat.presenter.pet.viewmodel.PetViewModel;

import app.progress.PetProgressBar;

import app.pet.ui.PetActionHandler;
import app.pet.ui.PetPanel;

import app.AppRuntime;
import app.assets.ResourceHelper;
import app.push3.PushNotificationManager;
import app.util8.DisplayUtils;
import app.util8.ToastCompat;
import app.widget5.BitmapSafeImageView;
import app.widget5.LabelImageView;
import elnenor.ElneNorListener;
import pet.state.ObjectHolder;
import pet.state.PetListItem;
import pet.state.PetListState;
import pet.state.StringHolder;
import util.strings.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class PetAdapter extends RecyclerView.Adapter implements HomePageDataMgr.DataChangeListener {
    /**
     * The caller's list is kept by reference, so its later edits show after onDataChanged.
     */
    public ArrayList<PetListItem> items;
    public Context context;
    /**
     * This is copied into each header holder only when the holder is created, so a later change
     * does not reach holders that already exist.
     */
    public PetPanel.PetPanelCallback listener = null;

    public PetAdapter(Context context, ArrayList<PetListItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onDataChanged() {
        // Rebinds every row, because changes are not tracked per item.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A position past the end of the list, or an item of another class, gives -1.
        if (items != null && items.size() > position) {
            PetListItem item = items.get(position);
            if (item instanceof PetListState) {
                return 1;
            } else if (item instanceof ObjectHolder) {
                return 2;
            } else if (item instanceof StringHolder) {
                return 3;
            }
        }

        return -1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (items != null && items.size() > position) {
            PetListItem item = items.get(position);
            if (holder instanceof PersonalBaseViewHolder) {
                ((PersonalBaseViewHolder) holder).bind(holder, item);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types 1, 2 and 3 match the values from getItemViewType; any other type gets null.
        if (viewType == 2) {
            View view = LayoutInflater.from(context).inflate(R.layout.bbyyyy, parent, false);
            PetDetailHeadViewHolder p =  new PetDetailHeadViewHolder(view, context);
            p.actionHost = listener;
            return p;
        } else if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.bbzzbb, parent, false);
            return new PetDetailContentViewHolder(view, context);
        } else if (viewType == 3) {
            View view = LayoutInflater.from(context).inflate(R.layout.bbzzcc, parent, false);
            return new PetSubTitleViewHolder(view, context);
        }

        return null;
    }

    /**
     * The root view must be a ViewGroup, because the constructor casts it to one.
     */
    public static abstract class PersonalBaseViewHolder extends RecyclerView.ViewHolder {
        public ViewGroup container;
        public Context context;

        public PersonalBaseViewHolder(@NonNull View itemView, Context context) {
            super(itemView);
            container = (ViewGroup) itemView;
            this.context = context;
        }

        public abstract void bind(@NonNull RecyclerView.ViewHolder holder, PetListItem item);
    }

    /**
     * One nested RecyclerView that shows either a pet grid or a level grid, chosen on each bind by
     * state.kind.
     */
    public static class PetDetailContentViewHolder extends PersonalBaseViewHolder {
        public final RecyclerView recyclerView;
        public PetGridAdapter gridAdapter;
        public PetLevelAdapter levelAdapter;
        public SpaceItemDecoration spaceDecoration;

        public PetDetailContentViewHolder(@NonNull View itemView, Context context) {
            super(itemView, context);
            this.recyclerView = container.findViewById(R.id.eenndd);
            // Without an item animator, the swapped lists appear at once instead of animating
            // changes.
            recyclerView.setItemAnimator(null);
        }

        @Override
        public void bind(@NonNull RecyclerView.ViewHolder holder, PetListItem item) {
            if (holder != null && item instanceof PetListState) {
                // The decoration is created once and kept, so the same instance can be removed and
                // added again on later binds.
                if (spaceDecoration == null) {
                    spaceDecoration = new SpaceItemDecoration(0);
                }

                PetListState state = (PetListState) item;
                if (state.kind == 0) {
                    List<PetViewModel.PetRecord> pets = state.pets;
                    PetGridAdapter adapter;
                    // Each holder creates its inner adapter once; later binds put the new list
                    // into it and call notifyDataSetChanged.
                    if (this.gridAdapter == null) {
                        adapter = new PetGridAdapter(pets, context);
                        gridAdapter = adapter;
                    } else {
                        adapter = this.gridAdapter;
                        adapter.items = pets;
                        adapter.notifyDataSetChanged();
                    }

                    // Three columns, which matches the position % 3 test in SpaceItemDecoration.
                    recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
                    // Removing before adding keeps exactly one copy of the decoration; without it,
                    // every rebind would add another copy and the margins would pile up.
                    recyclerView.removeItemDecoration(spaceDecoration);
                    recyclerView.addItemDecoration(spaceDecoration);
                    recyclerView.setAdapter(gridAdapter);
                } else if (state.kind == 1) {
                    List<PetViewModel.PetItem> levels = state.skills;
                    PetLevelAdapter adapter;
                    if (this.levelAdapter == null) {
                        adapter = new PetLevelAdapter(levels, context);
                        levelAdapter = adapter;
                    } else {
                        adapter = this.levelAdapter;
                        adapter.items = levels;
                        adapter.notifyDataSetChanged();
                    }

                    recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
                    recyclerView.removeItemDecoration(spaceDecoration);
                    recyclerView.addItemDecoration(spaceDecoration);
                    recyclerView.setAdapter(levelAdapter);
                }
            }
        }

        /**
         * Used by both inner adapters, which inflate the same bbzzaa layout.
         */
        public static class PetItemViewHolder extends RecyclerView.ViewHolder {
            public final LabelImageView avatar;
            public final TextView titleView;
            public final View itemView;

            public PetItemViewHolder(@NonNull View itemView) {
                super(itemView);
                this.itemView = itemView;
                this.avatar = itemView.findViewById(R.id.ggaaoo);
                this.titleView = itemView.findViewById(R.id.ggaauu);
            }
        }

        /**
         * Binds PetRecord entries: the avatar loads from the record's description, with eeaass as
         * placeholder, and the title is the level passed through a format pattern.
         */
        public static class PetGridAdapter extends RecyclerView.Adapter {
            public List<PetViewModel.PetRecord> items;
            public final Context context;

            public PetGridAdapter(List<PetViewModel.PetRecord> entries, Context context) {
                this.items = entries;
                this.context = context;
                setHasStableIds(true);
            }

            @Override
            public int getItemCount() {
                return items == null ? 0 : items.size();
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                if (items != null && items.size() > position) {
                    PetViewModel.PetRecord item = items.get(position);
                    if (holder instanceof PetItemViewHolder) {
                        PetItemViewHolder h = (PetItemViewHolder) holder;
                        h.avatar.loadWithCallback(item.description, R.drawable.eeaass, null);
                        h.titleView.setText(String.format(StringDecoder.decode("", ""), item.level));
                    }
                }
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(context).inflate(R.layout.bbzzaa, parent, false);
                return new PetItemViewHolder(view);
            }
        }

        /**
         * Same as PetGridAdapter but for PetItem entries, with eeaadd as the placeholder.
         */
        public static class PetLevelAdapter extends RecyclerView.Adapter {
            public List<PetViewModel.PetItem> items;
            public final Context context;

            public PetLevelAdapter(List<PetViewModel.PetItem> entries, Context context) {
                this.items = entries;
                this.context = context;
                setHasStableIds(true);
            }

            @Override
            public int getItemCount() {
                return items == null ? 0 : items.size();
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                if (items != null && items.size() > position) {
                    PetViewModel.PetItem item = items.get(position);
                    if (holder instanceof PetItemViewHolder) {
                        PetItemViewHolder h = (PetItemViewHolder) holder;
                        h.avatar.loadWithCallback(item.description, R.drawable.eeaadd, null);
                        h.titleView.setText(String.format(StringDecoder.decode("", ""), item.level));
                    }
                }
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(context).inflate(R.layout.bbzzaa, parent, false);
                return new PetItemViewHolder(view);
            }
        }

        public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
            public SpaceItemDecoration(int space) {
            }

            // Three-column grid: outer columns get a side margin, every cell a bottom margin
            @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.bottom = DisplayUtils.dpToPx(10.0F);

                // For example, layout position 5 gives 5 % 3 = 2, the right column, so it gets a
                // right margin plus the bottom margin; position 4 gives 1, the middle column, with
                // only the bottom margin.
                if (parent.getChildLayoutPosition(view) % 3 == 0) {
                    outRect.left = DisplayUtils.dpToPx(10.0F);
                } else if (parent.getChildLayoutPosition(view) % 3 == 1) {
                } else if (parent.getChildLayoutPosition(view) % 3 == 2) {
                    outRect.right = DisplayUtils.dpToPx(10.0F);
                }
            }
        }
    }

    /**
     * Header row: shows the pet's name, level, progress, description and creation date, and lets
     * the name be edited when rank is not 0.
     */
    public static class PetDetailHeadViewHolder extends PersonalBaseViewHolder {
        public static final int NO_INDEX = 0;
        public final TextView nameView;
        public final TextView countView;
        public final PetProgressBar progressView;
        public final TextView dateView;
        public final TextView descView;
        public final View itemView;
        public PetPanel.PetPanelCallback actionHost;

        public PetDetailHeadViewHolder(@NonNull View itemView, Context context) {
            super(itemView, context);
            this.itemView = itemView;
            nameView = itemView.findViewById(R.id.bbkkqq);
            countView = itemView.findViewById(R.id.iittmm);
            progressView = itemView.findViewById(R.id.hhffff);
            dateView = itemView.findViewById(R.id.iittll);
            descView = itemView.findViewById(R.id.iittkk);
            LinearLayout layout = itemView.findViewById(R.id.eerrii);
            BitmapSafeImageView badge = itemView.findViewById(R.id.zzuu);
        }

        @SuppressLint("UseCompatLoadingForDrawables")
        @Override
        public void bind(@NonNull RecyclerView.ViewHolder holder, PetListItem item) {
            if (holder != null && item instanceof ObjectHolder) {
                // The cast assumes the holder's value is a PetDetail; any other type throws
                // ClassCastException.
                PetViewModel.PetDetail data = (PetViewModel.PetDetail) ((ObjectHolder) item).value;
                if (data == null) {
                    return;
                }

                // TextUtils.isEmpty is true for both null and "", so either case goes to p_2.d
                // with resource aaiiuu instead of setting the text directly.
                if (TextUtils.isEmpty(data.ownerId)) {
                    p_2.d(R.string.aaiiuu, nameView);
                } else {
                    nameView.setText(data.ownerId);
                }

                countView.setText(String.format(StringDecoder.decode("", ""), data.level));

                // Example: exp 20, mood 120 and energy 70 give last = 100, so progress is (70 -
                // 20) * 100 / 100 = 50.
                int last = data.mood - data.exp;
                // When last is 0 or less, the division is skipped and the bar keeps whatever value
                // it already had, which can be one from an earlier bind of a recycled holder.
                if (last > 0) {
                    progressView.setProgress((data.energy - data.exp) * 100.0f / last);
                }

                descView.setText(data.avatarUrl);
                // createTime is in seconds
                dateView.setText(new SimpleDateFormat(StringDecoder.decode("", "")).format(data.createTime * 1000L));

                // Caps the name at 10 units, which is 10 printable ASCII characters or 5 other
                // characters.
                nameView.addTextChangedListener(new InputLengthWatcher(10, "", 1));

                // The edit icon is hidden while the field has focus and comes back when focus
                // leaves.
                nameView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            nameView.setCompoundDrawables(null, null, null, null);
                        } else {
                            // setBounds is needed because setCompoundDrawables draws each drawable
                            // at its own bounds, unlike the intrinsic-bounds variant.
                            Drawable drawable = ResourceHelper.getInstance().getDrawable(R.drawable.eeaakk);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            nameView.setCompoundDrawables(null, null, drawable, null);
                        }
                    }
                });

                nameView.setOnEditorActionListener(new ElneNorListener(this, data));

                itemView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        int action = event.getAction();
                        if (action == MotionEvent.ACTION_DOWN) {
                            hideKeyboard(nameView);
                        }

                        // This runs for every touch event, not only ACTION_DOWN, so each move and
                        // up also rebinds the whole panel list.
                        notifyActiveHostViewFocus();

                        // Returning false lets the touch continue through normal view handling.
                        return false;
                    }
                });

                // Rank 0 makes the name read-only with no icon; any other rank makes it editable
                // and shows the icon.
                if (data.rank == 0) {
                    nameView.setEnabled(false);
                    nameView.setCompoundDrawables(null, null, null, null);
                } else {
                    nameView.setEnabled(true);

                    Drawable drawable = ResourceHelper.getInstance().getDrawable(R.drawable.eeaakk);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    nameView.setCompoundDrawables(null, null, drawable, null);
                }
            }
        }

        /**
         * actionHost must be a PetActionHandler, because any other callback type makes the cast
         * throw ClassCastException.
         */
        private void notifyActiveHostViewFocus() {
            if (actionHost != null && ((PetActionHandler) actionHost).panel.adapter != null) {
                ((PetActionHandler) actionHost).panel.adapter.notifyDataSetChanged();
            }
        }

        /**
         * Any exception from the service lookup or the hide call is caught and printed, including
         * the NullPointerException from a null editView, so callers that pass null only get the
         * catch; focus moves to the parent only for a non-null view.
         */
        public final void hideKeyboard(View editView) {
            try {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(StringDecoder.decode("", ""));
                imm.hideSoftInputFromWindow(editView.getWindowToken(), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (editView != null) {
                PushNotificationManager.requestParentFocus(editView);
            }
        }

        /**
         * Limits the name by weighted units from countUnits instead of by character count.
         */
        public class InputLengthWatcher implements TextWatcher {

            public int maxLength;

            public int selectionEnd = 0;

            public InputLengthWatcher(int maxLength, String msu, int unit) {
                // A negative limit is clamped to 0.
                if(maxLength >= 0){
                    this.maxLength = maxLength;
                } else {
                    this.maxLength = 0;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Records the end of the inserted text, which is the cursor after the edit; typing
                // one character at index 4 gives 5.
                selectionEnd = start + count;
            }

            // Printable ASCII counts as one unit, any other character as two
            public int countUnits(CharSequence text){
                // Example: "ab" followed by one accented letter counts 1 + 1 + 2 = 4 units.
                int count = 0;
                for (int i = 0; i < text.length(); i++) {
                    char c = text.charAt(i);
                    if(c >= 32 && c <= 126){
                        count += 1;
                    } else {
                        count += 2;
                    }
                }
                return count;
            }

            @Override
            public void afterTextChanged(Editable s) {
                int totalLength = countUnits(s);
                // Large overflow, more than 10 units past the limit (as from a paste), is first
                // cut in one step. Example: pasting 25 ASCII characters into an empty field gives
                // selectionEnd 25 and 25 units, which is more than 20, so characters 10 to 24 are
                // deleted.
                if(totalLength > maxLength + 10){
                    if (maxLength >= 0 && maxLength < selectionEnd
                    && selectionEnd <= s.length()) {
                        // maxLength is used here as a character index, so when wide characters
                        // come before it the text can still be over the limit; the loop below
                        // trims what is left.
                        s.delete(maxLength, selectionEnd);
                        ToastCompat.showResToast(AppRuntime.application, R.string.ffuuss, 0);
                        hideKeyboard(null);
                    }
                }

                // Trim characters before the cursor until the text fits
                while (countUnits(s) > maxLength) {
                    // Example: 8 ASCII characters plus two wide ones typed at the end gives 12
                    // units with selectionEnd 10, so the character at index 9 is removed and
                    // leaves 10 units.
                    if (selectionEnd > 0) {
                        selectionEnd--;
                        // Editing s inside afterTextChanged calls these watcher methods again, and
                        // onTextChanged then sets selectionEnd to the deletion point, which equals
                        // the value it already has.
                        s.delete(selectionEnd, selectionEnd + 1);
                        ToastCompat.showResToast(AppRuntime.application, R.string.ffuuss, 0);
                        hideKeyboard(null);
                    } else {
                        // With the cursor at 0 there is nothing before it to remove, so the text
                        // may stay over the limit.
                        break;
                    }
                }
            }
        }
    }

    /**
     * Subtitle row that shows the text of a StringHolder.
     */
    public static class PetSubTitleViewHolder extends PersonalBaseViewHolder {

        public final TextView titleView;

        public PetSubTitleViewHolder(@NonNull View itemView, Context context) {
            super(itemView, context);
            this.titleView = container.findViewById(R.id.ggaajj);
        }

        @Override
        public void bind(@NonNull RecyclerView.ViewHolder holder, PetListItem item) {
            if (holder != null && item instanceof StringHolder) {
                StringHolder s = (StringHolder) item;
                titleView.setText(s.text);
            }
        }
    }
}
