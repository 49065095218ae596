/*
 * Button built with the checkBox flag set, under its own tag or a subclass's.
 */
package com.ea.engine.ui.widget;

/**
 * A button whose action toggles its selection.
 */
public class CheckBox extends Button {
	public CheckBox() {
		this(WidgetConstants.CHECKBOX_WIDGET_TAG_INDEX);
	}

	public CheckBox(int tag) {
		super(tag);
		checkBox = true;
	}
}
