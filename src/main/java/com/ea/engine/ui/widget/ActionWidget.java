/*
 * Base class for focusable, clickable widgets. It tracks focus, enabled and selected state.
 * Pointer, key and shortcut input goes either to an attached InteractionListener or to
 * processActionEvent, which runs the onAction string through UI.parseMethod and
 * UI.callActionMethod. setEnabled, setSelected, onFocus and onLostFocus call updateDisplay, which
 * clones a response control from UI.getControl into displayedWidget. Painting draws that clone in
 * this widget's bounds, and setText and model updates are forwarded to it. Focus moves through the
 * FocusManager, and a request made before one exists is held until onAdded.
 */
package com.ea.engine.ui.widget;

import com.ea.engine.core.InteractionListener;
import com.ea.engine.ui.FocusManager;
import com.ea.engine.ui.UI;
import com.ea.util.BooleanUtil;
import com.ea.util.Log;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;

public class ActionWidget extends Widget {
	/**
	 * This field and the next three are control ids that updateDisplay passes to UI.getControl,
	 * one each for the focused, selected, focused-and-selected and disabled states; -1 leaves
	 * displayedWidget null for that state.
	 */
	protected short responseFocusId = -1;

	protected short responseSelectId = -1;

	protected short responseFocusSelectId = -1;

	protected short responseDisenabledId = -1;

	protected boolean focusable = true;

	protected boolean focused = false;

	/**
	 * Action string that processFocusEvent runs on event 30; setOnFocus also copies it into
	 * onSelect.
	 */
	private String onFocusAction;

	private String onLostFocusAction;

	protected boolean enabled = true;

	/**
	 * Set when requestFocus finds no FocusManager; onAdded retries the request and then clears the
	 * flag.
	 */
	private boolean requestFocusPending = false;

	/**
	 * May start with "~" and/or "^"; processActionString and getAttribute strip these prefixes
	 * before parsing.
	 */
	private String onActionString;

	/**
	 * Passed back as the first argument of each interactionListener call.
	 */
	private int interactionId;

	/**
	 * When non-null, this listener receives pointer events, key events and painting in place of
	 * the widget's own handling.
	 */
	private InteractionListener interactionListener;

	/**
	 * Clone of the response control for the current state, built by updateDisplay; it is painted
	 * in place of the children and receives text set on this widget.
	 */
	protected ActionWidget displayedWidget;

	protected String text;

	protected Label label;

	/**
	 * Returned by isHome; while true, init reads the focusable flag from the stream.
	 */
	protected boolean home = true;

	private boolean selected = false;

	protected String onSelect;

	protected String onUnselect;

	/**
	 * When true, each processActionEvent toggles selected before it runs any action.
	 */
	protected boolean checkBox;

	public ActionWidget() {
		super(WidgetConstants.ACTION_WIDGET_TAG_INDEX);
	}

	public ActionWidget(int tag) {
		super(tag);
	}

	public ActionWidget(String name) {
		super(name);
	}

	/**
	 * Names are matched against WidgetConstants.WIDGET_ATTRIBUTES. The action attribute drops only
	 * one leading "~" or "^" before parsing, so "~^m" is parsed as "^m". Any other name falls
	 * through to Widget.
	 */
	public Object getAttribute(String attribute) {
		if (WidgetConstants.WIDGET_ATTRIBUTES[WidgetConstants.FOCUSED_ATTRIBUTE_INDEX].equals(attribute)) {
			return BooleanUtil.toString(isFocused());
		}
		if (WidgetConstants.WIDGET_ATTRIBUTES[WidgetConstants.SELECTED_ATTRIBUTE_INDEX].equals(attribute)) {
			return BooleanUtil.toString(isSelected());
		}
		if (WidgetConstants.WIDGET_ATTRIBUTES[WidgetConstants.ACTION_ATTRIBUTE_INDEX].equals(attribute)) {
			if (onActionString == null) {
				return null;
			}
			String methodDefinition = onActionString;
			if (methodDefinition.startsWith("~")) {
				methodDefinition = methodDefinition.substring(1);
			} else if (methodDefinition.startsWith("^")) {
				methodDefinition = methodDefinition.substring(1);
			}
			return UI.parseMethod(methodDefinition, this);
		}
		if (WidgetConstants.WIDGET_ATTRIBUTES[WidgetConstants.TEXT_ATTRIBUTE_INDEX].equals(attribute)) {
			return getText();
		}
		return super.getAttribute(attribute);
	}

