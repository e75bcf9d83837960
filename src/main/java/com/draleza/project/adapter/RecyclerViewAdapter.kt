/*
 * Drives a RecyclerView in which every row uses one layout, chosen by viewType. viewType is a
 * layout resource id that decides both the inflated layout and the holder class, and each item is
 * cast to the type that holder binds. attachTo must run before a layout manager is assigned, and
 * items and viewType must be set before the list draws. The scroll listener records the last
 * scroll deltas, which drive the slide-in animation of newly bound rows, and when scrolling stops
 * it checks for an empty list or a fully scrolled grid. Content holders are made active on attach,
 * inactive on detach, and destroyed on recycle.
 */
package com.draleza.project.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.content.ContentGroup
import app.content.ContentItem
import app.content.FileEntry
import app.content.IdRange
import com.bumptech.glide.Glide
import com.draleza.project.holders.AppViewHolder
import com.draleza.project.holders.BestCategoryViewHolder
import com.draleza.project.holders.CategoryViewHolder
import com.draleza.project.holders.ContentViewHolder
import com.draleza.project.holders.StoreViewHolder
import com.draleza.project.holders.VersionViewHolder
import com.draleza.texturesforminecraftpe.R

/**
 * The listener, a no-op by default, is handed only to content, category and best-category holders;
 * store, offer and version holders never get it.
 */
