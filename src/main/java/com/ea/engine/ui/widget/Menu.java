package com.ea.engine.ui.widget;

public class Menu extends Widget {
	public Menu() {
		super(17);
	}

	public static class MenuPopup extends Widget {
		public MenuPopup() {
			super(18);
		}
	}
}
