package com.ea.engine.ui.widget;

public class Gauge extends Widget {
	public Gauge() {
		super(29);
	}
}