	/**
	 * Null, String, Integer and Long values all set the text whatever the name is, and null clears
	 * it; only other value types reach Widget.
	 */
	public boolean setAttribute(String name, Object value) {
		if (value == null) {
			setText(null);
			return true;
		}
		if (value instanceof String) {
			setText((String) value);
			return true;
		}
		if (value instanceof Integer) {
			setText(value.toString());
			return true;
		}
		if (value instanceof Long) {
			setText(value.toString());
			return true;
		}
		return super.setAttribute(name, value);
	}

	public void setFocusAndEnabled(boolean focusableAndEnabled) {
		setFocusable(focusableAndEnabled);
		setEnabled(focusableAndEnabled);
	}

	/**
	 * Turning focusability off moves focus away first if this widget holds it.
	 */
	public void setFocusable(boolean focusable) {
		this.focusable = focusable;
		if (!focusable) {
			giveFocusToNearestWidget();
		}
	}

	public boolean isFocusable() {
		return focusable;
	}

	public boolean isFocused() {
		return focused;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		updateDisplay();
	}

	/**
	 * Focus is handed off before the widget is hidden.
	 */
	public void setVisible(boolean visible) {
		if (!visible) {
			giveFocusToNearestWidget();
		}
		super.setVisible(visible);
	}

	public String getOnFocus() {
		return onFocusAction;
	}

	/**
	 * The same string is also stored in onSelect, so both fields stay equal.
	 */
	public void setOnFocus(String onFocus) {
		onFocusAction = onFocus;
		onSelect = onFocusAction;
	}

	public String getOnLostFocus() {
		return onLostFocusAction;
	}

	public void setOnLostFocus(String onLostFocus) {
		onLostFocusAction = onLostFocus;
		onUnselect = onLostFocusAction;
	}

	public String getOnAction() {
		return onActionString;
	}

	public void setOnAction(String onAction) {
		onActionString = onAction;
	}

	/**
	 * The cached label and the displayed clone are updated too, so the text matches whichever of
	 * them gets painted.
	 */
	public void setText(String text) {
		this.text = text;
		Label label = getLabel();
		if (label != null) {
			label.setText(text);
		}
		invalidate();
		if (this.displayedWidget != null) {
			this.displayedWidget.setText(text);
		}
	}

	public String getText() {
		return text;
	}

	/**
	 * Lazily caches the first child Label whose defaultText equals the empty string. If no child
	 * matches, the field stays null and the children are scanned again on the next call.
	 */
	public Label getLabel() {
		if (label == null) {
			for (Widget child = getChild(); child != null; child = child.next) {
				if (child instanceof Label) {
					Label label = (Label) child;
					if ("".equals(label.defaultText)) {
						this.label = label;
						break;
					}
				}
			}
		}
		return label;
	}

	/**
	 * For each child of from that has a bind instruction, this looks up a widget of the same name
	 * with getWidget. ActionWidget matches recurse with that child as the new source, and other
	 * matches receive its raw data.
	 */
	private void applyBindings(Widget from) {
		for (Widget w = from.getChild(); w != null; w = w.next) {
			if (w.hasBindInstruction()) {
				Widget widget = getWidget(w.name);
				if (widget != null) {
					if (widget instanceof ActionWidget) {
						((ActionWidget) widget).applyBindings(w);
					} else {
						widget.setRawData(w.getRawData(null));
					}
				}
			}
		}
	}

	public boolean isShortcutsAccessible() {
		return super.isShortcutsAccessible() && isEnabled();
	}

