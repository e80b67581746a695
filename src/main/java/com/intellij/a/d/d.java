/*
 * Checks a line against a hash exactly as its sibling checker does, with its own seed and
 * encrypted entries, and holds an array of v objects instead of a label. The two decrypted
 * hexadecimal entries are assigned in swapped order, so firstKey comes from the second entry and
 * secondKey from the first. The keys are fixed once class loading finishes, while the verifiers
 * can be replaced at any time through b.
 */
package com.intellij.a.d;

import app.table.StageRegistry;

import com.intellij.ide.b.v;

import java.math.BigInteger;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class d {

    private static BigInteger secondKey;
    private static BigInteger firstKey;

    /**
     * Only set and read through the two b methods, and null until something calls b with an array.
     */
    private static v[] verifiers;

    public static g a(String fileLine, String hash) throws e {
        g verifyResult = new g();
        byte[] signature = a_2.a(fileLine, verifyResult, firstKey, secondKey);
        a_2.b(signature, verifyResult, hash, 14);
        a_2.a(signature, verifyResult, hash, -1);
        return verifyResult;
    }

    public static void b(v[] verifiers) {
        d.verifiers = verifiers;
    }

    public static v[] b() {
        return verifiers;
    }

    static {
        try {
            long seed = StageRegistry.lookup(-3466200410930113288L, -1394765162718020987L, null).keyFor(203972292178578L) ^ 0x16c6925cd924L;

            // Class loading clears any array stored before the keys are built.
            b(null);

            Cipher cryptoCipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            byte[] keyBytes = new byte[8];
            keyBytes[0] = (byte) (seed >>> 56);
            for(int i = 1; i < 8; i++) {
                keyBytes[i] = (byte) (seed << i * 8 >>> 56);
            }
            cryptoCipher.init(Cipher.DECRYPT_MODE, keyFactory.generateSecret(new DESKeySpec(keyBytes)), new IvParameterSpec(new byte[8]));

            // The encrypted entries are packed one after another; each following entry is prefixed by its length
            String[] keys = new String[2];
            int keysIndex = 0;
            String encrypted = "";
            int encryptedLength = ""
                    .length();
            // The first entry is 136 chars long, and each later length comes from the char just
            // after the previous entry.
            char chunkLength = '\u0088';
            int offset = -1;
            while (true) {
                offset++;
                keys[keysIndex++] = decodeUtf8(cryptoCipher.doFinal(encrypted.substring(offset, offset + chunkLength).getBytes("ISO-8859-1"))).intern();
                if ((offset += chunkLength) >= encryptedLength) {
                    break;
                }
                chunkLength = encrypted.charAt(offset);
            }

            // The entry order is the reverse of the sibling checker's, so swapping these two lines
            // changes which key a_2.a receives in which position.
            firstKey = new BigInteger(keys[1], 16);
            secondKey = new BigInteger(keys[0], 16);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static String decodeUtf8(byte[] bytes) {
        char[] out = new char[bytes.length];
        int i = 0;
        // A three-byte lead byte with fewer than two bytes left is skipped without writing a char,
        // so the result can be shorter than the input.
        for (int j = 0;j < bytes.length;j++) {
            int c = (int) 0xff & bytes[j];
            if (c < 192) {
                out[i++] = (char) c;
            } else if (c < 224) {
                out[i++] = (char) //multi-byte encoding, 2 byte
                        ((c & 0x1F) << 6 | bytes[++j] & 0x3F);
            } else if (j < bytes.length - 2) {
                // multi-byte encoding, 3 byte
                out[i++] = (char) ((c & 0x0F) << 12 | (bytes[++j] & 0x3F) << 6 | bytes[++j] & 0x3F);
            }
        }

        return new String(out, 0, i);
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // The generic cast is erased, so checked throwables escape the static initializer without
        // being wrapped.
        throw (T) throwable;
    }
}
