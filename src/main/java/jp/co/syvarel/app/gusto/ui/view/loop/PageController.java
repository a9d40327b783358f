/*
 * Draws a row of page indicator dots and lights the one for the current page. setCount rebuilds
 * the row, each dot a tagged frame holding a tagged image, and setCurrentPage finds the old and
 * new dots by those tags and switches them by alpha.
 */
package jp.co.syvarel.app.gusto.ui.view.loop;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import jp.co.syvarel.app.gusto.R;
import jp.co.syvarel.app.gusto.util.DisplayUtils;

public class PageController extends LinearLayout {

    public static enum Theme{LIGHT,DARK};
    /**
     * Index of the lit dot; 0 matches the dot that addPageDot lights when the row is built.
     */
    int currentPage = 0;
    Theme style = Theme.LIGHT;
    public PageController(Context context) {
        super(context);
    }

    public PageController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyle(Theme theme){
        style = theme;
    }

    public void setCount(int count) {
        removeAllViews();

        // 8 dp rounded to whole pixels, e.g. density 2.0 gives (int)16.5 = 16.
        int dotSize = (int)(8 * DisplayUtils.INSTANCE.getDensity() + 0.5f);//ピンポイントで取得
        setBackgroundColor(Color.argb(0, 0, 0, 0));
        setOrientation(LinearLayout.HORIZONTAL);
        // Requires layout params to exist already. The width covers count dots plus count-1 gaps
        // of one dot each: count 3 with dot 16 gives 32*3-16 = 80.
        getLayoutParams().width = (dotSize+dotSize)*count-dotSize;

        for(int loop=0; loop < count; loop++) {
            addPageDot(dotSize, count, loop, dotSize);
        }
    }

    private void addPageDot(int size, int count, int loop, int dotMargoin) {
        FrameLayout frame = new FrameLayout(getContext());
        frame.setMinimumWidth(size);
        frame.setMinimumHeight(size);
        frame.setBackgroundResource(R.drawable.page_controll_dark_off);
        // Tag 1000 plus the index lets findDotView locate this frame; findViewWithTag compares by
        // equals, so the boxed Integer matches.
        frame.setTag(1000 + loop);

        LinearLayout.LayoutParams rp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Every dot but the last gets a right gap, which matches the width computed in setCount.
        if(loop != count-1) {
            rp.setMargins(0, 0, dotMargoin, 0);
        }

        addView(frame, rp);

        ImageView image = new ImageView(getContext());
        image.setMinimumWidth(size);
        image.setMinimumHeight(size);
        image.setImageResource(R.drawable.page_controll_dark_on);
        image.setTag(2000);
        // On and off differ only in alpha, so an off dot leaves just the frame background visible.
        if(loop == 0) setImageResourceOn(image);
        else setImageResourceOff(image);
        frame.addView(image);

    }

    public void setCurrentPage(int page) {
        ImageView image = findDotView(currentPage + 1000);
        if(image != null) setImageResourceOff(image);

        // An index with no dot finds null and lights nothing, but is still stored as currentPage.
        image = findDotView(page + 1000);
        if(image != null) setImageResourceOn(image);

        currentPage = page;
    }

    ImageView findDotView(int frameTag) {
        // Looks up the frame by its index tag, then the image inside it by the shared tag 2000.
        FrameLayout frame = (FrameLayout)this.findViewWithTag(frameTag);
        if(frame == null) {
            return null;
        }

        ImageView image = (ImageView)frame.findViewWithTag(2000);
        return image;
    }

    void setImageResourceOn(ImageView image) {
        if(image == null) {
            return;
        }
        image.setAlpha(1.0f);
    }

    void setImageResourceOff(ImageView image) {
        if(image == null) {
            return;
        }
        image.setAlpha(0.0f);
    }
}
