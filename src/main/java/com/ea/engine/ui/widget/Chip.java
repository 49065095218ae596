package com.ea.engine.ui.widget;

public class Chip extends Widget {
	public Chip() {
		super(15);
	}
}
