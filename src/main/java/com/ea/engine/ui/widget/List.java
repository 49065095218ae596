package com.ea.engine.ui.widget;

public class List extends Widget {
	public List() {
		super(6);
	}
}
