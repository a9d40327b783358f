// Stand-in for Groupie's com.xwray.groupie.databinding.BindableItem (not served here): an item
// whose view is a data-binding layout; the item fills the binding.
package com.xwray.groupie.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xwray.groupie.Item;

public abstract class BindableItem<T extends ViewDataBinding> extends Item<GroupieViewHolder<T>> {

    public BindableItem() {
        super();
    }

    protected BindableItem(long id) {
        super(id);
    }

    @NonNull
    @Override
    public GroupieViewHolder<T> createViewHolder(@NonNull View itemView) {
        T viewDataBinding = DataBindingUtil.bind(itemView);
        return new GroupieViewHolder<>(viewDataBinding);
    }

    @Override
    public void bind(@NonNull GroupieViewHolder<T> viewHolder, int position) {
        bind(viewHolder.binding, position);
        viewHolder.binding.executePendingBindings();
    }

    public abstract void bind(@NonNull T viewBinding, int position);
}
