/*
 * Resolves a cache's dynamic setting by preferring a cache-specific key and falling back to the
 * shared key. Each getOrElseDefault overload handles one value type. It asks the wrapped
 * DynamicConfiguration whether the cache-specific key still holds the setting's default. If it
 * does, the overload returns the property under the plain setting name; otherwise it returns the
 * cache-specific property.
 */
package com.zennorel.cache.configuration;

import com.zennorel.common.util.object.Required;
import com.zennorel.configuration.core.BooleanSetting;
import com.zennorel.configuration.core.DynamicBooleanProperty;
import com.zennorel.configuration.core.DynamicConfiguration;
import com.zennorel.configuration.core.DynamicIntProperty;
import com.zennorel.configuration.core.DynamicLongProperty;
import com.zennorel.configuration.core.DynamicStringProperty;
import com.zennorel.configuration.core.IntSetting;
import com.zennorel.configuration.core.LongSetting;
import com.zennorel.configuration.core.StringSetting;

public class CacheConfiguration {

    private DynamicConfiguration dynamicConfiguration;

    public CacheConfiguration(DynamicConfiguration dynamicConfiguration) {
        // Fails fast on a null configuration, so later lookups never dereference null.
        this.dynamicConfiguration = Required.notNull(dynamicConfiguration, "dynamicConfiguration");
    }

    public DynamicStringProperty getOrElseDefault(String cacheName, StringSetting setting) {
        // If isDefault reports that the key built from cacheName is still at its default, the
        // plain setting name is read instead. A value set once under the plain key then applies to
        // every cache without its own override. Both branches pass the same setting default.
        return dynamicConfiguration.isDefault(setting.name(() -> cacheName), setting.defaultValue())
                ? dynamicConfiguration.getStringProperty(setting.name(), setting.defaultValue())
                : dynamicConfiguration.getStringProperty(setting.name(() -> cacheName), setting.defaultValue());
    }

    /**
     * Same resolution as the String overload, returning a long property.
     */
    public DynamicLongProperty getOrElseDefault(String cacheName, LongSetting setting) {
        return dynamicConfiguration.isDefault(setting.name(() -> cacheName), setting.defaultValue())
                ? dynamicConfiguration.getLongProperty(setting.name(), setting.defaultValue())
                : dynamicConfiguration.getLongProperty(setting.name(() -> cacheName), setting.defaultValue());
    }

    /**
     * Same resolution, returning an int property.
     */
    public DynamicIntProperty getOrElseDefault(String cacheName, IntSetting setting) {
        return dynamicConfiguration.isDefault(setting.name(() -> cacheName), setting.defaultValue())
                ? dynamicConfiguration.getIntProperty(setting.name(), setting.defaultValue())
                : dynamicConfiguration.getIntProperty(setting.name(() -> cacheName), setting.defaultValue());
    }

    /**
     * Same resolution, returning a boolean property.
     */
    public DynamicBooleanProperty getOrElseDefault(String cacheName, BooleanSetting setting) {
        return dynamicConfiguration.isDefault(setting.name(() -> cacheName), setting.defaultValue())
                ? dynamicConfiguration.getBooleanProperty(setting.name(), setting.defaultValue())
                : dynamicConfiguration.getBooleanProperty(setting.name(() -> cacheName), setting.defaultValue());
    }

}
