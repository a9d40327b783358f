// Stand-in for DiscreteScrollView's com.yarolegovich.discretescrollview.transform
// .DiscreteScrollItemTransformer (com.yarolegovich:discrete-scrollview, not served here): changes
// how an item looks by its position, 0 for the centred item, -1/1 for its neighbours.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {
    void transformItem(View item, float position);
}
