// Stand-in for Jade's IServerDataProvider: collects data on the server for the client's tooltip.
package snownee.jade.api;

public interface IServerDataProvider<T extends Accessor<?>> extends IJadeProvider {
    void appendServerData(T accessor);
}
