/*
 * Plain widget for the tab item tag, nesting a plain widget for the tab item button tag.
 */
package com.ea.engine.ui.widget;

public class TabItem extends Widget {
	public TabItem() {
		super(WidgetConstants.TAB_ITEM_WIDGET_TAG_INDEX);
	}

	public static class TabItemButton extends Widget {
		public TabItemButton() {
			super(WidgetConstants.TAB_ITEM_BUTTON_WIDGET_TAG_INDEX);
		}
	}
}
