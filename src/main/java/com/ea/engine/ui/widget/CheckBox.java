package com.ea.engine.ui.widget;

/**
 * A button whose action toggles its selection.
 */
public class CheckBox extends Button {
	public CheckBox() {
		this(22);
	}

	public CheckBox(int tag) {
		super(tag);
		checkBox = true;
	}
}
