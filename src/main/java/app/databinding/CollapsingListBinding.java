/*
 * Declares the binding base for the fragment_campaign layout, with final references to its
 * toolbar, collapsing toolbar and list, the included empty, error and progress sub-bindings, and
 * the campaign view model that drives them. The generated subclass supplies setViewModel and the
 * binding logic, and bind attaches an already inflated view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import jp.co.syvarel.app.gusto.R;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.campaign.CampaignViewModel;
import app.ui.binding2.DrawableTextBinding;
import app.ui.binding2.ErrorViewBinding;

import progress.ProgressBarBinding;

public abstract class CollapsingListBinding extends ViewDataBinding {
    public final CollapsingToolbarLayout collapsingToolbar;
    public final CoordinatorLayout coordinatorLayout;
    public final DrawableTextBinding emptyView;
    public final ErrorViewBinding errorView;
    public final ProgressBarBinding progressBar;
    public final RecyclerView recyclerView;
    public CampaignViewModel viewModel;
    public final Toolbar toolbar;
    public static final int DEFAULT_FLAG = 0;

    public abstract void setViewModel(CampaignViewModel viewModel);

    public CollapsingListBinding(Object bindingComponent, View root, RecyclerView recyclerView, CollapsingToolbarLayout collapsingToolbar, DrawableTextBinding emptyView, CoordinatorLayout coordinatorLayout, ErrorViewBinding errorView, ProgressBarBinding progressBar, Toolbar toolbar) {
        // The 7 tells ViewDataBinding how many observable local fields the subclass tracks,
        // matching fields 0 through 6 in its onFieldChange.
        super(bindingComponent, root, 7);
        this.recyclerView = recyclerView;
        this.collapsingToolbar = collapsingToolbar;
        this.emptyView = emptyView;
        this.coordinatorLayout = coordinatorLayout;
        this.errorView = errorView;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
    }

    public static CollapsingListBinding bind(View view) {
        // Binds a view already inflated from fragment_campaign using the app's default binding
        // component; it does not inflate anything.
        return (CollapsingListBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_campaign);
    }
}
