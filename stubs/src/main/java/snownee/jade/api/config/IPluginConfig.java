// Stand-in for Jade's IPluginConfig.
package snownee.jade.api.config;

/**
 * Has no members, unlike Jade's config, which answers option lookups.
 */
public interface IPluginConfig {
}
