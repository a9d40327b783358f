/*
 * Lays out service menus in a two-column RecyclerView. Assigning services splits the list by
 * display category into three sections, which are passed to groupAdapter in the order large,
 * small, grid, and a new GridHeaderItem is set on the grid section each time. Taps come back
 * through one listener that unwraps the menu from any of the three item types and calls
 * clickService.
 */
package jp.co.syvarel.service.ui

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.lib.service.ui.GridHeaderItem
import app.base.lib.service.ui.GridServiceItem
import app.base.lib.service.ui.LargeServiceItem
import app.base.lib.service.ui.SmallServiceItem
import jp.co.syvarel.model.api.ServiceMenu
import jp.co.syvarel.model.api.ServiceMenuDisplayCategory

/**
 * サービス一覧を表示する.
 */
class ServiceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(
    context,
    attrs,
    defStyleAttr
) {

    private val groupAdapter: m.g.a.d<m.g.a.k.b<*>> = m.g.a.d()

    private val gridLayoutManager: GridLayoutManager =
        GridLayoutManager(
            context,
            2
        )

    /** 大サイズのサービス. */
    private val largeAdapter = m.g.a.j_2()

    /** 小サイズのサービス. */
    private val smallAdapter = m.g.a.j_2()

    /** グリッドに表示されるサービス. */
    private val gridAdapter = m.g.a.j_2()

    /**
     * [ServiceMenu]を表示用アイテムに変換して設定する.
     */
    var services: List<ServiceMenu> = emptyList()
        set(value) {
            // Each assignment rebuilds all three sections; for example, two LARGE, one SMALL and
            // two GRID menus give two large, one small and two grid items, and a menu of any other
            // category appears in none.
            field = value
            largeAdapter.b(
                value.filter { it.displayCategory == ServiceMenuDisplayCategory.LARGE }
                    .map { LargeServiceItem(it) }
            )
            smallAdapter.b(
                value.filter { it.displayCategory == ServiceMenuDisplayCategory.SMALL }
                    .map { SmallServiceItem(it) }
            )
            // グリッドの見出しを差し替えて変更を通知する
            val header: m.g.a.c = GridHeaderItem()
            // Order matters: the old header is reached through gridAdapter.b before b is
            // overwritten, and the two counts are read on either side of the swap; each a_4 call
            // runs only when its count is above zero.
            gridAdapter.b?.a(gridAdapter)
            val oldHeaderCount = gridAdapter.f()
            gridAdapter.b = header
            header.b(gridAdapter)
            val newHeaderCount = gridAdapter.f()
            if (oldHeaderCount > 0) {
                gridAdapter.a_4.c(gridAdapter, 0, oldHeaderCount)
            }
            if (newHeaderCount > 0) {
                gridAdapter.a_4.b(gridAdapter, 0, newHeaderCount)
            }
            gridAdapter.b(
                value.filter { it.displayCategory == ServiceMenuDisplayCategory.GRID }
                    .map { GridServiceItem(it) }
            )
        }

    /** アイテムがクリックされたときに呼ばれる関数. */
    var clickService: (ServiceMenu) -> Unit = EmptyClickHandler.instance

    init {
        // 2列のグリッドで表示する
        groupAdapter.e = 2
        gridLayoutManager.spanSizeLookup = groupAdapter.h
        groupAdapter.a(largeAdapter)
        groupAdapter.a(smallAdapter)
        groupAdapter.a(gridAdapter)
        this.adapter = groupAdapter
        this.layoutManager = gridLayoutManager
        // A tapped item that is none of the three service types, such as the header, triggers
        // nothing.
        groupAdapter.d = m.g.a.h_2 { item, _ ->
            val large = item as? LargeServiceItem
            large?.let {
                clickService(it.serviceMenu)
            }
            val small = item as? SmallServiceItem
            small?.let {
                clickService(it.serviceMenu)
            }
            val grid = item as? GridServiceItem
            grid?.let {
                clickService(it.serviceMenu)
            }
        }
    }

}
