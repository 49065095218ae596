package com.ea.engine.ui.widget;

public class Shape extends Widget {
	public Shape() {
		super(13);
	}
}
