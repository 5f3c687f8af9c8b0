/*
 * A ConfigSource whose value is always an empty string.
 */
package com.syvetor.vipgift.settings;

import sdk.config.source.ConfigSource;

public class DefaultSettings implements ConfigSource {

    @Override
    public String getValue() {
        return "";
    }


}
