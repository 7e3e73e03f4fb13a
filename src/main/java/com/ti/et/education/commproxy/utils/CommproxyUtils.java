/*
 * Static helpers, with no state shared between calls, that copy arrays, build placeholder settings
 * objects and turn a hex string into bytes. The settings builders return anonymous implementations
 * whose getters either draw a fresh random value on each call or return a constant. The hex parser
 * reads its input two characters at a time and writes one byte per pair.
 */
package com.ti.et.education.commproxy.utils;

import com.ti.et.education.commproxy.IPressToTestSettings;
import com.ti.et.education.commproxy.ISettings;

import java.util.Random;

public final class CommproxyUtils {
    private CommproxyUtils() { }

    /**
     * Returns a new array of the same length holding the same bytes, so writes to the result leave
     * the source untouched; a null source throws NullPointerException at src.length.
     */
    public static byte[] copyArray(byte[] src) {
        byte[] retVal = new byte[src.length];
        System.arraycopy(src, 0, retVal, 0, src.length);
        return retVal;
    }

    /**
     * Only the references are copied: the two arrays are distinct but point at the same String
     * objects.
     */
    public static String[] copyArray(String[] src) {
        String[] retVal = new String[src.length];
        System.arraycopy(src, 0, retVal, 0, src.length);
        return retVal;
    }

    public static ISettings getDummySettingsData() {
        // Every getter below captures this one generator and draws a new number on each call, so
        // two calls to the same getter can differ.
        final Random randGen = new Random();
        ISettings settings = new ISettings() {
            @Override
            public int getVectorFormat() { return randGen.nextInt(3); }
            @Override
            public int getUnitSystem() { return randGen.nextInt(2); }
            @Override
            public int getExponentialFormat() { return randGen.nextInt(3); }
            @Override
            public int getExactOrApproximate() { return randGen.nextInt(4); }
            // nextInt(n) yields 0 to n-1, so display digits fall in 0 to 25.
            @Override
            public int getDisplayDigits() { return randGen.nextInt(26); }
            @Override
            public int getComplexFormat() { return randGen.nextInt(3); }
            @Override
            public int getBase() { return randGen.nextInt(3); }
            @Override
            public int getAngle() { return randGen.nextInt(3); }
            @Override
            public int getCASAndExactMode() { return randGen.nextInt(3); }
        };

        return settings;
    }

    /**
     * Every getter returns a constant: all flags are true and both angle and exam code are 1.
     */
    public static IPressToTestSettings getDummyPTTSettingsData() {
        IPressToTestSettings pttSettings = new IPressToTestSettings() {
            @Override
            public boolean isLimitTrigonometric() {
                return true;
            }

            @Override
            public boolean isLimitGeometry() {
                return true;
            }

            @Override
            public boolean isDisableVector() {
                return true;
            }

            @Override
            public boolean isDisablePolynomial() {
                return true;
            }

            @Override
            public boolean isDisableLogbx() {
                return true;
            }

            @Override
            public boolean isDisableIsPrime() {
                return true;
            }

            @Override
            public boolean isDisableInequal() {
                return true;
            }

            @Override
            public boolean isDisableImplicitGraphing() {
                return true;
            }

            @Override
            public boolean isDisableFunctionConicGrabMove() {
                return true;
            }

            @Override
            public boolean isDisableDifferential() {
                return true;
            }

            @Override
            public boolean isDisable3D() {
                return true;
            }

            @Override
            public int getAngle() {
                return 1;
            }

            @Override
            public int getExamCode() {
                return 1;
            }

            @Override
            public boolean isDisableCAS() {
                return true;
            }

            @Override
            public boolean isDisableExact() {
                return true;
            }

            @Override
            public boolean isDisableNsolver() {
                return true;
            }

            @Override
            public boolean isDisableSliders() {
                return true;
            }
        };

        return pttSettings;
    }

    // Parses an uppercase hex string into bytes; an odd-length string is left-padded with '0'.
    public static byte[] eidStringToByteArray(String eidStr) {
        String evenLength = eidStr;
        // Integer division drops an odd trailing count, e.g. length 3 gives 1; the padding branch
        // adds that byte back.
        int byteSize = eidStr.length()/2;

        if (eidStr.length()%2 != 0) {
            // Left padding keeps the value: "1A3" becomes "01A3", read as 0x01 and 0xA3.
            evenLength = "0" + evenLength;
            byteSize++;
        }

        byte[] retVal = new byte[byteSize];
        for (int i=0; i<byteSize; i++) {
            char first = evenLength.charAt(2 * i);
            if (first >= '0' && first <= '9') {
                // The first character of a pair is the high nibble times 16; 'A' gives 160, which
                // the byte cast stores as -96, bit pattern 0xA0.
                retVal[i] = (byte)((first - '0') * 16);
            } else {
                // Any non-digit is taken as an offset from 'A', so only 'A' to 'F' map to 10 to
                // 15.
                retVal[i] = (byte)(((first - 'A') + 10) * 16);
            }

            char second = evenLength.charAt(2 * i + 1);
            if (second >= '0' && second <= '9') {
                // The compound OR casts back to byte and fills the low nibble, e.g. 0xA0 | 3 =
                // 0xA3.
                retVal[i] |= second - '0';
            } else {
                retVal[i] |= (second - 'A') + 10;
            }
        }

        return retVal;
    }
}
