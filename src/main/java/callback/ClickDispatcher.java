package callback;

import android.view.View;

/**
 * Click listener of the bindings (the data-binding compiler's generated OnClickListener): passes
 * the id of the view's click source to the binding that created it.
 */
public final class ClickDispatcher implements View.OnClickListener {
    final ClickListener mListener;
    final int mSourceId;

    public ClickDispatcher(ClickListener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener.onClick(mSourceId);
    }

    public interface ClickListener {
        void onClick(int sourceId);
    }
}
