package com.ea.engine.ui.widget;

public class Text extends Widget {
	public Text() {
		super(1);
	}
}
