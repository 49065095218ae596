/*
 * Plain widget whose only behaviour is taking the animation tag index.
 */
package com.ea.engine.ui.widget;

public class Animation extends Widget {
	public Animation() {
		super(WidgetConstants.ANIMATION_WIDGET_TAG_INDEX);
	}
}
