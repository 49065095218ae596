/*
 * Tracks which widget of one tree has focus and moves it. requestFocus swaps the focused widget
 * and notifies both sides. requestOtherFocus rebuilds a depth-first list of visible ActionWidgets
 * on every call, so it follows any change to the tree, and picks the nearest usable one before or
 * after a given widget.
 */
package com.ea.engine.ui;

import com.ea.engine.ui.widget.ActionWidget;
import com.ea.engine.ui.widget.Widget;

import java.util.Vector;

/**
 * Holds the focused widget of one widget tree and moves focus between its ActionWidgets.
 */
public class FocusManager {
	private Widget root;

	private Widget focused;

	public FocusManager(Widget root) {
		this.root = root;
	}

	public Widget getFocusedWidget() {
		return focused;
	}

	/**
	 * The old widget hears of the loss before the new one of the gain; null clears focus.
	 */
	public void requestFocus(Widget widget) {
		if (widget == focused) {
			return;
		}
		Widget old = focused;
		if (old != null) {
			old.notifyFocus(false, widget);
		}
		focused = widget;
		if (widget != null) {
			widget.notifyFocus(true, old);
		}
	}

	/**
	 * Focuses the next (forward) or previous focusable, enabled ActionWidget after from, in
	 * depth-first order of the visible tree, without wrapping; with none, focus stays.
	 */
	public void requestOtherFocus(boolean forward, Widget from) {
		if (from == null) {
			from = focused;
		}
		Vector widgets = new Vector();
		collect(root, widgets);
		int step = forward ? 1 : -1;
		// A widget not in the list, such as a null focus, gives -1: forward then starts at index
		// 0, and backward is moved to size so it starts at the last entry. With [a, b, c] and from
		// b, forward picks c; from c it finds nothing.
		int i = widgets.indexOf(from);
		if (i < 0 && !forward) {
			i = widgets.size();
		}
		for (i += step; i >= 0 && i < widgets.size(); i += step) {
			ActionWidget widget = (ActionWidget) widgets.elementAt(i);
			if (widget.isFocusable() && widget.isEnabled()) {
				requestFocus(widget);
				return;
			}
		}
	}

	private void collect(Widget parent, Vector widgets) {
		for (Widget w = parent.getChild(); w != null; w = w.next) {
			if (w.isVisible()) {
				if (w instanceof ActionWidget) {
					widgets.addElement(w);
				}
				collect(w, widgets);
			}
		}
	}
}
