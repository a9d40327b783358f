package injector;

import dagger.android.AndroidInjector;

import jp.co.syvarel.payment.ui.AlertDialogFragment;

/** AlertDialogFragment is a plain DialogFragment with no injected field: nothing to write. */
public final class AlertDialogInjector implements AndroidInjector<AlertDialogFragment> {
  @Override
  public void inject(AlertDialogFragment instance) {
  }
}
