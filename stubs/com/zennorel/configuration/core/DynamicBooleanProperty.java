// Stand-in for the maker's library com.zennorel.configuration, which is not to be had: only the members this library calls.
package com.zennorel.configuration.core;

import java.util.Properties;

/**
 * A dynamic property whose value is a Boolean.
 */
public final class DynamicBooleanProperty extends DynamicProperty<Boolean> {

    DynamicBooleanProperty(Properties source, String name, Boolean defaultValue) {
        super(source, name, defaultValue, Boolean::valueOf);
    }
}
