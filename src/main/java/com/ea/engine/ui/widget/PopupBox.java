package com.ea.engine.ui.widget;

public class PopupBox extends Widget {
	public PopupBox() {
		super(7);
	}
}
