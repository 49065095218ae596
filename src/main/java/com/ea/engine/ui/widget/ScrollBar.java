/*
 * Plain widget that only sets the scrollbar tag index.
 */
package com.ea.engine.ui.widget;

public class ScrollBar extends Widget {
	public ScrollBar() {
		super(WidgetConstants.SCROLLBAR_WIDGET_TAG_INDEX);
	}
}
