/*
 * Reveals a copy of a widget through a clip rectangle whose size, as a fraction of the widget's
 * size, moves linearly from a start to an end factor over a set time. Offset factors decide where
 * inside the widget that rectangle sits. Each process call narrows the caller's clip, paints,
 * restores the clip, and returns true once the time is up.
 */
package com.ea.engine.ui.transition;

import com.ea.engine.ui.widget.Widget;
import com.ea.util.MathFP;
import com.ea.util.text.StringUtil;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;

public class ZoomTransition extends Transition
{

	private int duration;

	private long startTime = -1;

	private int startWidth;
	private int endWidth;
	private int startHeight;
	private int endHeight;

	private int offsetXFactor;
	private int offsetYFactor;

	public ZoomTransition()
	{
	}

	public void inflate(DataInputStream dataInputStream) throws Exception
	{
		// Seven comma-separated values: duration, start and end width factors, start and end
		// height factors, then x and y offset factors.
		String[] params = StringUtil.split(dataInputStream.readUTF(), ',');
		this.duration = Integer.parseInt(params[0]);
		this.startWidth = MathFP.toFP(params[1]);
		this.endWidth = MathFP.toFP(params[2]);
		this.startHeight = MathFP.toFP(params[3]);
		this.endHeight = MathFP.toFP(params[4]);
		this.offsetXFactor = MathFP.toFP(params[5]);
		this.offsetYFactor = MathFP.toFP(params[6]);
	}

	public void init(Widget widget)
	{
		super.init(widget);
		// Reset so timing starts at the first process call after each init.
		startTime = -1;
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
		// Clamping makes the final frame use the end factors exactly.
		if (elapsed >= duration)
		{
			ret = true;
			elapsed = duration;
		}

		// save the caller's clip
		int cw = g.getClipWidth();
		int ch = g.getClipHeight();
		int cx = g.getClipX();
		int cy = g.getClipY();

		// Fraction of the duration elapsed, from 0 to 1 in fixed point.
		int deltaT = MathFP.div(elapsed, duration);

		// Example: width 200, startWidth 0, endWidth 1, a quarter of the time gone: 200 × 0.25 =
		// 50.
		int currentWidth = MathFP.toInt(MathFP.mul(MathFP.toFP(widget.getWidth()), MathFP.mul(this.startWidth, MathFP.ONE - deltaT) + MathFP.mul(this.endWidth, deltaT)));
		int currentHeight = MathFP.toInt(MathFP.mul(MathFP.toFP(widget.getHeight()), MathFP.mul(this.startHeight, MathFP.ONE - deltaT) + MathFP.mul(this.endHeight, deltaT)));
		// The unused width times the offset factor places the rectangle: with 200 − 50 = 150 and
		// factor 0.5 it starts 75 pixels in, centred.
		g.clipRect(displayedWidget.getX() + MathFP.toInt(MathFP.mul(offsetXFactor, MathFP.toFP(widget.getWidth() - currentWidth))), displayedWidget.getY() + MathFP.toInt(MathFP.mul(offsetYFactor, MathFP.toFP(widget.getHeight() - currentHeight))), currentWidth, currentHeight);
		this.displayedWidget.paint(g);

		// restore the caller's clip
		g.setClip(cx, cy, cw, ch);

		if (ret)
		{
			// Clearing both makes further calls return true at once.
			this.displayedWidget = null;
			this.widget = null;
		}

		return ret;
	}
}
