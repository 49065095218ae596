/*
 * Plain widget that only sets the text area tag index.
 */
package com.ea.engine.ui.widget;

public class TextArea extends Widget {
	public TextArea() {
		super(WidgetConstants.TEXT_AREA_WIDGET_TAG_INDEX);
	}
}
