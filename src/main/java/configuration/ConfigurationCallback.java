/*
 * Callback that is handed a ParseType to configure.
 */
package configuration;

public interface ConfigurationCallback {
    void configure(ParseType info);
}
