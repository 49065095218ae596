/*
 * Plain widget that only sets the tab folder tag index.
 */
package com.ea.engine.ui.widget;

public class TabFolder extends Widget {
	public TabFolder() {
		super(WidgetConstants.TAB_FOLDER_WIDGET_TAG_INDEX);
	}
}
