/*
 * Hash algorithms, each paired with a one-character code that fromCode maps back to the type.
 */
package com.obnevan.lite.pinlock.types;

public enum  HashType {

    SHA1("1"),
    SHA256("2");

    private String code;

    HashType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Any unmatched or null code falls back to SHA1, because equals returns false for it.
     */
    public static HashType fromCode(String code) {
        for (HashType hashType : values()) {
            if (hashType.code.equals(code)) {
                return hashType;
            }
        }

        return SHA1;
    }
}
