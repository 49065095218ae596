/*
 * Plain widget that only sets the text field tag index.
 */
package com.ea.engine.ui.widget;

public class TextField extends Widget {
	public TextField() {
		super(WidgetConstants.TEXT_FIELD_WIDGET_TAG_INDEX);
	}
}
