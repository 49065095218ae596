/*
 * Plain widget that only sets the popup box tag index.
 */
package com.ea.engine.ui.widget;

public class PopupBox extends Widget {
	public PopupBox() {
		super(WidgetConstants.POPUP_BOX_WIDGET_TAG_INDEX);
	}
}
