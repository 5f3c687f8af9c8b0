/*
 * Stand-in for the interface of a config SDK that no registry serves.
 */
package sdk.config.source;

public interface ConfigSource {
    String getValue();
}
