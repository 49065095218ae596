/*
 * Plain widget that only sets the list item tag index.
 */
package com.ea.engine.ui.widget;

public class ListItem extends Widget {
	public ListItem() {
		super(WidgetConstants.LIST_ITEM_WIDGET_TAG_INDEX);
	}
}
