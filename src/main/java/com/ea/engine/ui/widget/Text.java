/*
 * Plain widget that only sets the text tag index.
 */
package com.ea.engine.ui.widget;

public class Text extends Widget {
	public Text() {
		super(WidgetConstants.TEXT_WIDGET_TAG_INDEX);
	}
}
