/*
 * Builds a ciphertext by XOR-ing the UTF-8 bytes of a Vietnamese text with a repeating UTF-8 key
 * and Base64-encoding the result. It then checks that AlphaOmega.decode and GeneralUtils.XorIt
 * both turn it back into the text, and that decode returns input that is not Base64 unchanged.
 */
package com.telvitix.ext.quickext;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;

import com.telvitix.ext.quickext.utils.AlphaOmega;
import com.telvitix.ext.quickext.utils.GeneralUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
public class DecodersTest {
    @Test
    public void decodersUndoAKeyedXorOfBase64Text() {
        String key = "khóa";
        String text = "Nam mô A Di Đà Phật";
        byte[] bytes = text.getBytes(UTF_8);
        byte[] keyBytes = key.getBytes(UTF_8);
        for (int i = 0; i < bytes.length; i++) {
            // The key repeats: byte i uses key byte i mod key length, so with this 5-byte key (ó
            // takes two bytes), text byte 7 uses key byte 2.
            bytes[i] ^= keyBytes[i % keyBytes.length];
        }
        String encoded = Base64.getEncoder().encodeToString(bytes);

        assertEquals(text, AlphaOmega.INSTANCE.decode(key, encoded));
        assertEquals(text, GeneralUtils.INSTANCE.XorIt(key, encoded));
        assertEquals("không phải base64!", AlphaOmega.INSTANCE.decode(key, "không phải base64!"));
    }
}
