/*
 * Wraps any PagerAdapter in a LoopAdapterWrapper so the pager can scroll past either end and come
 * around, while callers see only real page indexes. setAdapter builds the wrapper, and getAdapter,
 * getCurrentItem and setCurrentItem convert between real and inner positions through it. ViewPager
 * events reach one internal listener, which converts positions and passes them to a single user
 * listener. When a scroll settles on an extra page at either end, the pager jumps without
 * animation to the matching real page.
 */
package jp.co.syvarel.app.gusto.ui.view.loop;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ループスクロール対応ViewPager
 */
public class LoopViewPager extends ViewPager {
    /**
     * Held per LoopViewPager, and each constructor sets it to 1 through setup(). Set it after
     * constructing and before setAdapter.
     */
    private int extraPageCount;

    /**
     * Remembered so that a wrapper built by a later setAdapter gets the same setting.
     */
    private boolean boundaryCaching = false;
    /**
     * Latest raw positionOffset from onPageScrolled; -1 until the first scroll event.
     */
    private float scrollOffset = -1;
    private LoopAdapterWrapper adapterWrapper;
    /**
     * Last real page reported to the user listener; -1 so the first selection is always sent.
     */
    private int lastSelectedPage = -1;

    /**
     * Single user listener slot: adding replaces the previous one, and removing clears it whatever
     * listener is passed.
     */
    OnPageChangeListener userPageListener;
    private OnPageChangeListener internalPageListener = new OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            dispatchPageSelected(position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            dispatchPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            dispatchScrollStateChanged(state);
        }
    };

    public LoopViewPager(Context context) {
        super(context);
        setup();
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }


    public void setExtraPageCount(int count) {
        extraPageCount = count;
    }

    public void setBoundaryCaching(boolean flag) {
        boundaryCaching = flag;
        if (adapterWrapper != null) {
            adapterWrapper.setBoundaryCaching(flag);
        }
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // The wrapper takes the extra page count in force now; later changes only affect the jump
        // check in dispatchScrollStateChanged.
        adapterWrapper = new LoopAdapterWrapper(adapter, extraPageCount);
        adapterWrapper.setBoundaryCaching(boundaryCaching);
        super.setAdapter(adapterWrapper);
        // Goes through the override below, so real page 0 is mapped to its inner position.
        setCurrentItem(0, false);
    }

    @Override
    public PagerAdapter getAdapter() {
        return adapterWrapper != null ? adapterWrapper.getRealAdapter() : null;
    }

    @Override
    public int getCurrentItem() {
        // Converts ViewPager's inner index to the real one; 0 before any adapter is set.
        return adapterWrapper != null ? adapterWrapper.toRealPosition(super.getCurrentItem()) : 0;
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // Needs setAdapter first, because adapterWrapper is used here without a null check.
        super.setCurrentItem(adapterWrapper.toInnerPosition(item), smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        // Scrolls, smoothly, only when the requested real page differs from the current one.
        if (getCurrentItem() != item) {
            setCurrentItem(item, true);
        }
    }

    @Override
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        userPageListener = listener;
    }

    @Override
    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        userPageListener = null;
    }

    private void setup() {
        // Registered through super because this class's addOnPageChangeListener only fills the
        // user slot.
        super.addOnPageChangeListener(internalPageListener);
        extraPageCount = 1;
    }

    private void dispatchPageSelected(int position) {
        // Only a change of real page is reported, so landing on an inner position that maps to the
        // already selected real page sends nothing.
        int selectedPage = adapterWrapper.toRealPosition(position);
        if (lastSelectedPage != selectedPage) {
            lastSelectedPage = selectedPage;
            if (userPageListener != null) {
                userPageListener.onPageSelected(selectedPage);
            }
        }
    }

    private void dispatchPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        scrollOffset = positionOffset;
        if (userPageListener != null) {
            // Without a wrapper the raw position is passed on and compared against -1.
            int realPosition = adapterWrapper != null ? adapterWrapper.toRealPosition(position) : position;
            // on the trailing extra page, report a settled offset instead of the raw one
            if (realPosition != ((adapterWrapper != null ? adapterWrapper.getRealCount() : 0) - 1)) {
                userPageListener.onPageScrolled(realPosition, positionOffset,
                        positionOffsetPixels);
            } else {
                // Example: with 5 real pages, real position 4 at offset 0.7 reports page 0 at
                // offset 0, while offset 0.3 reports page 4 at offset 0.
                if (positionOffset > 0.5) {
                    userPageListener.onPageScrolled(0, 0, 0);
                } else {
                    userPageListener.onPageScrolled(realPosition, 0, 0);
                }
            }
        }
    }

    // when scrolling stops on an extra page, jump to the matching real page
    private void dispatchScrollStateChanged(int state) {
        if (adapterWrapper != null) {
            int position = super.getCurrentItem();
            int realCurrentItem = adapterWrapper.toRealPosition(position);
            // Example: extraPageCount 1 and getCount() 7 jump on inner positions 0 and 6 once
            // idle; the jump passes the real index, which setCurrentItem maps back inward.
            if (state == ViewPager.SCROLL_STATE_IDLE && ((position < extraPageCount) || position >= (adapterWrapper.getCount() - extraPageCount))) {
                setCurrentItem(realCurrentItem, false);
            }
        }
        // The user listener sees the state after any jump has been made.
        if (userPageListener != null) {
            userPageListener.onPageScrollStateChanged(state);
        }
    }
}
