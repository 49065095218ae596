/*
 * Plain widget that only sets the drag-and-drop tag index.
 */
package com.ea.engine.ui.widget;

public class DragAndDropWidget extends Widget {
	public DragAndDropWidget() {
		super(WidgetConstants.DRAG_AND_DROP_WIDGET_TAG_INDEX);
	}
}
