/*
 * Feeds tutorial pages to a RecyclerView-based pager. setItems swaps in a new page list.
 * getItemViewType picks one of two row layouts from whether the page names an animation file.
 * onCreateViewHolder builds the matching holder, and onBindViewHolder fills its views from the
 * page at that position.
 */
package tutorial

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageTextBinding
import app.binding.LottieTextBinding
import jp.co.syvarel.app.gusto.R
import jp.co.syvarel.core.view.BindingViewHolder

/**
 * チュートリアルのページャー用アダプター. Animation pages use item_tutorial, image pages
 * item_tutorial_pic.
 */
class TutorialPagerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = mutableListOf<TutorialPage>()

    /**
     * Copies the pages into the adapter's own list and redraws every row; an empty list leaves the
     * pager with no pages.
     */
    fun setItems(pages: List<TutorialPage>) {
        items.clear()
        items.addAll(pages)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * A page from the file-name constructor has a non-null name and gets type 0 (item_tutorial); a
     * page from the drawable constructor has null and gets type 1 (item_tutorial_pic).
     */
    override fun getItemViewType(position: Int): Int =
        if (items[position].lottieFileName != null) VIEW_TYPE_ANIMATION else VIEW_TYPE_IMAGE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            VIEW_TYPE_ANIMATION -> AnimationViewHolder(parent)
            else -> ImageViewHolder(parent)
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val page = items[position]
        when (holder) {
            is AnimationViewHolder -> holder.binding.apply {
                // Sets the page's animation file, then starts it playing each time the row is
                // bound.
                lottieView.setAnimation(page.lottieFileName)
                lottieView.playAnimation()
                descriptionText.setText(page.textResourceId)
            }
            is ImageViewHolder -> holder.binding.apply {
                imageView.setImageResource(page.imageResourceId)
                descriptionText.setText(page.textResourceId)
            }
        }
    }

    class AnimationViewHolder(parent: ViewGroup) :
        BindingViewHolder<LottieTextBinding>(R.layout.item_tutorial, parent)

    class ImageViewHolder(parent: ViewGroup) :
        BindingViewHolder<ImageTextBinding>(R.layout.item_tutorial_pic, parent)

    companion object {
        private const val VIEW_TYPE_ANIMATION = 0
        private const val VIEW_TYPE_IMAGE = 1
    }
}
