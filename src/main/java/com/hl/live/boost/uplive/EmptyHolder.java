package com.hl.live.boost.uplive;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The footer row of a boost list: shown while more rows may come, hidden once the list has reached its end.
 */
public class EmptyHolder extends RecyclerView.ViewHolder {

    /** Whether the list may load more rows (NORMAL) or has reached its end (END). */
    public enum Status {
        NORMAL,
        END
    }

    public Status status = Status.NORMAL;

    public EmptyHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bind(Status status) {
        this.status = status != null ? status : Status.NORMAL;
        itemView.setVisibility(this.status == Status.END ? View.GONE : View.VISIBLE);
    }
}
