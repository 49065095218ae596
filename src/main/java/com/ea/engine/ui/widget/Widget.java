/*
 * Children form a singly linked list from child through next, each pointing back through parent,
 * and paint, focus, shortcut and model events walk that list recursively. invalidate marks a
 * widget and every ancestor, so a root's isInvalid tells a frame loop that something beneath it
 * needs repainting. Trees are read from a stream by initialize or initializeControl, which read
 * this widget's fields and then its children in order.
 */
package com.ea.engine.ui.widget;

import com.ea.engine.ui.FocusManager;
import com.ea.engine.ui.UI;
import com.ea.engine.ui.transition.Transition;
import com.ea.util.BooleanUtil;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;

/**
 * Base of every widget: a node of the widget tree with bounds, visibility, a model binding and,
 * while one runs, a transition that paints in its place.
 */
public class Widget {
	public int x;

	public int y;

	public int width;

	public int height;

	public Widget parent;

	/**
	 * The next sibling.
	 */
	public Widget next;

	public int tag;

	String name;

	short id;

	boolean isGuideWidget;

	private Widget child;

	private boolean visible = true;

	/**
	 * Name of the model this widget is bound to, or null.
	 */
	private String bind;

	private Object rawData;

	/**
	 * Starts true so a new widget is painted on the first frame; paint clears it and invalidate
	 * sets it again.
	 */
	private boolean invalid = true;

	private Transition transition;

	public Widget() {
		this(WidgetConstants.DEFAULT_WIDGET_TAG_INDEX);
	}

	public Widget(int tag) {
		this.tag = tag;
	}

	public Widget(String name) {
		this.name = name;
	}

	public short getId() {
		return id;
	}

	public Widget getChild() {
		return child;
	}

	public void add(Widget widget) {
		// Appends at the end by walking the sibling list, so paint order and depth-first search
		// follow insertion order; onAdded runs only after parent is set.
		if (child == null) {
			child = widget;
		} else {
			Widget last = child;
			while (last.next != null) {
				last = last.next;
			}
			last.next = widget;
		}
		widget.parent = this;
		widget.onAdded(this);
		invalidate();
	}

	public void remove() {
		if (parent == null) {
			return;
		}
		// parent's child list is relinked around this widget. Clearing next afterwards matters
		// because add appends the widget's whole next chain, so a detached widget would otherwise
		// bring its old siblings along.
		if (parent.child == this) {
			parent.child = next;
		} else {
			Widget before = parent.child;
			while (before.next != this) {
				before = before.next;
			}
			before.next = next;
		}
		parent.invalidate();
		parent = null;
		next = null;
	}

	/**
	 * Passed on to the children, so that whatever waits for attachment inside a subtree runs when
	 * the subtree is attached.
	 */
	protected void onAdded(Widget parent) {
		for (Widget w = child; w != null; w = w.next) {
			w.onAdded(this);
		}
	}

	public Widget getParentInstance(int tag) {
		for (Widget w = parent; w != null; w = w.parent) {
			if (w.tag == tag) {
				return w;
			}
		}
		return null;
	}

