/*
 * Paints a Desktop holding one ActionWidget into fresh 100 by 100 images while transitions run on
 * it, and checks pixels and transition state as time passes. The test is the widget's interaction
 * listener and fills its area green, so green pixels show where and how large the widget is drawn;
 * a new mutable MIDP image is white, which marks the untouched background.
 */
package com.ea.engine.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ea.engine.core.InteractionListener;
import com.ea.engine.ui.UI;
import com.ea.engine.ui.transition.FadeTransition;
import com.ea.engine.ui.transition.Transition;
import com.ea.engine.ui.transition.ZoomTransition;
import com.ea.engine.worker.Worker;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

public class TransitionTest implements InteractionListener {
	private static final int GREEN = 0x00FF00;

	private Desktop desktop = new Desktop();

	private ActionWidget widget = new ActionWidget();

	@Before
	public void setUp() throws Exception {
		TestDevice.install();
		// The widget covers x 10 to 69 and y 70 to 89 on the desktop.
		widget.setBounds(10, 70, 60, 20);
		widget.setInteractionListener(0, this);
		desktop.setBounds(0, 0, 100, 100);
		desktop.add(widget);
	}

	public boolean onPointerEvent(int id, byte pointerEvent, int x, int y) {
		return false;
	}

	public boolean onKeyEvent(int id, byte keyEvent, int keyCode) {
		return false;
	}

	public void paint(int id, Graphics g, int x, int y) {
		g.setColor(GREEN);
		g.fillRect(x, y, 60, 20);
	}

	private Image frame() throws Exception {
		Image image = Image.createImage(100, 100);
		desktop.paint(image.getGraphics());
		return image;
	}

	@Test
	public void tweenSlidesThenZoomsFromStream() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		// A tween as read from a stream: the type byte that convertTransition consumes, then the
		// name and the data initialize reads.
		out.writeByte(4);
		out.writeUTF("intro");
		out.writeByte(2);
		out.writeByte(1);
		out.writeUTF("100,-1,0,0,0");
		out.writeByte(0);
		out.writeUTF("100,1,0.5,1,0.5,0,0");
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
		Transition tween = UI.convertTransition(in.readUnsignedByte());
		tween.initialize(in);
		assertEquals("intro", tween.getName());

		widget.startTransition(tween);
		Image image = frame();
		assertEquals("slide starts a width to the left", GREEN, TestDevice.pixel(image, 5, 75));
		assertEquals(0xFFFFFF, TestDevice.pixel(image, 15, 75));
		// The waits let time pass between frames, since transitions advance by elapsed time rather
		// than by frame count.
		Thread.sleep(120);
		image = frame();
		// 69,89 is the widget's last pixel, so the slide has come to rest on the widget's own
		// bounds.
		assertEquals("slide ends on the widget", GREEN, TestDevice.pixel(image, 69, 89));
		assertEquals(0xFFFFFF, TestDevice.pixel(image, 5, 75));
		assertTrue(widget.isTransitionRunning());
		frame();
		Thread.sleep(120);
		image = frame();
		assertFalse(widget.isTransitionRunning());
		// Half of 60 by 20 from 10,70 covers up to 39,79, so 41,81, though inside the full bounds,
		// stays white.
		assertEquals("zoom clips to half the size", GREEN, TestDevice.pixel(image, 39, 79));
		assertEquals(0xFFFFFF, TestDevice.pixel(image, 41, 81));
	}

	@Test
	public void zoomClipsWhereTheWidgetIsShown() throws Exception {
		Widget box = new Widget();
		box.setBounds(20, 0, 80, 100);
		// The widget is moved under a box at x 20, so its screen position becomes 30,70.
		widget.remove();
		box.add(widget);
		desktop.add(box);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		// ZoomTransition is built directly, so the stream holds no type byte, only the name and
		// the data.
		out.writeUTF("zoom");
		out.writeUTF("100,1,0.5,1,0.5,0,0");
		Transition zoom = new ZoomTransition();
		zoom.initialize(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
		widget.startTransition(zoom);
		frame();
		Thread.sleep(120);
		Image image = frame();
		// Half of 60 from x 30 ends at 59, so the zoom uses the widget's screen position, not its
		// position in the box.
		assertEquals("half the widget, 20 to the right", GREEN, TestDevice.pixel(image, 59, 79));
		assertEquals(0xFFFFFF, TestDevice.pixel(image, 61, 81));
	}

	/**
	 * Keeps the alpha sum of the first two overlay pixels: MicroEmulator's drawRGB copies pixels
	 * without blending, so the fall shows in the overlay drawn, not on the device image.
	 */
	private static class OverlayAlpha extends Graphics {
		int alpha;

		public void drawImage(Image image, int x, int y, int anchor) {
		}

		public void drawRGB(int[] rgb, int offset, int scan, int x, int y, int w, int h, boolean alpha) {
			this.alpha = (rgb[0] >>> 24) + (rgb[1] >>> 24);
		}
	}

	@Test
	public void fadeRisesFromBlackToTheWidget() throws Exception {
		// Becomes Worker.mainWorker only if no worker exists yet in this JVM; it is never started,
		// so its null task never runs.
		new Worker(null, 100);
		widget.startTransition(new FadeTransition(Worker.mainWorker.getFrameDuration() * 3));
		assertEquals("first frame dark", 0, TestDevice.pixel(frame(), 10, 70) & 0xFF00);
		// Two fully opaque pixels sum to 2 * 0xFF, the bound the first overlay must fall below;
		// each later overlay must fall below the one before.
		int alpha = 2 * 0xFF;
		for (int i = 0; i < 2; i++) {
			OverlayAlpha overlay = new OverlayAlpha();
			desktop.paint(overlay);
			assertTrue(overlay.alpha < alpha);
			alpha = overlay.alpha;
		}
		// Longer than three frame durations of 100, so the fade has finished.
		Thread.sleep(350);
		Image image = frame();
		assertFalse(widget.isTransitionRunning());
		assertEquals(GREEN, TestDevice.pixel(image, 10, 70));
	}
}
