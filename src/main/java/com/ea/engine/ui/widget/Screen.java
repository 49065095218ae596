/*
 * Plain widget that only sets the screen tag index.
 */
package com.ea.engine.ui.widget;

public class Screen extends Widget {
	public Screen() {
		super(WidgetConstants.SCREEN_WIDGET_TAG_INDEX);
	}
}