	/**
	 * The first descendant, depth first, with that name, or null.
	 */
	public Widget getWidget(String name) {
		// Preorder: each child is tested before its own subtree, and earlier siblings' subtrees
		// before later siblings.
		for (Widget w = child; w != null; w = w.next) {
			if (name.equals(w.name)) {
				return w;
			}
			Widget found = w.getWidget(name);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void setBounds(int x, int y, int width, int height) {
		setPosition(x, y);
		this.width = width;
		this.height = height;
	}

	public int getDisplayX() {
		// Sums x up the parent chain: a widget at 10 inside a box at 20 under a root at 0 shows at
		// 30, the same offset paint reaches by translating.
		return parent == null ? x : x + parent.getDisplayX();
	}

	public int getDisplayY() {
		return parent == null ? y : y + parent.getDisplayY();
	}

	/**
	 * A running transition paints in screen coordinates, so g's translation is undone around it;
	 * otherwise the children paint with the origin at this widget's corner.
	 */
	public void paint(Graphics g) {
		if (!visible) {
			return;
		}
		// Cleared before painting, so an invalidate raised during this paint, as the transition
		// branch does, leaves the widget dirty for the next frame.
		invalid = false;
		if (transition != null) {
			int tx = g.getTranslateX();
			int ty = g.getTranslateY();
			g.translate(-tx, -ty);
			// A true result drops the transition. The invalidate below still forces one more
			// frame, which paints the widget normally.
			if (transition.process(g)) {
				transition = null;
			}
			g.translate(tx, ty);
			invalidate();
			return;
		}
		// Children's x and y are relative to this widget; the translation is undone afterwards so
		// siblings start from the parent's origin.
		g.translate(x, y);
		paintChildrenImpl(g);
		g.translate(-x, -y);
	}

	protected void paintChildrenImpl(Graphics g) {
		for (Widget w = child; w != null; w = w.next) {
			w.paint(g);
		}
	}

	public void invalidate() {
		for (Widget w = this; w != null; w = w.parent) {
			w.invalid = true;
		}
	}

	public boolean isInvalid() {
		return invalid;
	}

	public void startTransition(Transition t) {
		// init runs before the transition is stored, so the transition learns its widget before
		// its first process call.
		t.init(this);
		transition = t;
		invalidate();
	}

	public boolean isTransitionRunning() {
		return transition != null;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
		invalidate();
	}

	public boolean isVisible() {
		return visible;
	}

	public FocusManager getFocusManager() {
		// Climbs parents until a widget that overrides this, such as Desktop, answers; a tree
		// without one gives null.
		return parent == null ? null : parent.getFocusManager();
	}

	protected void onFocus(Widget from) {
	}

	protected void onLostFocus(Widget to) {
	}

	/**
	 * Called by the FocusManager when this widget gains or loses focus to or from other.
	 */
	public void notifyFocus(boolean gained, Widget other) {
		if (gained) {
			onFocus(other);
		} else {
			onLostFocus(other);
		}
		// Codes 30 and 31 go to gain and loss, the same pair propagateFocusEvent sends to direct
		// children.
		processFocusEvent((byte) (gained ? 30 : 31));
		invalidate();
	}

	public boolean processFocusEvent(byte focusEvent) {
		return false;
	}

	protected void propagateFocusEvent(Widget from, boolean lost) {
		for (Widget w = from.child; w != null; w = w.next) {
			w.processFocusEvent((byte) (lost ? 31 : 30));
		}
	}

	/**
	 * Unhandled events bubble up to the parent; x and y are screen coordinates.
	 */
	public boolean processPointerEvent(byte pointerEvent, int x, int y) {
		return parent != null && parent.processPointerEvent(pointerEvent, x, y);
	}

	public boolean processKeyEvent(byte keyEvent, int keyCode) {
		return false;
	}

	public boolean processShortcutKeyEvent(int keyCode) {
		// The first accessible child whose subtree handles the key stops the search; the base
		// widget only delegates and never handles a key itself.
		for (Widget w = child; w != null; w = w.next) {
			if (w.isShortcutsAccessible() && w.processShortcutKeyEvent(keyCode)) {
				return true;
			}
		}
		return false;
	}

	public boolean isShortcutsAccessible() {
		return visible;
	}

	/**
	 * Reads id (short), name (UTF), x, y, width, height (short each) and bind (UTF, empty for
	 * none).
	 */
	public void init(DataInputStream in) throws Exception {
		// The order of reads is the stream format: subclasses read their own fields first and then
		// call this.
		id = in.readShort();
		name = in.readUTF();
		x = in.readShort();
		y = in.readShort();
		width = in.readShort();
		height = in.readShort();
		bind = in.readUTF();
		if (bind.length() == 0) {
			bind = null;
		}
	}

	/**
	 * init, then a child count (unsigned byte) and each child as a tag (unsigned byte) and its
	 * data.
	 */
	public void initialize(DataInputStream in) throws Exception {
		inflate(in, false);
	}

	public void initializeControl(DataInputStream in) throws Exception {
		inflate(in, true);
	}

	/**
	 * control is passed on, so every child of a control is read as a control too. Each child is
	 * fully read before add, so its onAdded reaches its finished subtree.
	 */
	private void inflate(DataInputStream in, boolean control) throws Exception {
		init(in);
		for (int count = in.readUnsignedByte(); count > 0; count--) {
			Widget w = UI.convertWidget(in.readUnsignedByte());
			if (control) {
				w.initializeControl(in);
			} else {
				w.initialize(in);
			}
			add(w);
		}
	}

	public Object getAttribute(String attribute) {
		// Attributes are matched by name against the shared table; visible comes back as the text
		// "true" or "false", and anything else as null.
		if (WidgetConstants.WIDGET_ATTRIBUTES[WidgetConstants.NAME_ATTRIBUTE_INDEX].equals(attribute)) {
			return name;
		}
		if (WidgetConstants.WIDGET_ATTRIBUTES[WidgetConstants.VISIBLE_ATTRIBUTE_INDEX].equals(attribute)) {
			return BooleanUtil.toString(visible);
		}
		return null;
	}

	public boolean setAttribute(String name, Object value) {
		// Only visible can be set, and only from a Boolean; anything else returns false and
		// changes nothing.
		if (WidgetConstants.WIDGET_ATTRIBUTES[WidgetConstants.VISIBLE_ATTRIBUTE_INDEX].equals(name) && value instanceof Boolean) {
			setVisible(((Boolean) value).booleanValue());
			return true;
		}
		return false;
	}

	public boolean hasBindInstruction() {
		return bind != null;
	}

	public Object getRawData(Object whenNone) {
		return rawData == null ? whenNone : rawData;
	}

	public void setRawData(Object rawData) {
		this.rawData = rawData;
		invalidate();
	}

	/**
	 * True when this widget is bound to the model or a child returned true.
	 */
	public boolean processModelUpdateEvent(String model) {
		boolean result = false;
		for (Widget w = child; w != null; w = w.next) {
			// |= keeps visiting every child after a match, so every bound widget in the tree is
			// invalidated, not just the first.
			result |= w.processModelUpdateEvent(model);
		}
		if (model.equals(bind)) {
			invalidate();
			result = true;
		}
		return result;
	}

	/**
	 * Copies into w, or a new Widget when null, everything but the id, which is ActionWidget's to
	 * copy; each child is cloned and added.
	 */
	public Widget clone(Widget w) {
		if (w == null) {
			// new Widget(tag) keeps the tag but not the subclass; subclasses pass their own
			// instance, as Label does.
			w = new Widget(tag);
		}
		w.name = name;
		w.tag = tag;
		w.setBounds(x, y, width, height);
		w.visible = visible;
		w.bind = bind;
		w.rawData = rawData;
		// Children are cloned through their own clone and appended after any children w already
		// has; a new widget starts invalid, and no transition is copied.
		for (Widget c = child; c != null; c = c.next) {
			w.add(c.clone(null));
		}
		return w;
	}

	public String toString() {
		return WidgetConstants.WIDGET_TAGS[tag] + " " + name;
	}
}
