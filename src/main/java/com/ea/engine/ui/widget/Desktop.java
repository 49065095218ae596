/*
 * Root widget that owns a FocusManager over its own tree; descendants reach it through
 * Widget.getFocusManager, which climbs parents.
 */
package com.ea.engine.ui.widget;

import com.ea.engine.ui.FocusManager;

/**
 * A root widget; it holds the focus manager of its tree.
 */
public class Desktop extends Widget {
	private FocusManager focusManager = new FocusManager(this);

	public Desktop() {
		super(WidgetConstants.DESKTOP_WIDGET_TAG_INDEX);
	}

	public FocusManager getFocusManager() {
		return focusManager;
	}
}
