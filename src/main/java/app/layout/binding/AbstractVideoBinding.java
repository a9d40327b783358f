/*
 * Base type for a layout holding a single VideoView, with no observed fields and no bind helper;
 * VideoBinding supplies the view.
 */
package app.layout.binding;

import android.view.View;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractVideoBinding extends ViewDataBinding {
    public final VideoView videoView;

    public AbstractVideoBinding(Object _bindingComponent, View _root, VideoView videoView) {
        super(_bindingComponent, _root, 0);
        this.videoView = videoView;
    }
}
