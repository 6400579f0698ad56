package app.lib.common.core.util;

import android.nfc.Tag;

import java.math.BigInteger;

public final class NfcUtil {

    /**
     * Returns the tag ready to read, or null when the intent held none.
     */
    public static Tag convertTag(Tag tag) {
        return tag;
    }

    /**
     * Format 1 gives the ID's bytes as one unsigned decimal number; any other format gives them
     * as upper-case hex in the order read.
     */
    public static String formatUid(byte[] id, int format) {
        if (format == 1) {
            // Signum 1 reads the bytes as unsigned. For example, 04 A1 B2 C3 gives 77705923, and
            // an empty ID gives "0".
            return new BigInteger(1, id).toString();
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : id) {
            // The & 0xFF masking keeps a negative byte to two digits: (byte) 0xA1 gives "A1", not
            // a sign-extended value. An empty ID gives "".
            hex.append(String.format("%02X", b & 0xFF));
        }
        return hex.toString();
    }
}
