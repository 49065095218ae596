/*
 * ActionWidget whose init first reads its action text and four response ids, then lets
 * ActionWidget and Widget read the rest in order; a subclass passes its own tag through the second
 * constructor.
 */
package com.ea.engine.ui.widget;

import java.io.DataInputStream;

public class Button extends ActionWidget {
	public Button() {
		super(WidgetConstants.BUTTON_WIDGET_TAG_INDEX);
	}

	public Button(int tag) {
		super(tag);
	}

	/**
	 * Reads the action (UTF, empty for none) and the focus, select, focus-select and disabled
	 * response ids (short each) before the ActionWidget fields.
	 */
	public void init(DataInputStream in) throws Exception {
		String action = in.readUTF();
		setOnAction(action.length() == 0 ? null : action);
		responseFocusId = in.readShort();
		responseSelectId = in.readShort();
		responseFocusSelectId = in.readShort();
		responseDisenabledId = in.readShort();
		super.init(in);
	}
}
