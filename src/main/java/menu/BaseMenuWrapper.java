/*
 * Base for menu wrappers that adapt SupportMenuItem and SupportSubMenu objects to the platform
 * MenuItem and SubMenu types. Each wrap method returns plain items unchanged. For support items,
 * it reuses one wrapper per source object, held in a map created on first need, so repeated wraps
 * of the same item return the same instance.
 */
package menu;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import androidx.collection.f_2;

import menucompat.SupportMenuItem;
import menucompat.SupportSubMenu;

public abstract class BaseMenuWrapper
{
    /**
     * Null until the first SupportMenuItem is wrapped; keyed by the source item.
     */
    public f_2<SupportMenuItem, MenuItem> menuItemWrappers;
    public final Context context;
    /**
     * Uses the same lazy, per-source caching as menuItemWrappers, but for sub menus.
     */
    public f_2<SupportSubMenu, SubMenu> subMenuWrappers;
    
    public BaseMenuWrapper(final Context context) {
        super();
        // This context is handed to every MenuItemWrapper and SubMenuWrapper this class creates.
        this.context = context;
    }
    
    // Returns a cached wrapper for support menu items, or the item itself otherwise.
    public final MenuItem wrapMenuItem(final MenuItem menuItem) {
        if (menuItem instanceof SupportMenuItem) {
            final SupportMenuItem supportMenuItem = (SupportMenuItem)menuItem;
            if (this.menuItemWrappers == null) {
                this.menuItemWrappers = new f_2<SupportMenuItem, MenuItem>();
            }
            MenuItem onCreateMenuItem;
            // On a cache miss, a wrapper is created and stored, so the next call with the same
            // item takes the lookup path.
            if ((onCreateMenuItem = this.menuItemWrappers.get(supportMenuItem)) == null) {
                onCreateMenuItem = new MenuItemWrapper(this.context, supportMenuItem);
                this.menuItemWrappers.put(supportMenuItem, onCreateMenuItem);
            }
            return onCreateMenuItem;
        }
        return menuItem;
    }
    
    // Returns a cached wrapper for support sub menus, or the sub menu itself otherwise.
    public final SubMenu wrapSubMenu(final SubMenu subMenu) {
        if (subMenu instanceof SupportSubMenu) {
            final SupportSubMenu supportSubMenu = (SupportSubMenu)subMenu;
            if (this.subMenuWrappers == null) {
                this.subMenuWrappers = new f_2<SupportSubMenu, SubMenu>();
            }
            SubMenu onCreateSubMenu = this.subMenuWrappers.get(supportSubMenu);
            // A sub menu seen for the first time gets a new SubMenuWrapper, which later calls then
            // reuse.
            if (onCreateSubMenu == null) {
                onCreateSubMenu = new SubMenuWrapper(this.context, supportSubMenu);
                this.subMenuWrappers.put(supportSubMenu, onCreateSubMenu);
            }
            return onCreateSubMenu;
        }
        return subMenu;
    }
}
