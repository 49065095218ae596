package com.ea.engine.ui.widget;

public class ListItem extends Widget {
	public ListItem() {
		super(5);
	}
}
