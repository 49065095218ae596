/*
 * Plain widget that only sets the pattern tag index.
 */
package com.ea.engine.ui.widget;

public class Pattern extends Widget {
	public Pattern() {
		super(WidgetConstants.PATTERN_WIDGET_TAG_INDEX);
	}
}
