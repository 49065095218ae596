/*
 * Plain widget that only sets the gauge tag index.
 */
package com.ea.engine.ui.widget;

public class Gauge extends Widget {
	public Gauge() {
		super(WidgetConstants.GAUGE_WIDGET_TAG_INDEX);
	}
}
