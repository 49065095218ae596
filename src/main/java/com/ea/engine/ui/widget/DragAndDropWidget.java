package com.ea.engine.ui.widget;

public class DragAndDropWidget extends Widget {
	public DragAndDropWidget() {
		super(31);
	}
}