class RecyclerViewAdapter(
    private val itemSelectedListener: (Int) -> Unit = {}
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var recyclerView: RecyclerView? = null
    /** Assigning sets it on the list too, which requires attachTo to have run first. */
    var layoutManager: RecyclerView.LayoutManager? = null
        @JvmName("assignLayoutManager") set(value) {
            field = value
            recyclerView!!.layoutManager = value
        }
    private val tag = RecyclerViewAdapter::class.java.simpleName
    // Null until items is assigned; getItemCount dereferences it, so the list must be set before
    // the RecyclerView asks for a count.
    private var itemList: ArrayList<Any>? = null
    /** Assigning copies the list, as setItems does. */
    var items: List<Any>?
        get() = itemList
        @JvmName("assignItems") set(value) {
            // Assigning does not notify the RecyclerView; call refresh afterwards to redraw with
            // the new list.
            itemList = value?.let { ArrayList(it) }
        }
    private var showDetails = true
    /** The item layout id; see the companion's view types. */
    var viewType = 0
        @JvmName("assignViewType") set
    private var onBottomReached: (() -> Unit)? = null

    // Слушатель ситуации пустого списка
    private var onEmptyListener: (() -> Unit)? = null

    // Слушатель события требующего загрузить еще
    private var onLoadMoreListener: (() -> Unit)? = null

    // Last deltas reported by onScrolled; both stay 0 until the first scroll, so rows bound before
    // any scrolling are not animated.
    private var dy = 0
    private var dx = 0

    fun refresh() {
        notifyDataSetChanged()
    }

    fun setItems(itemList: List<Any>) {
        items = itemList
    }

    fun setOnBottomReached(listener: () -> Unit) {
        onBottomReached = listener
    }

    fun setLayoutManager(layoutManager: RecyclerView.LayoutManager) {
        this.layoutManager = layoutManager
    }

    fun attachTo(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        attachScrollListener()
    }

    /**
     * Добавляет обработчик прокрутки скролла в recyclerview
     */
    private fun attachScrollListener() {
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    // Only a scroll coming to rest triggers the empty and load-more checks;
                    // dragging and settling are just logged.
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // If the layout manager is not a GridLayoutManager, or the adapter is of
                        // another class, a cast throws; the exception is caught and the checks are
                        // skipped.
                        try {
                            val first =
                                (recyclerView.layoutManager as GridLayoutManager).findFirstVisibleItemPosition()
                            val last =
                                (recyclerView.layoutManager as GridLayoutManager).findLastVisibleItemPosition()
                            Log.d(tag, "SCROLL_STATE_IDLE first: $first last: $last")
                            if ((recyclerView.adapter as RecyclerViewAdapter).itemCount == 0) {
                                (recyclerView.adapter as RecyclerViewAdapter).getEmptyListener()?.invoke()
                            }
                            // Fires when the last visible position is the final item: with 20
                            // items and last = 19, 20 == 19 + 1. With an empty list, last is -1
                            // (RecyclerView.NO_POSITION), so 0 == 0 fires this as well as the
                            // empty listener.
                            if ((recyclerView.adapter as RecyclerViewAdapter).itemCount == last + 1) {
                                (recyclerView.adapter as RecyclerViewAdapter).getLoadMoreListener()?.invoke()
                            }
                        } catch (e: ClassCastException) {
                        }
                    }

                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        Log.d(tag, "SCROLL_STATE_DRAGGING")
                    }

                    RecyclerView.SCROLL_STATE_SETTLING -> {
                        Log.d(tag, "SCROLL_STATE_SETTLING")
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                this@RecyclerViewAdapter.dy = dy
                this@RecyclerViewAdapter.dx = dx
            }
        })
    }

    fun getLoadMoreListener(): (() -> Unit)? {
        return onLoadMoreListener
    }

    fun getEmptyListener(): (() -> Unit)? {
        return onEmptyListener
    }

    private fun applyAnimation(holder: RecyclerView.ViewHolder) {
        // A positive dy, from scrolling toward the end of the list, plays up_from_bottom; a
        // negative one plays down_from_top. The horizontal check runs next, so when both deltas
        // are nonzero its animation replaces the vertical one.
        if (dy != 0) {
            val anim = AnimationUtils.loadAnimation(
                holder.itemView.context,
                if (dy > 0) R.anim.up_from_bottom else R.anim.down_from_top
            )
            holder.itemView.startAnimation(anim)
        }

        if (dx != 0) {
            val anim = AnimationUtils.loadAnimation(
                holder.itemView.context,
                if (dx > 0) R.anim.up_from_bottom else R.anim.down_from_top
            )
            holder.itemView.startAnimation(anim)
        }
    }

    // Every position reports the same type, so the whole list shares one layout.
    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    override fun getItemCount(): Int {
        return itemList!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The layout id itself is inflated. this.viewType is read instead of the parameter, which
        // getItemViewType sets to the same value.
        val view = inflater.inflate(this.viewType, parent, false)
        return when (this.viewType) {
            contentHorizontalLayout -> {
                ContentViewHolder(view, itemSelectedListener = itemSelectedListener)
            }

            contentVerticalLayout -> {
                ContentViewHolder(view, itemSelectedListener = itemSelectedListener)
            }

            contentLayout -> {
                ContentViewHolder(view, itemSelectedListener = itemSelectedListener)
            }

            categoryGridLayout -> {
                CategoryViewHolder(view, itemSelectedListener = itemSelectedListener)
            }

            bestCategoryLayout -> {
                BestCategoryViewHolder(view, itemSelectedListener = itemSelectedListener)
            }

            storeSmallLayout -> {
                StoreViewHolder(view)
            }

            offerLayout -> {
                AppViewHolder(view)
            }

            versionLayout -> {
                VersionViewHolder(view)
            }

            else -> {
                // Any layout id not listed gets a StoreViewHolder, but onBindViewHolder has no
                // matching branch, so such rows are never bound.
                StoreViewHolder(view)
            }
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Only content holders track visibility: they are active while attached to the window and
        // inactive once detached.
        if (holder is ContentViewHolder) {
            holder.setActive(true)
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is ContentViewHolder) {
            holder.setActive(false)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Only ContentViewHolder rows are torn down. Other holders fail the cast and the
        // ClassCastException is ignored, as is an IllegalArgumentException from either call.
        // Clearing the Glide request lets the image view be reused without an earlier load landing
        // in it.
        try {
            (holder as ContentViewHolder).destroy()
            Glide.with(holder.imageView)
                .clear(holder.imageView)
        } catch (e: ClassCastException) {
        } catch (e: IllegalArgumentException) {
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        applyAnimation(holder)

        // Binding the final position signals the bottom: with 10 items this fires when position 9
        // is bound, and again each time that row is rebound.
        if (position == itemCount - 1) {
            onBottomReached?.invoke()
        }

        if (itemList != null) {
            val item = itemList!![position]

            if (item != null) {
                // The item must match the layout's holder: ContentItem for the content and offer
                // layouts, FileEntry for the category grid, ContentGroup for best category,
                // IdRange for store, and Int for version. A mismatch throws an uncaught
                // ClassCastException here. The horizontal layout always passes true, while the
                // vertical and grid content layouts pass showDetails.
                if (viewType == contentHorizontalLayout) {
                    (holder as ContentViewHolder).bind(item as ContentItem, true)
                } else if (viewType == contentVerticalLayout) {
                    (holder as ContentViewHolder).bind(item as ContentItem, adsOpenerEnabled = showDetails)
                } else if (viewType == contentLayout) {
                    (holder as ContentViewHolder).bind(item as ContentItem, adsOpenerEnabled = showDetails)
                } else if (viewType == categoryGridLayout) {
                    (holder as CategoryViewHolder).bind(item as FileEntry)
                } else if (viewType == bestCategoryLayout) {
                    (holder as BestCategoryViewHolder).bind(item as ContentGroup)
                } else if (viewType == storeSmallLayout) {
                    (holder as StoreViewHolder).bind(item as IdRange)
                } else if (viewType == offerLayout) {
                    (holder as AppViewHolder).bind(item as ContentItem)
                } else if (viewType == versionLayout) {
                    (holder as VersionViewHolder).bind(item as Int)
                }
            }
        }
    }

    // Добавление обработчика скрытия или отображения дополнительных данных на плитках контента
    fun setShowDetails(showOrHide: Boolean) {
        // Takes effect only when rows are bound again, for example after refresh.
        showDetails = showOrHide
    }

    fun setViewType(viewType: Int) {
        this.viewType = viewType
    }

    // Several public names resolve to the same id: DEFAULT_VIEW_TYPE, defaultViewType,
    // defaultLayout(), getMyFilesMode() and contentLayoutId all give layout_item_content, and
    // CATEGORY_VIEW_TYPE, categoryViewType() and categoryGridLayoutId give the category grid.
    companion object {
        /** The content tile grid, used by the category tabs, search and my files. */
        val DEFAULT_VIEW_TYPE: Int
            get() = contentLayout
        val CATEGORY_VIEW_TYPE: Int
            get() = categoryGridLayout
        val defaultViewType: Int
            get() = contentLayout
        fun defaultViewType(): Int = contentLayout
        fun defaultLayout(): Int = contentLayout
        fun contentVerticalViewType(): Int = contentVerticalLayout
        fun categoryViewType(): Int = categoryGridLayout
        fun storeViewType(): Int = storeSmallLayout
        fun getMyFilesMode(): Int = contentLayout

        val categoryGridLayoutId: Int
            get() = categoryGridLayout
        private val categoryGridLayout = R.layout.layout_item_category_grid

        val contentLayoutId: Int
            get() = contentLayout
        private val contentLayout = R.layout.layout_item_content

        val contentHorizontalLayoutId: Int
            get() = contentHorizontalLayout
        private val contentHorizontalLayout = R.layout.layout_item_content_horizontal
        private val contentVerticalLayout = R.layout.layout_item_content_vertical
        val offerLayoutId: Int
            get() = offerLayout
        private val bestCategoryLayout = R.layout.layout_item_best_category
        val storeSmallLayoutId: Int
            get() = storeSmallLayout
        private var storeSmallLayout = R.layout.layout_item_store_small
        private val offerLayout = R.layout.layout_item_offer
        private val versionLayout = R.layout.layout_item_version
    }
}
