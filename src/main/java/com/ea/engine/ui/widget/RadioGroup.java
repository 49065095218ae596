/*
 * Plain widget that only sets the radio group tag index.
 */
package com.ea.engine.ui.widget;

public class RadioGroup extends Widget {
	public RadioGroup() {
		super(WidgetConstants.RADIO_GROUP_WIDGET_TAG_INDEX);
	}
}
