/*
 * Builds binary widget records in memory with DataOutputStream helpers, feeds one stream to
 * UI.initializeControls and a second to a Desktop's initialize, then drives the inflated tree
 * through focus, key, pointer, action, paint and attribute calls. The test is also the action and
 * interaction listener, and it records each callback in calls so that assertions can inspect the
 * latest one. setUp must write and read the control stream before writing the desktop stream,
 * because both streams share one buffer.
 */
package com.ea.engine.ui.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ea.engine.core.InteractionListener;
import com.ea.engine.ui.ActionListener;
import com.ea.engine.ui.FocusManager;
import com.ea.engine.ui.UI;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

/**
 * Inflates a focus control and a desktop of two buttons and a tag-12 copy of the control, as a
 * game would, and drives them.
 */
public class WidgetTest implements ActionListener, InteractionListener {
	/**
	 * Shared by both inflation passes; it is reset after the control pass so the desktop stream
	 * starts at offset 0.
	 */
	private ByteArrayOutputStream bytes = new ByteArrayOutputStream();

	private DataOutputStream out = new DataOutputStream(bytes);

	/**
	 * Actions add Object[] {name, params, source} and pointer events add int[] {id, event, x, y};
	 * assertions only look at the last entry.
	 */
	private Vector calls = new Vector();

	private Desktop desktop;

	private FocusManager focus;

	private Button play;

	private Button quit;

	private ActionWidget copy;

	public void onAction(String name, String[] params, Widget source) {
		calls.addElement(new Object[] { name, params, source });
	}

	/**
	 * Returning true marks the pointer event as consumed, which is why copy.processPointerEvent is
	 * expected to return true.
	 */
	public boolean onPointerEvent(int id, byte pointerEvent, int x, int y) {
		calls.addElement(new int[] { id, pointerEvent, x, y });
		return true;
	}

	public boolean onKeyEvent(int id, byte keyEvent, int keyCode) {
		return false;
	}

	/**
	 * Fills the 60x20 box at the given origin, so with copy at (10,70) pixel (10,70) turns green
	 * and (9,70) does not.
	 */
	public void paint(int id, Graphics g, int x, int y) {
		g.setColor(0x00FF00);
		g.fillRect(x, y, 60, 20);
	}

	/**
	 * Common record tail: id, name, x, y, a fixed 60x20 size, bind key and child count, with the
	 * children's records written directly after it.
	 */
	private void base(int id, String name, int x, int y, String bind, int children) throws Exception {
		out.writeShort(id);
		out.writeUTF(name);
		out.writeShort(x);
		out.writeShort(y);
		out.writeShort(60);
		out.writeShort(20);
		out.writeUTF(bind);
		out.writeByte(children);
	}

	/**
	 * Label record: type byte 16 and its default text, then a base placed at x=5, so a label
	 * inside a widget at x=10 shows at display x 15.
	 */
	private void label(String defaultText, String name, String bind) throws Exception {
		out.writeByte(16);
		out.writeUTF(defaultText);
		base(0, name, 5, 0, bind, 0);
	}

	/**
	 * Button record: type byte 4, its action string, and fixed shorts and a boolean ahead of a
	 * base at x=10.
	 */
	private void button(String action, String name, int y, int children) throws Exception {
		out.writeByte(4);
		out.writeUTF(action);
		out.writeShort(1);
		out.writeShort(-1);
		out.writeShort(-1);
		out.writeShort(-1);
		out.writeBoolean(true);
		base(0, name, 10, y, "", children);
	}

	/**
	 * toByteArray copies the buffer, so a later reset does not change a reader that is already
	 * open.
	 */
	private DataInputStream in() {
		return new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
	}

	@Before
	public void setUp() throws Exception {
		// One control, a tag-12 record with id 1 and the three labels arrow, text and score.
		out.writeShort(1);
		out.writeByte(12);
		out.writeShort(-1);
		out.writeBoolean(true);
		base(1, "focusDisplay", 0, 0, "", 3);
		label("> ", "arrow", "");
		label("", "text", "");
		label("0", "score", "");
		DataInputStream in = in();
		UI.initializeControls(in);
		// Without this reset the desktop stream would start with the control bytes.
		bytes.reset();

		// Desktop root: play (with text and a score bound to "game"), quit, and a tag-12 widget at
		// (10,70) whose short refers to control 1.
		base(0, "desktop", 0, 0, "", 3);
		button("play(1,2)", "play", 10, 2);
		label("", "text", "");
		label("0", "score", "game");
		button("quit", "quit", 40, 0);
		out.writeByte(12);
		out.writeShort(1);
		out.writeBoolean(true);
		base(2, "copy", 10, 70, "", 0);
		// The root record has no leading type byte, so the widget is created first and then reads
		// its own fields.
		desktop = (Desktop) UI.convertWidget(10);
		desktop.initialize(in());

		focus = desktop.getFocusManager();
		play = (Button) desktop.getWidget("play");
		quit = (Button) desktop.getWidget("quit");
		copy = (ActionWidget) desktop.getWidget("copy");
		play.setText("Play");
		UI.setActionListener(this);
	}

	/**
	 * Checks only the most recent call; lastElement throws if nothing has been recorded yet.
	 */
	private void assertCall(String name, String[] params, Widget source) {
		Object[] call = (Object[]) calls.lastElement();
		assertEquals(name, call[0]);
		assertArrayEquals(params, (String[]) call[1]);
		assertSame(source, call[2]);
	}

