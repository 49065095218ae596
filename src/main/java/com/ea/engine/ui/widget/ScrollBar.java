package com.ea.engine.ui.widget;

public class ScrollBar extends Widget {
	public ScrollBar() {
		super(20);
	}
}
