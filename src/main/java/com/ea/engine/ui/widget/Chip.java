/*
 * Plain widget that only sets the chip tag index.
 */
package com.ea.engine.ui.widget;

public class Chip extends Widget {
	public Chip() {
		super(WidgetConstants.CHIP_WIDGET_TAG_INDEX);
	}
}
