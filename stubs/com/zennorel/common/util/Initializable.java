// Stand-in for the maker's library com.zennorel.common, which is not to be had: only the members this library calls.
package com.zennorel.common.util;

/**
 * Something that is set going by a call to {@link #initialize()}.
 *
 * @param <T> the type that initialize returns
 */
public interface Initializable<T> {

    /**
     * @return the initialized object
     */
    T initialize();
}
