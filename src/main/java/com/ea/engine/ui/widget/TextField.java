package com.ea.engine.ui.widget;

public class TextField extends Widget {
	public TextField() {
		super(2);
	}
}
