/*
 * Renders the list footer as a binder item whose look depends on footerState: 0 clears the text
 * and shows the container, 1 and 2 each set a different text resource and hide it. setFooterState
 * stores the state and rebinds the whole list through the attached adapter.
 */
package app.multitype;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

public class LoadMoreBinder extends ItemViewBinder<LoadMoreBinder.EmptyItem, LoadMoreBinder.LoadMoreViewHolder> {
   /**
    * Any value other than 0, 1 or 2 leaves a recycled footer showing whatever its last bind set.
    */
   public int footerState = 1;

   public LoadMoreBinder() {
   }

   @NonNull
   @Override
   public LoadMoreViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
      View view = inflater.inflate(R.layout.bbllaa, parent, false);
      LoadMoreViewHolder viewHolder = new LoadMoreViewHolder(view);
      return viewHolder;
   }

   @Override
   public void bindViewHolder(@NonNull LoadMoreViewHolder holder, @NonNull EmptyItem item) {
      holder.itemView.setEnabled(false);
      // In a staggered grid the footer is made full-span so it stretches across every column
      // instead of filling one cell.
      if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
         StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams)holder.itemView.getLayoutParams();
         layoutParams.setFullSpan(true);
      }

      if (this.footerState == 1) {
         holder.textView.setAppText(R.string.iiuucc);
         holder.container.setVisibility(View.GONE);
      } else if (this.footerState == 2) {
         holder.textView.setAppText(R.string.iibbnn);
         holder.container.setVisibility(View.GONE);
      } else if (this.footerState == 0) {
         holder.textView.setAppText("");
         holder.container.setVisibility(View.VISIBLE);
      }

   }

   public void setFooterState(int state) {
      this.footerState = state;
      // Throws IllegalStateException if no adapter is attached; notifyDataSetChanged rebinds every
      // row, not only the footer.
      this.getAdapter().notifyDataSetChanged();
   }

   public static class LoadMoreViewHolder extends RecyclerView.ViewHolder {
      public LMTextView textView;
      public LinearLayout container;

      public LoadMoreViewHolder(View view) {
         super(view);
         this.textView = (LMTextView)view.findViewById(R.id.jjggqq);
         this.container = (LinearLayout)view.findViewById(R.id.ccxxss);
         view.setTag(this);
      }
   }

   /**
    * Carries no data; it exists only as the item type this binder binds.
    */
   public static class EmptyItem {
      public EmptyItem() {
      }
   }
}
