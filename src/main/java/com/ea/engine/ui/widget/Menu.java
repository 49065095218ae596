/*
 * Plain widget for the menu tag, with a nested plain widget for the menu popup tag.
 */
package com.ea.engine.ui.widget;

public class Menu extends Widget {
	public Menu() {
		super(WidgetConstants.MENU_WIDGET_TAG_INDEX);
	}

	public static class MenuPopup extends Widget {
		public MenuPopup() {
			super(WidgetConstants.MENU_POPUP_WIDGET_TAG_INDEX);
		}
	}
}