	/**
	 * Only acts while this widget is focused. It asks the FocusManager to move focus with true,
	 * then with false if focus did not leave, and finally calls requestFocus(null) if this widget
	 * still holds focus.
	 */
	public void giveFocusToNearestWidget() {
		if (isFocused()) {
			FocusManager fm = getFocusManager();
			if (fm != null) {
				fm.requestOtherFocus(true, null);
				if (fm.getFocusedWidget() == this) {
					fm.requestOtherFocus(false, null);
					if (fm.getFocusedWidget() == this) {
						fm.requestFocus(null);
					}
				}
			}
		}
	}

	public void remove() {
		giveFocusToNearestWidget();
		super.remove();
	}

	/**
	 * Non-focusable widgets ignore the request.
	 */
	public void requestFocus() {
		if (isFocusable()) {
			FocusManager fm = getFocusManager();
			if (fm != null) {
				fm.requestFocus(this);
			} else {
				requestFocusPending = true;
			}
		}
	}

	public boolean isSelected() {
		return selected;
	}

	/**
	 * Only a real change updates the display and invalidates, so repeating the same value does
	 * nothing.
	 */
	public void setSelected(boolean selected) {
		if (this.selected != selected) {
			this.selected = selected;
			updateDisplay();

			invalidate();
		}
	}

	/**
	 * Picks one state in priority order: disabled, focused and selected, focused, selected, none.
	 * Example: an enabled, focused, unselected widget uses responseFocusId and names its clone
	 * "displayFocus".
	 */
	private void updateDisplay() {
		String widgetName = null;
		short responseId;
		if (!isEnabled()) {
			responseId = responseDisenabledId;
			widgetName = "displayDisenabled";
		} else if (isFocused() && isSelected()) {
			responseId = responseFocusSelectId;
			widgetName = "displayFocusSelect";
		} else if (isFocused()) {
			responseId = responseFocusId;
			widgetName = "displayFocus";
		} else if (isSelected()) {
			responseId = responseSelectId;
			widgetName = "displaySelect";
		} else {
			responseId = -1;
		}

		// Detaches the previous clone before it is replaced.
		if (displayedWidget != null) {
			displayedWidget.parent = null;
		}
		if (responseId == -1) {
			displayedWidget = null;
		} else {
			// The clone takes this widget's text and bound data. Only its parent field is set to
			// this widget's parent.
			displayedWidget = (ActionWidget) UI.getControl(responseId).clone(null);
			displayedWidget.name = widgetName;
			displayedWidget.setText(text);
			displayedWidget.applyBindings(this);

			displayedWidget.parent = parent;
		}
	}

	protected void onFocus(Widget from) {
		focused = true;
		updateDisplay();
		if (displayedWidget != null) {
			displayedWidget.onFocus(from);
		}
	}

	protected void onLostFocus(Widget to) {
		focused = false;
		updateDisplay();
	}

	/**
	 * Events 30 and 31 set or clear focused, run the matching focus action string without removing
	 * any popup, and propagate the event; any other event goes to Widget.
	 */
	public boolean processFocusEvent(byte focusEvent) {
		switch (focusEvent) {
		case 30:
			focused = true;

			if (onFocusAction != null) {
				processActionString(onFocusAction, false);
			}
			propagateFocusEvent(this, false);
			return true;
		case 31:
			focused = false;
			if (onLostFocusAction != null) {
				processActionString(onLostFocusAction, false);
			}
			propagateFocusEvent(this, true);
			return true;
		}
		return super.processFocusEvent(focusEvent);
	}

	/**
	 * For event 20 on a focusable widget, the nearest ScrollPane ancestor handles the event first
	 * and then focus is requested; other events go to Widget's pointer handling.
	 */
	protected boolean processFocusablePointerEvent(byte pointerEvent, int x, int y) {
		if (isFocusable() && pointerEvent == 20) {
			ScrollPane pane = UI.findFirstScrollPaneParent(this);
			if (pane != null) {
				pane.processPointerEvent(pointerEvent, x, y);
			}
			requestFocus();
			return true;
		}
		return super.processPointerEvent(pointerEvent, x, y);
	}

