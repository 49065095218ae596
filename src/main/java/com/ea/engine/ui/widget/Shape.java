/*
 * Plain widget constructed with the line tag index.
 */
package com.ea.engine.ui.widget;

public class Shape extends Widget {
	public Shape() {
		super(WidgetConstants.LINE_WIDGET_TAG_INDEX);
	}
}
