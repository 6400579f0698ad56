package app.lib.common.core.util.nfc;

import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.MifareClassic;
import android.nfc.tech.MifareUltralight;
import android.nfc.tech.Ndef;
import android.nfc.tech.NdefFormatable;
import android.nfc.tech.NfcA;
import android.nfc.tech.NfcB;
import android.nfc.tech.NfcF;
import android.nfc.tech.NfcV;
import android.nfc.tech.TagTechnology;

import java.io.IOException;

/**
 * The first technology a tag lists among those android.nfc.tech offers.
 */
public final class NfcTagTech {

    public final TagTechnology tech;

    public NfcTagTech(TagTechnology tech) {
        this.tech = tech;
    }

    /**
     * Returns null when the tag lists none of the known technologies.
     */
    public static NfcTagTech get(Tag tag) {
        // Follows the tag's own list order, so the first name that open() knows wins. Names it
        // doesn't know are skipped.
        for (String name : tag.getTechList()) {
            TagTechnology tech = open(tag, name);
            if (tech != null) {
                return new NfcTagTech(tech);
            }
        }
        return null;
    }

    public static TagTechnology open(Tag tag, String name) {
        if (IsoDep.class.getName().equals(name)) return IsoDep.get(tag);
        if (NfcA.class.getName().equals(name)) return NfcA.get(tag);
        if (NfcB.class.getName().equals(name)) return NfcB.get(tag);
        if (NfcF.class.getName().equals(name)) return NfcF.get(tag);
        if (NfcV.class.getName().equals(name)) return NfcV.get(tag);
        if (MifareClassic.class.getName().equals(name)) return MifareClassic.get(tag);
        if (MifareUltralight.class.getName().equals(name)) return MifareUltralight.get(tag);
        if (Ndef.class.getName().equals(name)) return Ndef.get(tag);
        if (NdefFormatable.class.getName().equals(name)) return NdefFormatable.get(tag);
        // Any technology not listed above gives null, and get() tries the tag's next name.
        return null;
    }

    /**
     * Blocks on I/O. It throws IOException, such as TagLostException, once the card has left the
     * field.
     */
    public void connect() throws IOException {
        tech.connect();
    }

    /**
     * Call when done, so the tag is released for other technologies.
     */
    public void close() throws IOException {
        tech.close();
    }
}
