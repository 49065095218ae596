package com.ea.engine.ui.transition;

import com.ea.engine.ui.widget.Widget;
import com.ea.engine.worker.Worker;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class FadeTransition extends Transition
{
	
	private int duration;
	
	private long startTime = -1;
	
	private int alphaStep;
	private int alphaDelta;
	private int frameCounter = 0;

	// The widget as painted at init, and the black overlay that fades off it.
	private Image image;
	private int[] overlay;

	// The widget's screen position and size.
	private int x;
	private int y;
	private int width;
	private int height;

	public FadeTransition()
	{
	}

	public FadeTransition(int duration)
	{
		this.duration = duration;
		// Frames per fade is duration divided by frame duration, so duration must be at least one
		// frame or this divides by zero. Example: 1000 ms at 100 ms frames gives 10 frames,
		// alphaStep 25.
		alphaStep = 255 / (duration / Worker.mainWorker.getFrameDuration());
		// The step is moved into the alpha byte so subtracting it lowers only alpha.
		alphaDelta = alphaStep << 24;
	}

	public void inflate(DataInputStream dataInputStream) throws Exception
	{
		// It has no parameters.
	}

	public void init(Widget widget)
	{
		x = widget.getDisplayX();
		y = widget.getDisplayY();
		width = widget.getWidth();
		height = widget.getHeight();
		image = Image.createImage(width, height);
		Graphics ig = image.getGraphics();
		// The widget paints itself at its own position, so this puts it at 0, 0.
		ig.translate(-widget.getX(), -widget.getY());
		widget.paint(ig);
		overlay = new int[width * height];
		for (int i = 0; i < overlay.length; i++)
		{
			overlay[i] = 0xFF000000;
		}
	}

	public boolean process(Graphics g)
	{
		g.drawImage(image, x, y,
				0);
		// The clock starts on the first processed frame, not at construction.
		if (startTime == -1)
		{
			startTime = System.currentTimeMillis();
		}
		if ((System.currentTimeMillis() - startTime > duration)
				|| overlay.length == 0 
				|| ((overlay[0] >>> 24) < this.alphaStep))
		{
			return true;
		}

			// we alternate between updating the odd-indexed lines on odd
			// frame numbers
			// and even-indexed lines on even frame numbers.
			// This is to ensure that each line is updated frequently, but not
			// on every
			// single frame.
			int start = frameCounter++ % 2;

			for (int i = overlay.length - 1 - start; i >= 0; i = i - 2)
			{				
						overlay[i] = overlay[i] - alphaDelta;
			}
			g.drawRGB(overlay, 0, width, x, y,
					width, height, true);


		return false;
	}
}
