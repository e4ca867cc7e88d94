// Stand-in for the maker's library com.zennorel.common, which is not to be had: only the members this library calls.
package com.zennorel.common.util.object;

import java.util.Objects;

/**
 * Checks on required values.
 */
public final class Required {

    private Required() {
    }

    /**
     * @param value the value
     * @param name the name of the value, told in the message
     * @return the value
     * @throws NullPointerException when the value is null
     */
    public static <T> T notNull(T value, String name) {
        return Objects.requireNonNull(value, () -> name + " must not be null");
    }
}
