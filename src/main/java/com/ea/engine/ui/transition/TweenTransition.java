package com.ea.engine.ui.transition;

import com.ea.engine.ui.UI;
import com.ea.engine.ui.widget.Widget;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;

public class TweenTransition extends Transition
{

	private Transition[] transitions;
	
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
	}

	public boolean process(Graphics g)
	{
		
		// Always false, so this never reports completion.
		return false;		
	}
}
