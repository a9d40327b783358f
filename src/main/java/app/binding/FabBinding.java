/*
 * Holds a floating action button taken from an inflated layout and makes subclasses supply
 * bindLayout; the super call declares zero observed fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FabBinding extends ViewDataBinding {
  public final FloatingActionButton fab;

  public FabBinding(Object _bindingComponent, View _root,
      FloatingActionButton fab) {
    super(_bindingComponent, _root, 0);
    this.fab = fab;
  }

  public abstract void bindLayout();
}
