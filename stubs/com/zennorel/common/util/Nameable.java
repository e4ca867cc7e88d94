// Stand-in for the maker's library com.zennorel.common, which is not to be had: only the members this library calls.
package com.zennorel.common.util;

/**
 * Something that has a name.
 */
public interface Nameable {

    /**
     * @return the name
     */
    String getName();
}
