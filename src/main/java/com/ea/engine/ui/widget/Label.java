/*
 * Holds a text that starts as the stream's default text, paints it at the widget's corner in place
 * of any children, and exposes it as the raw data.
 */
package com.ea.engine.ui.widget;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;

/**
 * A line of text. A label whose default text is empty is the one an ActionWidget writes its text
 * into.
 */
public class Label extends Widget {
	String defaultText;

	private String text;

	public Label() {
		super(WidgetConstants.LABEL_WIDGET_TAG_INDEX);
	}

	public void init(DataInputStream in) throws Exception {
		defaultText = in.readUTF();
		text = defaultText;
		super.init(in);
	}

	public void setText(String text) {
		this.text = text;
		invalidate();
	}

	/**
	 * The origin is already at the label's corner here.
	 */
	protected void paintChildrenImpl(Graphics g) {
		if (text != null) {
			g.drawString(text, 0, 0, Graphics.TOP | Graphics.LEFT);
		}
	}

	/**
	 * Reads and writes go to the text instead of Widget's own raw data; setRawData stores toString
	 * of the value.
	 */
	public Object getRawData(Object whenNone) {
		return text == null ? whenNone : text;
	}

	public void setRawData(Object rawData) {
		setText(rawData == null ? null : rawData.toString());
	}

	/**
	 * Creates a Label when none is given, so super.clone fills a Label; then both texts are
	 * copied.
	 */
	public Widget clone(Widget w) {
		Label clone = (Label) w;
		if (clone == null) {
			clone = new Label();
		}
		super.clone(clone);
		clone.defaultText = defaultText;
		clone.text = text;
		return clone;
	}
}
