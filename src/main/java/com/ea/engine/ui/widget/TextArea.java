package com.ea.engine.ui.widget;

public class TextArea extends Widget {
	public TextArea() {
		super(3);
	}
}
