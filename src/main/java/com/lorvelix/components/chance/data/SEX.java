package com.lorvelix.components.chance.data;

/**
 * A user's gender as the servers write it: "m" or "f".
 */
public enum SEX {
    MALE("m"), FEMALE("f");

    private final String value;

    SEX(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * "f" (any case) is FEMALE; anything else, null included, is MALE.
     */
    public static SEX getSexByString(String gender) {
        return FEMALE.value.equalsIgnoreCase(gender) ? FEMALE : MALE;
    }
}
