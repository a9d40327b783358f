/*
 * Abstract binding for a card that holds a WrapContentDraweeView image and a Fair variable. The
 * fair field is written by a subclass's setFair, which also schedules the image reload.
 */
package app.databinding3;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import jp.co.syvarel.core.view.WrapContentDraweeView;
import jp.co.syvarel.model.api.Fair;

public abstract class FairCardBinding extends ViewDataBinding {

    public Fair fair;
    public final WrapContentDraweeView image;
    public final CardView card;

    public FairCardBinding(Object bindingComponent, View root, WrapContentDraweeView image, CardView card) {
        super(bindingComponent, root, 0);
        this.image = image;
        this.card = card;
    }

    public abstract void setFair(Fair fair);
}
