package com.ea.engine.ui.widget;

public class Animation extends Widget {
	public Animation() {
		super(9);
	}
}
