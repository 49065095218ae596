/*
 * Shared constants for loading widgets and reading their attributes. Attribute indexes point into
 * WIDGET_ATTRIBUTES, and tag indexes line up with both WIDGET_TAGS and WIDGET_CLASSES. The last
 * four string constants name cache modes.
 */
package com.ea.engine.ui.widget;

public interface WidgetConstants {
	/**
	 * Each *_ATTRIBUTE_INDEX is a position in WIDGET_ATTRIBUTES, and ActionWidget.getAttribute
	 * compares names through it. For example, WIDGET_ATTRIBUTES[ACTION_ATTRIBUTE_INDEX] is
	 * "action".
	 */
	public static final int ID_ATTRIBUTE_INDEX = 0;

	public static final int NAME_ATTRIBUTE_INDEX = 1;

	public static final int SRC_ATTRIBUTE_INDEX = 2;

	public static final int IMAGE_ATTRIBUTE_INDEX = 3;

	public static final int SELECTED_ATTRIBUTE_INDEX = 4;

	public static final int VALUE_ATTRIBUTE_INDEX = 5;

	public static final int TEXT_ATTRIBUTE_INDEX = 6;

	public static final int FOCUSED_ATTRIBUTE_INDEX = 7;

	public static final int VISIBLE_ATTRIBUTE_INDEX = 8;

	public static final int DATAPROVIDER_ATTRIBUTE_INDEX = 9;

	public static final int FOCUSED_WIDGET_ATTRIBUTE_INDEX = 10;

	public static final int AMODEL_ATTRIBUTE_INDEX = 11;

	public static final int ACTION_ATTRIBUTE_INDEX = 12;

	public static final int SELECTED_WIDGET_ATTRIBUTE_INDEX = 13;

	/**
	 * Fourteen names whose order must match the index constants above; inserting a name would
	 * shift every later index.
	 */
	public static final String[] WIDGET_ATTRIBUTES = { "id", "name", "src", "image", "seled", "value", "text", "fcusd", "visible", "datapd", "fcuswt", "amodel", "action", "selewt" };

	/**
	 * Each *_TAG_INDEX is a position in both WIDGET_TAGS and WIDGET_CLASSES. ActionWidget compares
	 * its tag with ACTION_WIDGET_TAG_INDEX and looks up parents by the popup box and window
	 * indexes.
	 */
	public static final int DEFAULT_WIDGET_TAG_INDEX = 0;

	public static final int TEXT_WIDGET_TAG_INDEX = 1;

	public static final int TEXT_FIELD_WIDGET_TAG_INDEX = 2;

	public static final int TEXT_AREA_WIDGET_TAG_INDEX = 3;

	public static final int BUTTON_WIDGET_TAG_INDEX = 4;

	public static final int LIST_ITEM_WIDGET_TAG_INDEX = 5;

	public static final int LIST_WIDGET_TAG_INDEX = 6;

	public static final int POPUP_BOX_WIDGET_TAG_INDEX = 7;

	public static final int PATTERN_WIDGET_TAG_INDEX = 8;

	public static final int ANIMATION_WIDGET_TAG_INDEX = 9;

	public static final int DESKTOP_WIDGET_TAG_INDEX = 10;

	public static final int SCREEN_WIDGET_TAG_INDEX = 11;

	public static final int ACTION_WIDGET_TAG_INDEX = 12;

	public static final int LINE_WIDGET_TAG_INDEX = 13;

	public static final int RECT_WIDGET_TAG_INDEX = 14;

	public static final int CHIP_WIDGET_TAG_INDEX = 15;

	public static final int LABEL_WIDGET_TAG_INDEX = 16;

	public static final int MENU_WIDGET_TAG_INDEX = 17;

	public static final int MENU_POPUP_WIDGET_TAG_INDEX = 18;

	public static final int INLINE_WIDGET_TAG_INDEX = 19;

	public static final int SCROLLBAR_WIDGET_TAG_INDEX = 20;

	public static final int MENU_ITEM_WIDGET_TAG_INDEX = 21;

	public static final int CHECKBOX_WIDGET_TAG_INDEX = 22;

	public static final int TAB_ITEM_WIDGET_TAG_INDEX = 23;

	public static final int TAB_ITEM_BUTTON_WIDGET_TAG_INDEX = 24;

	public static final int TAB_FOLDER_WIDGET_TAG_INDEX = 25;

	public static final int SCROLL_PANE_WIDGET_TAG_INDEX = 26;

	public static final int RADIO_BUTTON_WIDGET_TAG_INDEX = 27;

	public static final int RADIO_GROUP_WIDGET_TAG_INDEX = 28;

	public static final int GAUGE_WIDGET_TAG_INDEX = 29;

	public static final int WINDOW_WIDGET_TAG_INDEX = 30;

	public static final int DRAG_AND_DROP_WIDGET_TAG_INDEX = 31;

	/**
	 * Thirty-two tag names, indexed by the tag constants and in the same order as WIDGET_CLASSES.
	 */
	public static final String[] WIDGET_TAGS = { "widget", "text", "textfield", "textarea", "button", "listitem", "list", "popupbox", "pattern", "animation", "desktop", "screen", "action", "line", "rect", "chip", "label", "menu", "menupopup", "inline", "scrollbar", "menuitem", "checkbox", "tabitem", "tabitembutton", "tabfolder", "scrollpane", "radiobutton", "radiogroup", "gauge", "window", "dnd" };

	/**
	 * Classes indexed by tag. Line and rect (13 and 14) both map to Shape, and the menu popup and
	 * tab item button entries are nested classes.
	 */
	public static final Class[] WIDGET_CLASSES = { Widget.class, Text.class, TextField.class, TextArea.class,
			Button.class, ListItem.class, List.class, PopupBox.class, Pattern.class, Animation.class,
			Desktop.class, Screen.class, ActionWidget.class, Shape.class, Shape.class,
			Chip.class, Label.class, Menu.class, Menu.MenuPopup.class, InlineWidget.class,
			ScrollBar.class, MenuItem.class, CheckBox.class, TabItem.class, TabItem.TabItemButton.class,
			TabFolder.class, ScrollPane.class, RadioButton.class, RadioGroup.class, Gauge.class,
			Window.class, DragAndDropWidget.class };

	/**
	 * Fields declared in an interface are implicitly public static final, like the explicitly
	 * marked constants above.
	 */
	String NEEDCACHE_NOCACHE = "nocache";

	String NEEDCACHE_CACHE = "cache";

	String NEEDCACHE_CACHENOUPDATA = "cachenoup";

	String NEEDCACHE_CACHECLONE = "cacheclone";
}
