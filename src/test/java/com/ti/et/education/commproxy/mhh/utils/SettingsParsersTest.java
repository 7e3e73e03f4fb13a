/*
 * Tests two settings parsers using proxy settings objects whose getter results come from their
 * names' positions in a list, so each expected bit or byte traces back to that list. One test
 * checks the press-to-test restrictions mask and angle format; the other checks settings command
 * bytes and a parser built without settings.
 */
package com.ti.et.education.commproxy.mhh.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ti.et.education.commproxy.IPressToTestSettings;
import com.ti.et.education.commproxy.ISettings;
import com.ti.et.education.commproxy.utils.CommproxyUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class SettingsParsersTest {

	/**
	 * Settings whose getters give the index of their name in the list, plus one, and 0 when it is
	 * not there, and whose flags are set for the names in the list.
	 */
	private static <T> T settings(Class<T> type, String... names) {
		final List<String> set = Arrays.asList(names);
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) {
				// indexOf gives -1 for a name not listed, so unlisted getters return 0 and false,
				// and listed ones return their 1-based position: for example, the third name
				// returns 3.
				int index = set.indexOf(method.getName()) + 1;
				return method.getReturnType() == boolean.class ? (Object) (index > 0) : (Object) index;
			}
		}));
	}

	@Test
	public void pressToTestFlagsPackIntoTheirBits() {
		PressToTestSettingsParser parser = new PressToTestSettingsParser(CommproxyUtils.getDummyPTTSettingsData());
		// Every flag but "angle is 0": 18 bits, bit 15 clear.
		assertEquals(0x37FFF, parser.getRestrictionsValue());
		assertEquals(2, parser.getAngleFormat());
		parser.setSettings(settings(IPressToTestSettings.class, "getAngle", "isDisableCAS"));
		// The expected masks imply that isDisableCAS maps to bit 13, that a nonzero angle leaves
		// bit 15 clear, and that an angle of 0 sets it, as the empty case below shows.
		assertEquals(0x2000, parser.getRestrictionsValue());
		assertEquals(2, parser.getAngleFormat());
		parser.setSettings(settings(IPressToTestSettings.class));
		assertEquals(0x8000, parser.getRestrictionsValue());
		assertEquals(1, parser.getAngleFormat());
	}

	@Test
	public void settingsGoOutAsBytesPlusOne() {
		ISettings settings = settings(ISettings.class, "getDisplayDigits", "getAngle", "getExponentialFormat",
				"getComplexFormat", "getExactOrApproximate", "getVectorFormat", "getBase", "getUnitSystem",
				"getCASAndExactMode");
		// The getters return 1 to 9 in list order, and each expected byte is one more; with false,
		// the ninth byte, from getCASAndExactMode, is left off.
		assertArrayEquals(new byte[] { 2, 3, 4, 5, 6, 7, 8, 9, 10 }, new SettingsParser(settings, true).getSettingsCommand());
		assertArrayEquals(new byte[] { 2, 3, 4, 5, 6, 7, 8, 9 }, new SettingsParser(settings, false).getSettingsCommand());
		SettingsParser none = new SettingsParser();
		assertNull(none.getSettingsCommand());
		none.setSettings(settings);
		assertEquals(SettingsParser.NUM_OF_SETTINGS, none.getSettingsCommand().length);
	}
}
