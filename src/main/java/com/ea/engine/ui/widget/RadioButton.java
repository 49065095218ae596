package com.ea.engine.ui.widget;

public class RadioButton extends CheckBox {
	public RadioButton() {
		super(27);
	}
}
