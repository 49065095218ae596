package com.ea.engine.ui.widget;

public class TabFolder extends Widget {
	public TabFolder() {
		super(25);
	}
}
