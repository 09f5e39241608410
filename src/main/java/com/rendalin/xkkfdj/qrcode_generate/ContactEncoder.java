/*
 * Static helpers for building two parallel text buffers from contact fields: an encoded form, with
 * prefix and terminator per field, and a readable form, one value per line. Values are trimmed and
 * skipped when blank, and list fields can be deduplicated and capped. Subclasses implement encode
 * using these helpers.
 */
package com.rendalin.xkkfdj.qrcode_generate;

import android.telephony.PhoneNumberUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

abstract class ContactEncoder {
    ContactEncoder() {
    }

    /**
     * Null and whitespace-only input both return null, so callers need only a null check to skip a
     * field.
     */
    static String trim(String value) {
        if (value == null) {
            return null;
        }
        String trimmed = value.trim();
        if (trimmed.isEmpty()) {
            return null;
        }
        return trimmed;
    }

    /**
     * The field formatter always gets index 0 here, and the display line gets the raw trimmed
     * value, not the formatted one.
     */
    static void append(StringBuilder newContents, StringBuilder newDisplayContents, String prefix, String value, Formatter fieldFormatter, char terminator) {
        String trimmedValue = trim(value);
        if (trimmedValue != null) {
            newContents.append(prefix).append(fieldFormatter.format(trimmedValue, 0)).append(terminator);
            newDisplayContents.append(trimmedValue).append('\n');
        }
    }

    /**
     * Example with values [" a", "a", "b"] and max 2: "a" is written with index 0, the second "a"
     * is skipped as a duplicate, and "b" is written with index 2. Count then reaches 2 and the
     * method returns. The index is the list position, not the count written. If max is 0 or less,
     * count never equals it, so every unique value is written.
     */
    static void appendUpToUnique(StringBuilder newContents, StringBuilder newDisplayContents, String prefix, List<String> values, int max, Formatter displayFormatter, Formatter fieldFormatter, char terminator) {
        if (values == null) {
            return;
        }
        Set<String> uniqueValues = new HashSet<>(2);
        int count = 0;
        for (int i = 0; i < values.size(); i++) {
            String value = values.get(i);
            String trimmedValue = trim(value);
            if (trimmedValue != null && !trimmedValue.isEmpty() && !uniqueValues.contains(trimmedValue)) {
                newContents.append(prefix).append(fieldFormatter.format(trimmedValue, i)).append(terminator);
                // A null displayFormatter falls back to the plain trimmed value.
                newDisplayContents.append(displayFormatter == null ? trimmedValue : displayFormatter.format(trimmedValue, i)).append('\n');
                count++;
                if (count == max) {
                    return;
                } else {
                    uniqueValues.add(trimmedValue);
                }
            }
        }
    }

    static String formatPhone(String phoneData) {
        return PhoneNumberUtils.formatNumber(phoneData);
    }

    abstract String[] encode(List<String> names, String organization, List<String> addresses, List<String> phones, List<String> phoneTypes, List<String> emails, List<String> urls, String note);
}
