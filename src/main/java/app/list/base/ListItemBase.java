package app.list.base;

import item.BaseItem;

/**
 * Base class for list items.
 *
 * @param <T> Item type.
 */
public abstract class ListItemBase<T> extends BaseItem<T> {

}
