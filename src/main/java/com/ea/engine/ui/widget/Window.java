/*
 * Plain widget that only sets the window tag index.
 */
package com.ea.engine.ui.widget;

public class Window extends Widget {
	public Window() {
		super(WidgetConstants.WINDOW_WIDGET_TAG_INDEX);
	}
}
