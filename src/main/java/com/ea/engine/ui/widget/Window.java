package com.ea.engine.ui.widget;

public class Window extends Widget {
	public Window() {
		super(30);
	}
}
