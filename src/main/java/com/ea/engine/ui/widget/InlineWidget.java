/*
 * Plain widget that only sets the inline tag index.
 */
package com.ea.engine.ui.widget;

public class InlineWidget extends Widget {
	public InlineWidget() {
		super(WidgetConstants.INLINE_WIDGET_TAG_INDEX);
	}
}