	/**
	 * Checks run in order. A running transition blocks everything, a listener takes every event,
	 * event 21 on an enabled widget runs the action, and anything else goes to focus handling.
	 */
	public boolean processPointerEvent(byte pointerEvent, int x, int y) {
		if (isTransitionRunning()) {
			return false;
		}
		if (interactionListener != null) {
			// Subtracts the offsets of this widget and each ancestor to make the point local.
			// Example: this at (3,4) under a parent at (10,5) turns (20,20) into (7,11).
			Widget w = this;
			while (w != null) {
				x -= w.getX();
				y -= w.getY();
				w = w.parent;
			}
			return interactionListener.onPointerEvent(interactionId, pointerEvent, x, y);
		}
		if (isEnabled() && pointerEvent == 21) {
			boolean result = processActionEvent();
			if (result) {
				return true;
			}
			return super.processPointerEvent(pointerEvent, x, y);
		}
		return processFocusablePointerEvent(pointerEvent, x, y);
	}

	public boolean processKeyEvent(byte keyEvent, int keyCode) {
		if (isTransitionRunning()) {
			return false;
		}
		if (interactionListener != null) {
			return interactionListener.onKeyEvent(interactionId, keyEvent, keyCode);
		}
		// Only keyCode 16 together with keyEvent 10 triggers the action; any other key is reported
		// as unhandled.
		if (isEnabled() && keyCode == 16 && keyEvent == 10) {
			return processActionEvent();
		}
		return false;
	}

	/**
	 * When Widget's shortcut handling consumes the key, this returns false and skips the action;
	 * otherwise the action runs.
	 */
	public boolean processShortcutKeyEvent(int keyCode) {
		if (isTransitionRunning()) {
			return false;
		}
		if (isEnabled()) {
			if (super.processShortcutKeyEvent(keyCode)) {
				return false;
			}
			return processActionEvent();
		}
		return false;
	}

	/**
	 * Returns true only when an onAction string exists and has run. Checkbox toggling and the
	 * one-time guide action happen even without it. Exceptions are logged and reported as false.
	 */
	public boolean processActionEvent() {
		try {
			if (checkBox) {
				setSelected(!selected);
			}

			// The guide action runs once, and the flag is cleared after it.
			if (isGuideWidget) {
				processActionString("guideAction", false);
				isGuideWidget = false;
			}
			if (onActionString == null) {
				return false;
			}
			processActionString(onActionString, true);
			return true;
		} catch (Exception e) {
			Log.error("ActionWidget.processActionEvent " + onActionString, e);
		}
		return false;
	}

	/**
	 * Returns the method definition with any prefixes stripped. When isAnAction is false, the
	 * string runs unchanged and no scope is removed.
	 */
	protected String processActionString(String stringToInject, boolean isAnAction) {
		String methodDefinition = stringToInject;

		Widget scopeWidget = null;
		// For actions, the enclosing popup box is removed after the call unless the string starts
		// with "~". A following "^" is stripped and switches to the enclosing window, so "~^m"
		// still removes a scope.
		if (isAnAction) {
			if (!methodDefinition.startsWith("~")) {
				scopeWidget = getParentInstance(WidgetConstants.POPUP_BOX_WIDGET_TAG_INDEX);
			} else {
				methodDefinition = methodDefinition.substring(1);
			}
			if (methodDefinition.startsWith("^")) {
				scopeWidget = getParentInstance(WidgetConstants.WINDOW_WIDGET_TAG_INDEX);
				methodDefinition = methodDefinition.substring(1);
			}
		}
		UI.callActionMethod(UI.parseMethod(methodDefinition, this));

		// Removal happens after the call, so the method runs while its popup or window still
		// exists.
		if (scopeWidget != null) {
			scopeWidget.remove();
		}
		return methodDefinition;
	}

