/*
 * Holds the card, title, subtitle and date views a subclass passes to the constructor, in that
 * order, together with the bound InformationDpo. A subclass stores the item and rebinds the views
 * through its implementation of setItem, the one abstract method.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import account.information.InformationDpo;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class NewsItemBinding extends ViewDataBinding {
    public InformationDpo item;
    public final TextView titleView;
    public final CardView cardView;
    public final TextView subtitleView;
    public final TextView dateView;

    public NewsItemBinding(Object obj, View view, TextView textView, CardView cardView, TextView subtitleTextView, TextView dateTextView) {
        super(obj, view, 0);
        this.titleView = textView;
        this.cardView = cardView;
        this.subtitleView = subtitleTextView;
        this.dateView = dateTextView;
    }

    public abstract void setItem(InformationDpo informationDpo);
}
