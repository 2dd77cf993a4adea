package com.lorvelix.utils;

/**
 * Checks and formats of the phone numbers and codes typed at registration and password reset.
 * Mobiles travel with a four-digit country prefix: "0086" + "13800000000".
 */
public class KeyBytesUtil {

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isMobileNumber(String text) {
        return text != null && text.matches("1\\d{10}");
    }

    public static boolean isPhoneNumber(String text) {
        return isMobileNumber(text);
    }

    public static boolean isValidMobile(String text) {
        return isMobileNumber(text);
    }

    /**
     * A code received by SMS or voice: 4 to 6 digits.
     */
    public static boolean isValidCode(String code) {
        return code != null && code.matches("\\d{4,6}");
    }

    /**
     * Groups a mobile for display: "13800000000" becomes "138 0000 0000".
     */
    public static String formatMobile(String mobile) {
        if (mobile == null || mobile.length() != 11) {
            return mobile;
        }
        return mobile.substring(0, 3) + " " + mobile.substring(3, 7) + " " + mobile.substring(7);
    }

    /**
     * A country code as the four-digit prefix: "86" becomes "0086", "852" becomes "0852".
     */
    public static String formatCountryCode(String code) {
        StringBuilder sb = new StringBuilder(code == null ? "" : code.replace("+", "").trim());
        while (sb.length() < 4) {
            sb.insert(0, '0');
        }
        return sb.toString();
    }

    public static String toCountryPrefix(String code) {
        return formatCountryCode(code);
    }
}
