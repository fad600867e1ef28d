/*
 * Hashes a PIN into a lowercase hex string using SHA-256 or SHA-1, chosen by HashType. An empty or
 * null PIN gives an empty string, and null is returned when no digest can be created.
 */
package com.obnevan.lite.pinlock.hashing;

import android.text.TextUtils;

import com.obnevan.lite.pinlock.types.HashType;

import java.security.MessageDigest;
import java.util.Locale;

public class PinHasher {

    public static String hashPin(String pin, HashType hashType) {
        String result = "";

        if (!TextUtils.isEmpty(pin)) {
            MessageDigest digest = createDigest(hashType);
            if (digest == null) {
                return null;
            }

            digest.update(pin.getBytes(), 0, pin.length());

            // SHA-256 gives 32 bytes, so 64 hex characters; SHA-1 gives 20 bytes, so 40
            // characters.
            byte[] hash = digest.digest();

            result = toHex(hash);
        }

        return result;
    }

    private static String toHex(byte[] bytes) {
        String hexString = "";
        for (byte aByte : bytes) {
            // Masking with 0xFF turns a negative byte into 0 to 255, so -1 becomes ff; a
            // single-digit code such as a for 10 gets a leading zero, keeping two characters per
            // byte.
            String hexCode = Integer.toHexString(0xFF & aByte);
            if (hexCode.length() == 1) {
                hexString += "0" + hexCode;
            } else {
                hexString += hexCode;
            }
        }
        return hexString.toLowerCase(Locale.ENGLISH);
    }

    private static MessageDigest createDigest(HashType hashType) {
        MessageDigest digest = null;

        switch (hashType) {
            case SHA256:
                try {
                    digest = MessageDigest.getInstance("SHA-256");
                } catch (Exception e) {
                    // Fall back to SHA-1 when SHA-256 is unavailable
                    try {
                        digest = MessageDigest.getInstance("SHA-1");
                    } catch (Exception ignored) { }
                }
                break;
            default:
                try {
                    digest = MessageDigest.getInstance("SHA-1");
                } catch (Exception ignored) { }
                break;
        }

        return digest;
    }
}
