/*
 * Adapts a Kotlin Function1 to a LiveData Observer so that each value emitted to onChanged is
 * passed straight to that function. The kind chooses a switch branch, but every branch, including
 * the default for unlisted kinds, invokes the callback once with the unchanged value. Nothing is
 * stored between calls, and no filtering, mapping or deduplication happens. Repeated or null
 * values reach the callback exactly as emitted.
 */
package app.launcher.ui;

import androidx.lifecycle.Observer;

import jp.co.syvarel.launcher.ui.LauncherActivity;
import jp.co.syvarel.main.ui.MainActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CallbackObserver implements Observer {
    public final Function1 callback;
    public final int kind;

    /**
     * Stores the callback without checking it, so a null Function1 is accepted here.
     */
    public CallbackObserver(int kind, Function1 function1) {
        this.kind = kind;
        this.callback = function1;
    }

    /** The form the use cases write: the kind changes nothing about the call. */
    public CallbackObserver(Function1 function1) {
        this(0, function1);
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        int kind = this.kind;
        Function1 this_callbackFlow = this.callback;
        switch(kind) {
            case 0:
                kind = LauncherActivity.defaultIndex;
                // A null callback is only detected at this point, on the first emission, where
                // this check throws instead of invoking.
                Intrinsics.checkNotNullParameter(this_callbackFlow, "$tmp0");
                // The value is passed on as is, including null, with no cast. The callback must
                // accept whatever type the observed LiveData holds.
                this_callbackFlow.invoke(value);
                break;
            case 1:
                kind = LauncherActivity.defaultIndex;
                Intrinsics.checkNotNullParameter(this_callbackFlow, "$tmp0");
                this_callbackFlow.invoke(value);
                break;
            case 2:
                kind = MainActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this_callbackFlow, "$tmp0");
                this_callbackFlow.invoke(value);
                break;
            case 3:
                kind = MainActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this_callbackFlow, "$tmp0");
                this_callbackFlow.invoke(value);
                break;
            case 4:
                kind = MainActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this_callbackFlow, "$tmp0");
                this_callbackFlow.invoke(value);
                break;
            case 5:
                kind = MainActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this_callbackFlow, "$tmp0");
                this_callbackFlow.invoke(value);
                break;
            default:
                kind = MainActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this_callbackFlow, "$tmp0");
                this_callbackFlow.invoke(value);
                break;
        }
    }
}
