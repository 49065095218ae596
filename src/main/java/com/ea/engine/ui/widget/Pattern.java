package com.ea.engine.ui.widget;

public class Pattern extends Widget {
	public Pattern() {
		super(8);
	}
}
