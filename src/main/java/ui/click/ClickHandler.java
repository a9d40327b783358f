/*
 * Adapts a view click into a ClickCallback call, always passing position 1 whichever view was
 * clicked.
 */
package ui.click;

import android.view.View;

final public class ClickHandler implements View.OnClickListener {
    public final ClickCallback listener;

    public ClickHandler(ClickCallback listener) {
        this.listener = listener;
    }
    @Override
    final public void onClick(View view) {
        listener.onClicked(1);
    }

    public interface ClickCallback {
        void onClicked(int position);
    }
}