	/**
	 * A listener paints everything instead, and its exceptions are logged so that painting goes
	 * on. The displayed clone is drawn at this widget's bounds; when width or height is zero, the
	 * normal children are painted instead.
	 */
	protected void paintChildrenImpl(Graphics g) {
		if (interactionListener != null) {
			try {
				interactionListener.paint(interactionId, g, 0, 0);
			} catch (Throwable t) {
				Log.warn("ActionWidget.interactionListener.paint", t);
			}
			return;
		}
		if (displayedWidget != null) {
			if (width == 0 || height == 0) {
				super.paintChildrenImpl(g);
				return;
			}
			displayedWidget.setBounds(x, y, width, height);
			displayedWidget.paintChildrenImpl(g);
		} else {
			super.paintChildrenImpl(g);
		}
	}

	/**
	 * Retries a focus request that was made before a FocusManager was available.
	 */
	protected void onAdded(Widget parent) {
		super.onAdded(parent);
		if (requestFocusPending) {
			requestFocus();
			requestFocusPending = false;
		}
	}

	public void setInteractionListener(int id, InteractionListener listener) {
		interactionId = id;
		interactionListener = listener;
	}

	public InteractionListener getInteractionListener() {
		return interactionListener;
	}

	/**
	 * The focusable flag comes before the base data only when isHome is true, so the read order
	 * must match how the stream was written.
	 */
	public void init(DataInputStream in) throws Exception {
		if (isHome()) {
			focusable = in.readBoolean();
		}
		super.init(in);
	}

	public void initialize(DataInputStream in) throws Exception {
		// The action tag streams a control id first. The short is consumed even when no control
		// matches, and the control is copied into this widget before the base class reads the
		// rest.
		if (tag == WidgetConstants.ACTION_WIDGET_TAG_INDEX) {
			short controlId = in.readShort();
			Widget refControl = UI.getControl(controlId);
			if (refControl != null) {
				refControl.clone(this);
			}
		}
		super.initialize(in);
	}

	/**
	 * Reads the same control-id prefix as initialize, here for the control load path.
	 */
	public void initializeControl(DataInputStream in) throws Exception {
		if (tag == WidgetConstants.ACTION_WIDGET_TAG_INDEX) {
			short controlId = in.readShort();
			Widget refControl = UI.getControl(controlId);
			if (refControl != null) {
				refControl.clone(this);
			}
		}
		super.initializeControl(in);
	}

	protected boolean isHome() {
		return home;
	}

	/**
	 * Re-applies bindings so that the displayed clone reflects the updated model.
	 */
	public boolean processModelUpdateEvent(String fromModel) {
		boolean result = super.processModelUpdateEvent(fromModel);

		if (displayedWidget != null) {
			displayedWidget.applyBindings(this);
			displayedWidget.invalidate();
		}
		return result;
	}

	/**
	 * Fills the given widget, or a new ActionWidget with the same tag. text, label,
	 * displayedWidget, home and selected are not copied by this method.
	 */
	public Widget clone(Widget w) {
		ActionWidget clone = (ActionWidget) w;
		if (clone == null) {
			clone = new ActionWidget(tag);
		}
		super.clone(clone);
		clone.id = id;
		clone.responseFocusId = responseFocusId;
		clone.responseSelectId = responseSelectId;
		clone.responseFocusSelectId = responseFocusSelectId;
		clone.responseDisenabledId = responseDisenabledId;
		clone.focusable = focusable;
		clone.focused = focused;
		clone.onFocusAction = onFocusAction;
		clone.onLostFocusAction = onLostFocusAction;
		clone.onSelect = onSelect;
		clone.onUnselect = onUnselect;
		clone.enabled = enabled;
		clone.requestFocusPending = requestFocusPending;
		clone.onActionString = onActionString;
		clone.interactionId = interactionId;
		clone.interactionListener = interactionListener;
		clone.checkBox = checkBox;
		return clone;
	}

	/**
	 * Appends the text after a "^txt=" marker to Widget's string form.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer(super.toString());
		sb.append("^txt=").append(text);
		return sb.toString();
	}
}
