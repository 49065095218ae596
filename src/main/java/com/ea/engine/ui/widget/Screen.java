package com.ea.engine.ui.widget;

public class Screen extends Widget {
	public Screen() {
		super(11);
	}
}
