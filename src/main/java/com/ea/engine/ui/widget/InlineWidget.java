package com.ea.engine.ui.widget;

public class InlineWidget extends Widget {
	public InlineWidget() {
		super(19);
	}
}
