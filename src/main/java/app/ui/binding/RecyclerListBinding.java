/*
 * Abstract binding for an information list screen. It holds a RecyclerView, the included empty,
 * error and progress-bar bindings, a coordinator layout and a toolbar. The InfoViewModel handed to
 * setViewModel is read back by getViewModel. bind attaches this binding to an inflated info
 * fragment view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import jp.co.syvarel.app.gusto.R;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import account.ui.InfoViewModel;
import app.ui.binding2.DrawableTextBinding;
import app.ui.binding2.ErrorViewBinding;
import progress.ProgressBarBinding;

public abstract class RecyclerListBinding extends ViewDataBinding {
    public static final int NONE;
    public final DrawableTextBinding emptyView;
    public final CoordinatorLayout coordinatorLayout;
    public final ErrorViewBinding errorView;
    public final RecyclerView recyclerView;
    public final ProgressBarBinding progressBar;
    public final Toolbar toolbar;

    public InfoViewModel mViewModel;

    static {
        NONE = 0;
    }

    public RecyclerListBinding(Object obj, View view, DrawableTextBinding emptyView, CoordinatorLayout coordinatorLayout, ErrorViewBinding errorView, RecyclerView recyclerView, ProgressBarBinding progressBar, Toolbar toolbar) {
        // Seven observed-field slots, 0 to 6, matching the cases that onFieldChange handles in the
        // concrete class.
        super(obj, view, 7);
        this.emptyView = emptyView;
        this.coordinatorLayout = coordinatorLayout;
        this.errorView = errorView;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(InfoViewModel infoViewModel);

    /**
     * Returns whatever is stored in mViewModel, or null if no view model has been set.
     */
    public InfoViewModel getViewModel() {
        return mViewModel;
    }

    public static RecyclerListBinding bind(View view) {
        return (RecyclerListBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_info);
    }
}
