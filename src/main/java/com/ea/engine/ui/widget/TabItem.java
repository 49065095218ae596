package com.ea.engine.ui.widget;

public class TabItem extends Widget {
	public TabItem() {
		super(23);
	}

	public static class TabItemButton extends Widget {
		public TabItemButton() {
			super(24);
		}
	}
}
