// Stand-in for Jade's StreamServerDataProvider: the server data is one value written through a stream codec,
// and read back on the client with decodeFromData.
package snownee.jade.api;

import java.util.Optional;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public interface StreamServerDataProvider<T extends Accessor<?>, D> extends IServerDataProvider<T> {
    D streamData(T accessor);

    StreamCodec<RegistryFriendlyByteBuf, D> streamCodec();

    @Override
    default void appendServerData(T accessor) {
        D data = streamData(accessor);
        if (data != null) {
            RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
            streamCodec().encode(buffer, data);
            accessor.getServerData().put(getUid(), buffer);
        }
    }

    default Optional<D> decodeFromData(T accessor) {
        RegistryFriendlyByteBuf buffer = accessor.getServerData().get(getUid());
        return buffer == null ? Optional.empty() : Optional.of(streamCodec().decode(buffer));
    }
}
