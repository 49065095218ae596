/*
 * Receives each action a widget triggers, already split into a name and its parameters.
 */
package com.ea.engine.ui;

import com.ea.engine.ui.widget.Widget;

/**
 * Implemented by the game: receives the methods that widgets' action strings name.
 */
public interface ActionListener {
	void onAction(String name, String[] params, Widget source);
}