	@Test
	public void inflatesDesktopAndCopiesControls() {
		ActionWidget control = (ActionWidget) UI.getControl(1);
		assertEquals("focusDisplay", control.getAttribute("name"));
		assertEquals(12, control.tag);
		assertEquals("play(1,2)", play.getOnAction());
		// 10 from play's x plus 5 from the label's own x.
		assertEquals(15, play.getWidget("score").getDisplayX());
		assertTrue(copy.getWidget("arrow") instanceof Label);
		assertEquals(70, copy.getY());
		assertSame(desktop, copy.parent);
		// Only the control stream registers controls, so the copy's id 2 is never registered.
		assertNull(UI.getControl(2));
	}

	@Test
	public void focusMovesAndShowsResponseClone() {
		quit.setOnFocus("entered");
		quit.setOnLostFocus("left");
		play.requestFocus();
		assertSame(play, focus.getFocusedWidget());
		// Focusing play builds a displayedWidget from control 1: its text label takes play's text
		// and its arrow keeps its default.
		assertEquals("Play", play.displayedWidget.getWidget("text").getRawData(null));
		assertEquals("> ", play.displayedWidget.getWidget("arrow").getRawData(null));

		// true steps forward and false steps back; stepping back from the first widget keeps focus
		// where it is.
		focus.requestOtherFocus(true, null);
		assertSame(quit, focus.getFocusedWidget());
		assertCall("entered", new String[0], quit);
		assertNull(play.displayedWidget);
		focus.requestOtherFocus(false, null);
		assertSame(play, focus.getFocusedWidget());
		assertCall("left", new String[0], quit);
		focus.requestOtherFocus(false, null);
		assertSame("no wrap", play, focus.getFocusedWidget());

		// Hiding or removing the focused widget passes focus to the next focusable one, and when
		// none is left no widget has focus.
		play.setVisible(false);
		assertSame(quit, focus.getFocusedWidget());
		quit.remove();
		assertSame(copy, focus.getFocusedWidget());
		copy.setFocusable(false);
		assertNull("nothing left to focus", focus.getFocusedWidget());
	}

	@Test
	public void actionsReachTheListener() throws Exception {
		// "play(1,2)" reaches the listener as name play with params "1" and "2"; key code 15 is
		// not handled.
		assertTrue(play.processKeyEvent((byte) 10, 16));
		assertCall("play", new String[] { "1", "2" }, play);
		assertFalse(play.processKeyEvent((byte) 10, 15));
		// (15,45) lies inside quit's 60x20 box at (10,40).
		assertTrue(quit.processPointerEvent((byte) 21, 15, 45));
		assertCall("quit", new String[0], quit);

		CheckBox check = (CheckBox) UI.convertWidget(22);
		desktop.add(check);
		// The same key toggles the checkbox but reports the event as unhandled.
		assertFalse("no action", check.processKeyEvent((byte) 10, 16));
		assertTrue(check.isSelected());

		Widget window = UI.convertWidget(30);
		Widget popup = UI.convertWidget(7);
		Button button = (Button) UI.convertWidget(4);
		desktop.add(window);
		window.add(popup);
		popup.add(button);
		// A "~" prefix is removed before the listener sees the name and leaves the popup attached;
		// "close" detaches the popup; "~^shut" notifies the listener and detaches the window.
		button.setOnAction("~stay");
		button.processActionEvent();
		assertCall("stay", new String[0], button);
		assertSame(window, popup.parent);
		button.setOnAction("close");
		button.processActionEvent();
		assertNull(popup.parent);
		button.setOnAction("~^shut");
		window.add(button);
		button.processActionEvent();
		assertCall("shut", new String[0], button);
		assertNull(window.parent);
	}

	@Test
	public void pointerFocusesAndListenerTakesOver() throws Exception {
		assertTrue(quit.processPointerEvent((byte) 20, 15, 45));
		assertSame(quit, focus.getFocusedWidget());

		copy.setInteractionListener(7, this);
		// The listener gets the registered id 7 and coordinates relative to copy: 75-10=65 and
		// 85-70=15.
		assertTrue(copy.processPointerEvent((byte) 20, 75, 85));
		assertArrayEquals(new int[] { 7, 20, 65, 15 }, (int[]) calls.lastElement());
		TestDevice.install();
		Image image = Image.createImage(100, 100);
		desktop.paint(image.getGraphics());
		assertEquals(0x00FF00, TestDevice.pixel(image, 10, 70));
		assertEquals(0xFFFFFF, TestDevice.pixel(image, 9, 70));
	}

	@Test
	public void attributesAndModelBinding() {
		assertTrue(play.setAttribute("text", "Go"));
		assertEquals("Go", play.getAttribute("text"));
		assertEquals("Go", play.getWidget("text").getRawData(null));
		// "fcusd" reads "false" until play gains focus.
		assertEquals("false", play.getAttribute("fcusd"));
		play.requestFocus();
		assertEquals("true", play.getAttribute("fcusd"));
		play.getWidget("score").setRawData("5");
		// Only the "game" binding matches, and the focus display's score then shows the "5".
		assertTrue(desktop.processModelUpdateEvent("game"));
		assertFalse(desktop.processModelUpdateEvent("other"));
		assertEquals("5", play.displayedWidget.getWidget("score").getRawData(null));

		play.setSelected(true);
		assertEquals("true", play.getAttribute("seled"));
		// The action attribute is an array whose first entry is the action name.
		assertEquals("play", ((Object[]) play.getAttribute("action"))[0]);
		assertTrue(play.setAttribute("visible", Boolean.FALSE));
		assertEquals("false", play.getAttribute("visible"));
	}
}
