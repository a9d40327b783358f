// Stand-in for Groupie's com.xwray.groupie.Section (not served here): an optional header, a body of
// child groups and an optional footer, shown in that order.
package com.xwray.groupie;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Section implements Group, GroupDataObserver {
    @Nullable
    private Group header;
    @Nullable
    private Group footer;
    private final List<Group> children = new ArrayList<>();
    private final List<GroupDataObserver> observers = new ArrayList<>();

    public Section() {
        this(null, new ArrayList<Group>());
    }

    public Section(@Nullable Group header) {
        this(header, new ArrayList<Group>());
    }

    public Section(@NonNull Collection<? extends Group> children) {
        this(null, children);
    }

    public Section(@Nullable Group header, @NonNull Collection<? extends Group> children) {
        this.header = header;
        if (header != null) {
            header.registerGroupDataObserver(this);
        }
        addAll(children);
    }

    private List<Group> parts() {
        List<Group> parts = new ArrayList<>();
        if (header != null) parts.add(header);
        parts.addAll(children);
        if (footer != null) parts.add(footer);
        return parts;
    }

    public void setHeader(@NonNull Group header) {
        if (this.header != null) this.header.unregisterGroupDataObserver(this);
        this.header = header;
        header.registerGroupDataObserver(this);
        onChanged(this);
    }

    public void setFooter(@NonNull Group footer) {
        if (this.footer != null) this.footer.unregisterGroupDataObserver(this);
        this.footer = footer;
        footer.registerGroupDataObserver(this);
        onChanged(this);
    }

    /**
     * Adding children reports the whole section changed through onChanged, where the library's
     * Section reports only the inserted range.
     */
    public void add(@NonNull Group group) {
        group.registerGroupDataObserver(this);
        children.add(group);
        onChanged(this);
    }

    public void addAll(@NonNull Collection<? extends Group> groups) {
        for (Group group : groups) {
            group.registerGroupDataObserver(this);
            children.add(group);
        }
        onChanged(this);
    }

    /**
     * Unlike the library, which diffs the old body against the new one, the body is swapped and
     * the whole section is reported changed.
     */
    public void update(@NonNull Collection<? extends Group> newBodyGroups) {
        for (Group group : children) {
            group.unregisterGroupDataObserver(this);
        }
        children.clear();
        addAll(newBodyGroups);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Group part : parts()) {
            count += part.getItemCount();
        }
        return count;
    }

    @NonNull
    @Override
    public Item getItem(int position) {
        int offset = 0;
        for (Group part : parts()) {
            int size = part.getItemCount();
            if (position < offset + size) {
                return part.getItem(position - offset);
            }
            offset += size;
        }
        throw new IndexOutOfBoundsException("Wanted item at " + position + " but there are only " + getItemCount() + " items");
    }

    @Override
    public int getPosition(@NonNull Item item) {
        int offset = 0;
        for (Group part : parts()) {
            int position = part.getPosition(item);
            if (position >= 0) {
                return offset + position;
            }
            offset += part.getItemCount();
        }
        return -1;
    }

    @Override
    public void registerGroupDataObserver(@NonNull GroupDataObserver groupDataObserver) {
        if (!observers.contains(groupDataObserver)) observers.add(groupDataObserver);
    }

    @Override
    public void unregisterGroupDataObserver(@NonNull GroupDataObserver groupDataObserver) {
        observers.remove(groupDataObserver);
    }

    /**
     * The group that changed is ignored: observers are told that this whole section changed, where
     * the library reports only that group's range within the section.
     */
    @Override
    public void onChanged(@NonNull Group group) {
        for (GroupDataObserver observer : new ArrayList<>(observers)) {
            observer.onChanged(this);
        }
    }

    @Override
    public void onItemChanged(@NonNull Group group, int position) {
        int offset = 0;
        for (Group part : parts()) {
            if (part == group) {
                for (GroupDataObserver observer : new ArrayList<>(observers)) {
                    observer.onItemChanged(this, offset + position);
                }
                return;
            }
            offset += part.getItemCount();
        }
    }
}
