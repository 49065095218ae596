package com.ea.engine.ui.widget;

public class MenuItem extends Widget {
	public MenuItem() {
		super(21);
	}
}
