// Stand-in for Groupie's com.xwray.groupie.GroupieViewHolder (not served here): the view holder
// that remembers which item it shows and forwards clicks to the adapter's listener.
package com.xwray.groupie;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class GroupieViewHolder extends RecyclerView.ViewHolder {
    private Item item;
    private OnItemClickListener onItemClickListener;

    public GroupieViewHolder(@NonNull View rootView) {
        super(rootView);
    }

    /**
     * No long-click listener is kept or set here, unlike the library's holder.
     */
    public void bind(@NonNull Item item, @Nullable OnItemClickListener onItemClickListener) {
        this.item = item;
        this.onItemClickListener = onItemClickListener;
        if (onItemClickListener != null && item.isClickable()) {
            itemView.setOnClickListener(v -> {
                if (this.onItemClickListener != null && this.item != null) {
                    this.onItemClickListener.onItemClick(this.item, v);
                }
            });
        } else {
            itemView.setOnClickListener(null);
        }
    }

    public void unbind() {
        item = null;
        onItemClickListener = null;
        itemView.setOnClickListener(null);
    }

    public Item getItem() {
        return item;
    }

    public View getRoot() {
        return itemView;
    }
}
