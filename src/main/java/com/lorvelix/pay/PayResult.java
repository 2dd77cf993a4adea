/*
 * Splits the raw text of a payment result on ';' and, for each part, keeps the text between
 * "key={" and the part's last '}' as resultStatus, result or memo. parseResult must run before the
 * getters; until then, and for an empty raw text, they return null.
 */
package com.lorvelix.pay;

import android.text.TextUtils;

/**
 * The text the Alipay client hands back after a payment, in its documented form
 * resultStatus={9000};memo={...};result={...}. 9000 is paid, 8000 is still being confirmed,
 * anything else is not paid.
 */
public class PayResult {
    private final String rawResult;
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        this.rawResult = rawResult;
    }

    public void parseResult() {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        // A value that itself contains ';' is cut in two here, and only its first piece is parsed.
        for (String part : rawResult.split(";")) {
            // resultStatus is tested before result because "resultStatus" also starts with
            // "result"; in the other order the status part would reach the result branch and
            // overwrite result with null.
            if (part.startsWith("resultStatus")) {
                resultStatus = valueOf(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = valueOf(part, "result");
            } else if (part.startsWith("memo")) {
                memo = valueOf(part, "memo");
            }
        }
    }

    private static String valueOf(String content, String key) {
        String prefix = key + "={";
        // Example: for "memo={ok}" the prefix "memo={" is 6 characters and the last '}' is at
        // index 8, so the value is "ok".
        int end = content.lastIndexOf("}");
        if (!content.startsWith(prefix) || end < prefix.length()) {
            return null;
        }
        return content.substring(prefix.length(), end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
