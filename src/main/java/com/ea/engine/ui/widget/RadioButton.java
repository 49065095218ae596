/*
 * CheckBox variant built under the radio button tag index.
 */
package com.ea.engine.ui.widget;

public class RadioButton extends CheckBox {
	public RadioButton() {
		super(WidgetConstants.RADIO_BUTTON_WIDGET_TAG_INDEX);
	}
}
