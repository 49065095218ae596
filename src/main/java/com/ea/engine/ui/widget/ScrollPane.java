/*
 * Plain widget under the scroll pane tag; UI.findFirstScrollPaneParent searches ancestors for this
 * class.
 */
package com.ea.engine.ui.widget;

public class ScrollPane extends Widget {
	public ScrollPane() {
		super(WidgetConstants.SCROLL_PANE_WIDGET_TAG_INDEX);
	}
}
