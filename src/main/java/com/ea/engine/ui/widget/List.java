/*
 * Plain widget that only sets the list tag index.
 */
package com.ea.engine.ui.widget;

public class List extends Widget {
	public List() {
		super(WidgetConstants.LIST_WIDGET_TAG_INDEX);
	}
}
