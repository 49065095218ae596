package com.ea.engine.ui.widget;

public class RadioGroup extends Widget {
	public RadioGroup() {
		super(28);
	}
}
