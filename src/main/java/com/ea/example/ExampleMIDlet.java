/*
 * Small MIDlet that builds its layout as an in-memory stream and inflates controls, a Desktop tree
 * and a press transition from it. A Worker calls run every 50 ms, which repaints only when the
 * desktop is invalid. The canvas turns keys into focus moves and presses, and actions come back
 * through onAction.
 */
package com.ea.example;

import com.ea.engine.ui.ActionListener;
import com.ea.engine.ui.FocusManager;
import com.ea.engine.ui.UI;
import com.ea.engine.ui.transition.FadeTransition;
import com.ea.engine.ui.transition.Transition;
import com.ea.engine.ui.widget.Button;
import com.ea.engine.ui.widget.Desktop;
import com.ea.engine.ui.widget.Widget;
import com.ea.engine.ui.widget.WidgetConstants;
import com.ea.engine.worker.Worker;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/**
 * A menu of two buttons: UP and DOWN move the focus, FIRE presses the focused button. "Play"
 * animates itself, "Quit" ends the MIDlet.
 */
public class ExampleMIDlet extends MIDlet implements ActionListener, Runnable {
	private Desktop desktop;

	private Transition press;

	private Worker worker;

	private Canvas canvas = new Canvas() {
		protected void paint(Graphics g) {
			g.setColor(0xFFFFFF);
			g.fillRect(0, 0, getWidth(), getHeight());
			g.setColor(0);
			desktop.paint(g);
		}

		protected void keyPressed(int keyCode) {
			FocusManager focus = desktop.getFocusManager();
			switch (getGameAction(keyCode)) {
			case UP:
				// Passing null starts from the current focus; at either end of the list focus
				// stays put.
				focus.requestOtherFocus(false, null);
				break;
			case DOWN:
				focus.requestOtherFocus(true, null);
				break;
			case FIRE:
				if (focus.getFocusedWidget() != null) {
					focus.getFocusedWidget().processKeyEvent((byte) 10, 16);
				}
				break;
			}
		}
	};

	protected void startApp() {
		// startApp runs again after each pause, so the layout is loaded only the first time; the
		// worker is restarted every time because pauseApp stops it.
		if (desktop == null) {
			try {
				load(layout(canvas.getWidth(), canvas.getHeight()));
			} catch (Exception e) {
				throw new RuntimeException(e.toString());
			}
		}
		Display.getDisplay(this).setCurrent(canvas);
		worker.start();
	}

	protected void pauseApp() {
		worker.stop();
	}

	protected void destroyApp(boolean unconditional) {
		worker.stop();
	}

	/**
	 * The frame task.
	 */
	public void run() {
		// A running transition keeps the desktop invalid, so the canvas repaints every frame until
		// the transition ends, and idle frames paint nothing.
		if (desktop.isInvalid()) {
			canvas.repaint();
		}
	}

	public void onAction(String name, String[] params, Widget source) {
		if ("play".equals(name)) {
			// The same press instance is restarted on each press, and startTransition calls its
			// init again with this button.
			source.startTransition(press);
		} else if ("quit".equals(name)) {
			destroyApp(true);
			notifyDestroyed();
		}
	}

	private void load(DataInputStream in) throws Exception {
		// Built first, so it becomes Worker.mainWorker before any transition is made.
		worker = new Worker(this, 50);
		UI.setActionListener(this);
		// Controls come first in the stream, then the desktop tree, then the press transition;
		// reading out of that order would misparse everything after.
		UI.initializeControls(in);
		desktop = (Desktop) UI.convertWidget(WidgetConstants.DESKTOP_WIDGET_TAG_INDEX);
		desktop.initialize(in);
		press = UI.convertTransition(in.readUnsignedByte());
		press.initialize(in);

		Button play = (Button) desktop.getWidget("play");
		play.setText("Play");
		((Button) desktop.getWidget("quit")).setText("Quit");
		play.requestFocus();
		desktop.startTransition(new FadeTransition(500));
	}

	/**
	 * The data a game would ship: the focus control, the desktop and the transition of a press.
	 */
	private static DataInputStream layout(int width, int height) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		// One control: its tag and ActionWidget fields, then base fields with two label children,
		// "> " at 0 and an empty one at 12, the kind an ActionWidget writes its text into.
		out.writeShort(1);
		out.writeByte(WidgetConstants.ACTION_WIDGET_TAG_INDEX);
		out.writeShort(-1);
		out.writeBoolean(true);
		widget(out, 1, "focus", 0, 0, 80, 20, 2);
		label(out, "> ", 0);
		label(out, "", 12);

		widget(out, 0, "desktop", 0, 0, width, height, 2);
		// Buttons are 80 wide, so (width - 80) / 2 centres them: a 240 wide canvas puts both at x
		// 80, Play a third of the way down and Quit 30 below it.
		button(out, "play", (width - 80) / 2, height / 3);
		button(out, "quit", (width - 80) / 2, height / 3 + 30);

		// The transition's type index, read by UI.convertTransition, followed by the data its
		// initialize reads.
		out.writeByte(4);
		out.writeUTF("press");
		out.writeByte(2);
		out.writeByte(1);
		out.writeUTF("300,1,0,0,0");
		out.writeByte(0);
		out.writeUTF("300,0,1,1,1,0,0");
		return new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
	}

	private static void button(DataOutputStream out, String name, int x, int y) throws IOException {
		out.writeByte(WidgetConstants.BUTTON_WIDGET_TAG_INDEX);
		out.writeUTF(name);
		// The focus response id is 1, the id given to the control written above; the other three
		// are -1.
		out.writeShort(1);
		out.writeShort(-1);
		out.writeShort(-1);
		out.writeShort(-1);
		out.writeBoolean(true);
		widget(out, 0, name, x, y, 80, 20, 1);
		label(out, "", 12);
	}

	private static void label(DataOutputStream out, String text, int x) throws IOException {
		out.writeByte(WidgetConstants.LABEL_WIDGET_TAG_INDEX);
		out.writeUTF(text);
		widget(out, 0, "", x, 0, 68, 20, 0);
	}

	/**
	 * The base fields of a widget bound to no model, and its child count.
	 */
	private static void widget(DataOutputStream out, int id, String name, int x, int y, int width, int height,
			int children) throws IOException {
		out.writeShort(id);
		out.writeUTF(name);
		out.writeShort(x);
		out.writeShort(y);
		out.writeShort(width);
		out.writeShort(height);
		out.writeUTF("");
		out.writeByte(children);
	}
}
