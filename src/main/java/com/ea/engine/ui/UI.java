/*
 * Static registry that turns stream tags into widget and transition instances. It keeps the
 * controls read from a stream by id, and routes parsed action strings to the one ActionListener
 * the game sets.
 */
package com.ea.engine.ui;

import com.ea.engine.ui.transition.Transition;
import com.ea.engine.ui.widget.ScrollPane;
import com.ea.engine.ui.widget.Widget;
import com.ea.engine.ui.widget.WidgetConstants;
import com.ea.util.text.StringUtil;

import java.io.DataInputStream;
import java.util.Hashtable;

public class UI {
	private static Hashtable controls = new Hashtable();

	private static ActionListener actionListener;

	public static Transition convertTransition(int type) throws Exception {
		return (Transition) Transition.TRANSITION_CLASSES[type].newInstance();
	}

	public static Widget convertWidget(int tag) throws Exception {
		// Each class in the table needs a public no-argument constructor; the tag is then
		// overwritten, so the widget carries the index it was looked up by.
		Widget widget = (Widget) WidgetConstants.WIDGET_CLASSES[tag].newInstance();
		widget.tag = tag;
		return widget;
	}

	/**
	 * Reads a count (short), then each control as a tag (unsigned byte) and its data, and keeps
	 * the controls by id.
	 */
	public static void initializeControls(DataInputStream in) throws Exception {
		for (int count = in.readShort(); count > 0; count--) {
			Widget control = convertWidget(in.readUnsignedByte());
			control.initializeControl(in);
			// A later control with the same id replaces the earlier one.
			controls.put(new Integer(control.getId()), control);
		}
	}

	public static Widget getControl(int id) {
		return (Widget) controls.get(new Integer(id));
	}

	/**
	 * "name" or "name(a,b)" gives {name, params, widget}; params is empty when there are none.
	 */
	public static Object[] parseMethod(String definition, Widget widget) {
		String name = definition;
		String[] params = new String[0];
		int open = definition.indexOf('(');
		if (open >= 0) {
			name = definition.substring(0, open);
			// Arguments lie between the first '(' and the last ')': "open(3,a)" gives name "open"
			// and {"3", "a"}, while "open()" gives no params.
			String args = definition.substring(open + 1, definition.lastIndexOf(')'));
			if (args.length() > 0) {
				params = StringUtil.split(args, ',');
			}
		}
		return new Object[] { name, params, widget };
	}

	public static void setActionListener(ActionListener listener) {
		actionListener = listener;
	}

	public static void callActionMethod(Object method) {
		if (actionListener != null) {
			// method must be an array built by parseMethod; without a listener the call does
			// nothing.
			Object[] parts = (Object[]) method;
			actionListener.onAction((String) parts[0], (String[]) parts[1], (Widget) parts[2]);
		}
	}

	public static ScrollPane findFirstScrollPaneParent(Widget widget) {
		// The search starts at the parent, so a ScrollPane passed in is never returned for itself.
		for (Widget w = widget.parent; w != null; w = w.parent) {
			if (w instanceof ScrollPane) {
				return (ScrollPane) w;
			}
		}
		return null;
	}
}
