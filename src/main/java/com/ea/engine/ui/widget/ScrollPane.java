package com.ea.engine.ui.widget;

public class ScrollPane extends Widget {
	public ScrollPane() {
		super(26);
	}
}
