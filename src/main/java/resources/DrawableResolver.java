package resources;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

import java.util.List;

import account.information.InformationDpo;
import app.state2.Resource;
import kotlin.jvm.functions.Function1;

/**
 * The news list binding's helpers: whether the list shows (it holds items), and a drawable looked
 * up by id for the empty view's icon.
 */
public final class DrawableResolver implements Function1<Resource<List<InformationDpo>>, Boolean> {

    @Override
    public Boolean invoke(Resource<List<InformationDpo>> resource) {
        List<InformationDpo> list = resource.getData();
        return list != null && !list.isEmpty();
    }

    public static Drawable getDrawable(Context context, int drawableId) {
        return AppCompatResources.getDrawable(context, drawableId);
    }
}
