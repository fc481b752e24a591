// Stand-in for Jade's Accessor: what the player looks at, with the data the server sent for it.
package snownee.jade.api;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.Identifier;

public abstract class Accessor<T> {
    private final Map<Identifier, RegistryFriendlyByteBuf> serverData = new HashMap<>();

    public abstract T getTarget();

    public Map<Identifier, RegistryFriendlyByteBuf> getServerData() {
        return serverData;
    }
}
