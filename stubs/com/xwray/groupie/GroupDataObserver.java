// Stand-in for Groupie's com.xwray.groupie.GroupDataObserver (not served here): told when a
// group's items change. This stand-in keeps the two notifications its groups send.
package com.xwray.groupie;

import androidx.annotation.NonNull;

public interface GroupDataObserver {
    void onChanged(@NonNull Group group);

    void onItemChanged(@NonNull Group group, int position);
}
