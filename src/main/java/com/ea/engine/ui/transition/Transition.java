/*
 * Base for UI transitions, loaded from a stream and run once per frame. initialize reads the name
 * and passes the rest of the stream to the subclass's inflate. init keeps the widget and a clone
 * shifted into screen coordinates, and process returns true when the transition has finished.
 */
package com.ea.engine.ui.transition;

import com.ea.engine.ui.widget.Widget;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;

public abstract class Transition
{

	protected String name;
	protected Widget widget;
	protected Widget displayedWidget;
	protected int parentX;
	protected int parentY;

	/**
	 * Order fixes each class's position: zoom 0, slide 1, fade 2, frame 3, tween 4.
	 */
	public final static Class[] TRANSITION_CLASSES = new Class[] {
			ZoomTransition.class,
			SlideTransition.class,
			FadeTransition.class,
			FrameTransition.class,
			TweenTransition.class};

	public void initialize(DataInputStream dataInputStream) throws Exception
	{
		name = dataInputStream.readUTF();
		inflate(dataInputStream);
	}

	public abstract void inflate(DataInputStream dataInputStream)
			throws Exception;

	public void init(Widget widget)
	{
		this.widget = widget;
		// Subclasses move and paint this clone rather than the widget itself.
		displayedWidget = widget.clone(null);	
		displayedWidget.setBounds(widget.x,widget.y,widget.width,widget.height);
		if (widget.parent != null)
		{
			this.setParentPosition(widget.parent);
		}
		else
		{
			parentX = parentY = 0;
		}
		// Adds the parent's display position: x 10 inside a parent at 40 becomes 50.
		displayedWidget.x += parentX;
		displayedWidget.y += parentY;
	}
	
	

	public String getName()
	{
		return name;
	}
	
	public void setParentPosition(Widget container)
	{
		this.parentX = container.getDisplayX();
		this.parentY = container.getDisplayY();
	}

	public abstract boolean process(Graphics g);
}
