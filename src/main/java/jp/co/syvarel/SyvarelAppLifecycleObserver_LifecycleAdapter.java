/*
 * Forwards application lifecycle events to a SyvarelAppLifecycleObserver. callMethods receives
 * each event and calls the matching observer method for ON_CREATE, ON_START, ON_STOP and
 * ON_RESUME. Other events, such as ON_PAUSE or ON_DESTROY, and every call made with onAny true
 * reach no observer method. When a MethodCallsLogger is passed, its approveCall result decides
 * whether each call goes through.
 */
package jp.co.syvarel;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class SyvarelAppLifecycleObserver_LifecycleAdapter implements GeneratedAdapter {
    /**
     * The single target of every call; set once in the constructor with no null check.
     */
    public final SyvarelAppLifecycleObserver observer;

    public SyvarelAppLifecycleObserver_LifecycleAdapter(SyvarelAppLifecycleObserver observer) {
        this.observer = observer;
    }

    @Override
    public final void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Calls with onAny true do nothing; only the per-event branches below invoke the observer.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            // With no logger the observer method always runs. With a logger, it runs only when
            // logger.approveCall returns true for that name.
            if (!hasLogger || logger.approveCall("onApplicationCreate", 1)) {
                observer.onApplicationCreate();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onApplicationStart", 1)) {
                observer.onApplicationStart();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onApplicationStop", 1)) {
                observer.onApplicationStop();
            }
            return;
        }
        // ON_RESUME is the last branch, so it needs no return; leaving the if chain ends the
        // method.
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("onApplicationResume", 1)) {
                observer.onApplicationResume();
            }
        }
    }
}
