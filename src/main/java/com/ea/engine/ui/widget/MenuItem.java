/*
 * Plain widget that only sets the menu item tag index.
 */
package com.ea.engine.ui.widget;

public class MenuItem extends Widget {
	public MenuItem() {
		super(WidgetConstants.MENU_ITEM_WIDGET_TAG_INDEX);
	}
}
