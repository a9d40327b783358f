/*
 * Answers a pending JavaScript dialog from a button on a native dialog by finishing its JsResult
 * according to $id. One class serves every button, and a null JsResult makes the click do nothing.
 */
package app.orderly;

import android.content.DialogInterface;
import android.webkit.JsResult;

public final class JsDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * May be null; each branch checks it before calling confirm or cancel.
     */
    public final JsResult $it;
    public final int $id;

    public JsDialogClickListener(JsResult jsResult, int i) {
        this.$id = i;
        this.$it = jsResult;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Id 1 confirms the JavaScript dialog, every other id cancels it.
        switch (this.$id) {
            // Case 0 and the default branch behave identically, so only id 1 differs.
            case 0:
                JsResult jsResult = this.$it;
                if (jsResult != null) {
                    jsResult.cancel();
                    return;
                }
                return;
            case 1:
                JsResult jsResult2 = this.$it;
                if (jsResult2 != null) {
                    jsResult2.confirm();
                    return;
                }
                return;
            default:
                JsResult jsResult3 = this.$it;
                if (jsResult3 != null) {
                    jsResult3.cancel();
                    return;
                }
                return;
        }
    }
}
