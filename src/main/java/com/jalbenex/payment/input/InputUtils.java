package com.jalbenex.payment.input;

/**
 * Which typed text the MOL input fields refuse: emoji (surrogate pairs) and other pictographic symbols.
 */
public final class InputUtils {

    public static boolean isBlocked(String text) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isSurrogate(c) || Character.getType(c) == Character.OTHER_SYMBOL) {
                return true;
            }
        }
        return false;
    }
}
