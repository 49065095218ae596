/*
 * Reads no parameters, keeps no state and draws nothing, and process returns false on every frame.
 */
package com.ea.engine.ui.transition;

import com.ea.engine.ui.widget.Widget;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;

public class FrameTransition extends Transition
{

	public void inflate(DataInputStream dataInputStream) throws Exception
	{
	}

	public void init(Widget widget)
	{
	}

	public boolean process(Graphics g)
	{
		return false;
	}
}
