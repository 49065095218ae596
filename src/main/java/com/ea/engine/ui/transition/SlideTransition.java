/*
 * Slides a copy of a widget between two offsets measured in multiples of its width and height,
 * over a set time in milliseconds. inflate reads the offsets, init fixes the starting screen
 * position, and each process call moves and paints the copy according to the elapsed time,
 * returning true once the time has run out.
 */
package com.ea.engine.ui.transition;

import com.ea.engine.ui.widget.Widget;
import com.ea.util.MathFP;
import com.ea.util.text.StringUtil;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;

public class SlideTransition extends Transition
{
	
	private int duration;
	
	private long startTime = -1L;

	private int startX;
	private int endX;
	private int startY;
	private int endY;
	
	private int originX;
	private int originY;
	
	public SlideTransition()
	{
	}

	public void inflate(DataInputStream dataInputStream) throws Exception
	{
		// Expects comma-separated duration, startX, endX, startY, endY; the four offsets become
		// fixed point, so 0.5 means half the widget's size.
		String[] params = StringUtil.split(dataInputStream.readUTF(), ',');
		duration = Integer.parseInt(params[0]);
		startX = MathFP.toFP(params[1]);
		endX = MathFP.toFP(params[2]);
		startY = MathFP.toFP(params[3]);
		endY = MathFP.toFP(params[4]);

	}

	public void init(Widget widget)
	{
		super.init(widget);
		
		// Reset so a reused instance starts its clock on its first process call.
		startTime = -1;
		
		// Example: x 20, width 100, startX 0.5 gives an origin of 70.
		originX =  displayedWidget.getX() + MathFP.toInt(MathFP.mul(MathFP.toFP(displayedWidget.getWidth()), startX));
		originY =  displayedWidget.getY() + MathFP.toInt(MathFP.mul(MathFP.toFP(displayedWidget.getHeight()), startY));
	}

	public boolean process(Graphics g)
	{
		if (widget == null)
			return true;

		if (startTime == -1)
		{
			startTime = System.currentTimeMillis();
		}

		boolean ret = false;

		int elapsed = (int) (System.currentTimeMillis() - startTime);
		
		// Clamping puts the last frame exactly on the end offset.
		if (elapsed >= duration)
		{
			ret = true;
			elapsed = duration;
		}

		// fraction of the duration elapsed, 0..1 in fixed point
		int deltaT = MathFP.div(elapsed, duration);

		// Example: width 100, startX 0, endX 1, half the time elapsed: 100 × 1 × 0.5 = 50 pixels
		// past the origin.
		int newX = originX + MathFP.toInt(MathFP.mul(MathFP.toFP(widget.getWidth()), MathFP.mul((endX - startX) ,deltaT)));
		int newY = originY + MathFP.toInt(MathFP.mul(MathFP.toFP(widget.getHeight()), MathFP.mul((endY - startY),deltaT)));
		
		this.displayedWidget.setPosition(newX, newY);
		this.displayedWidget.paint(g);


		if (ret)
		{
			// With both references cleared, later calls return true straight away.
			this.displayedWidget = null;
			this.widget = null;
		}
		
		return ret;
	}
}
