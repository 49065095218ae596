/*
 * Callbacks through which a widget hands its pointer events, key events and painting to the game,
 * each tagged with an int id.
 */
package com.ea.engine.core;

import javax.microedition.lcdui.Graphics;

/**
 * Implemented by the game to take over a widget's events and painting; the coordinates it gets
 * are relative to the widget.
 */
public interface InteractionListener {
	boolean onPointerEvent(int id, byte pointerEvent, int x, int y);

	boolean onKeyEvent(int id, byte keyEvent, int keyCode);

	void paint(int id, Graphics g, int x, int y);
}
