/*
 * Test helper that installs a MicroEmulator device backed by Java SE display, font and input
 * classes, with no window, so MIDP Image and Graphics calls work in plain unit tests. It also
 * reads single pixels back from images.
 */
package com.ea.engine.ui.widget;

import java.io.InputStream;

import javax.microedition.lcdui.Image;

import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.DeviceFactory;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.impl.DeviceImpl;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;

/**
 * Makes MicroEmulator's default device the current one, so that tests paint into real MIDP
 * images.
 */
class TestDevice implements EmulatorContext {
	private DisplayComponent displayComponent = new NoUiDisplayComponent();
	private InputMethod inputMethod = new J2SEInputMethod();
	private DeviceDisplay deviceDisplay = new J2SEDeviceDisplay(this);
	private FontManager fontManager = new J2SEFontManager();

	static void install() throws Exception {
		// Only the first call in a JVM creates the device; later tests reuse it.
		if (DeviceFactory.getDevice() == null) {
			DeviceFactory.setDevice(DeviceImpl.create(new TestDevice(), TestDevice.class.getClassLoader(),
					DeviceImpl.DEFAULT_LOCATION, J2SEDevice.class));
		}
	}

	static int pixel(Image image, int x, int y) {
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, x, y, 1, 1);
		// The alpha byte is masked off so tests compare plain RGB values.
		return rgb[0] & 0xFFFFFF;
	}

	public DisplayComponent getDisplayComponent() {
		return displayComponent;
	}

	public InputMethod getDeviceInputMethod() {
		return inputMethod;
	}

	public DeviceDisplay getDeviceDisplay() {
		return deviceDisplay;
	}

	public FontManager getDeviceFontManager() {
		return fontManager;
	}

	/**
	 * Resources resolve relative to this class on the test class path.
	 */
	public InputStream getResourceAsStream(String name) {
		return TestDevice.class.getResourceAsStream(name);
	}

	public boolean platformRequest(String url) {
		// Every platform request is refused.
		return false;
	}
}
