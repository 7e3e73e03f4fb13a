/*
 * Checks that both utility classes turn an odd-length hex string into bytes as if a leading 0 were
 * added.
 */
package com.ti.et.education.commproxy.utils;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class EidStringTest {

	@Test
	public void anOddLengthIsPaddedOnTheLeft() {
		// "1A3F0" is read as "01A3F0", which gives three bytes.
		byte[] expected = { 0x01, (byte) 0xA3, (byte) 0xF0 };
		assertArrayEquals(expected, CommproxyUtils.eidStringToByteArray("1A3F0"));
		assertArrayEquals(expected, Utils.eidStringToByteArray("1A3F0"));
	}
}
