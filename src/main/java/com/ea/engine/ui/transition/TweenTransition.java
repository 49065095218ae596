package com.ea.engine.ui.transition;

import com.ea.engine.ui.UI;
import com.ea.engine.ui.widget.Widget;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;

public class TweenTransition extends Transition
{

	private Transition[] transitions;

	// Index of the child that runs now.
	private int current;
	
	public TweenTransition()
	{
	}

	public void inflate(DataInputStream dataInputStream) throws Exception
	{
		// Count is one unsigned byte, 0 to 255.
		transitions = new Transition[dataInputStream.readUnsignedByte()];
		for(int i = 0,l = transitions.length;i < l;i ++)
		{
			int type = dataInputStream.readUnsignedByte();
										
			// Each child has a type byte, then only its parameters, with no name.
			transitions[i] = UI.convertTransition(type);
			transitions[i].inflate(dataInputStream);	
		}
	}

	public void init(Widget widget)
	{
		// Every child is initialised now, while the widget still paints itself.
		for (int i = 0; i < transitions.length; i++)
		{
			transitions[i].init(widget);
		}
		current = 0;
	}

	public boolean process(Graphics g)
	{
		// A child that finishes hands on to the next one from the next frame.
		if (current < transitions.length && transitions[current].process(g))
		{
			current++;
		}
		return current >= transitions.length;		
	}
}
