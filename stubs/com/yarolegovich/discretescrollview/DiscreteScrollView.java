// Stand-in for com.yarolegovich.discretescrollview.DiscreteScrollView (com.yarolegovich:
// discrete-scrollview, not served here): a horizontal RecyclerView that snaps one item to the
// centre, reports the centred item to its listeners and lets a transformer restyle items by
// their distance from the centre. Transition time, fling threshold and off-screen item count are
// kept but the scrolling is RecyclerView's own.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

public class DiscreteScrollView extends RecyclerView {

    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(@Nullable T viewHolder, int adapterPosition);
    }

    private final List<OnItemChangedListener<ViewHolder>> onItemChangedListeners = new ArrayList<>();
    @Nullable
    private DiscreteScrollItemTransformer itemTransformer;
    private int currentItem = NO_POSITION;
    private int itemTransitionTimeMillis = 150;
    private int slideOnFlingThreshold = 2100;
    private int offscreenItems;

    public DiscreteScrollView(@NonNull Context context) {
        this(context, null);
    }

    public DiscreteScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscreteScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The library lays items out with its own layout manager and throws if setLayoutManager is
        // called; here a LinearLayoutManager with a PagerSnapHelper does the snapping, and
        // setLayoutManager is not blocked.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                applyItemTransformToChildren();
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    updateCurrentItem();
                }
            }
        });
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        super.setAdapter(adapter);
        // Listeners are not told of this first current item, while the library tells them once its
        // first layout is done.
        currentItem = adapter != null && adapter.getItemCount() > 0 ? 0 : NO_POSITION;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setItemTransformer(@Nullable DiscreteScrollItemTransformer transformer) {
        this.itemTransformer = transformer;
        applyItemTransformToChildren();
    }

    public void setItemTransitionTimeMillis(int millis) {
        this.itemTransitionTimeMillis = millis;
    }

    public void setSlideOnFlingThreshold(int threshold) {
        this.slideOnFlingThreshold = threshold;
    }

    /**
     * In the library this number of extra items is laid out beyond each edge; here it only sets
     * RecyclerView's item view cache size.
     */
    public void setOffscreenItems(int items) {
        this.offscreenItems = items;
        setItemViewCacheSize(items);
    }

    @SuppressWarnings("unchecked")
    public void addOnItemChangedListener(@NonNull OnItemChangedListener<?> onItemChangedListener) {
        onItemChangedListeners.add((OnItemChangedListener<ViewHolder>) onItemChangedListener);
    }

    @SuppressWarnings("unchecked")
    public void removeItemChangedListener(@NonNull OnItemChangedListener<?> onItemChangedListener) {
        onItemChangedListeners.remove((OnItemChangedListener<ViewHolder>) onItemChangedListener);
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        post(this::updateCurrentItem);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        applyItemTransformToChildren();
    }

    private void updateCurrentItem() {
        View center = findCenterChild();
        int position = center != null ? getChildAdapterPosition(center) : NO_POSITION;
        if (position != currentItem) {
            currentItem = position;
            ViewHolder holder = center != null ? getChildViewHolder(center) : null;
            for (OnItemChangedListener<ViewHolder> listener : new ArrayList<>(onItemChangedListeners)) {
                listener.onCurrentItemChanged(holder, position);
            }
        }
    }

    @Nullable
    private View findCenterChild() {
        int center = getWidth() / 2;
        View closest = null;
        int closestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childCenter = (child.getLeft() + child.getRight()) / 2;
            int distance = Math.abs(childCenter - center);
            if (distance < closestDistance) {
                closestDistance = distance;
                closest = child;
            }
        }
        return closest;
    }

    private void applyItemTransformToChildren() {
        if (itemTransformer == null || getWidth() == 0) {
            return;
        }
        float center = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childCenter = (child.getLeft() + child.getRight()) / 2f;
            float width = child.getWidth() == 0 ? getWidth() : child.getWidth();
            float position = Math.max(-1f, Math.min(1f, (childCenter - center) / width));
            itemTransformer.transformItem(child, position);
        }
    }
}
