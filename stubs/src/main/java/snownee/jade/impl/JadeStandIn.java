// Stand-in for Jade's own side: it loads the @WailaPlugin classes the loader found, keeps their providers, and
// shows the tooltip of what a player looks at: the server data is written on the server through each provider's
// stream codec and read back for the client's copy of the entity, whose components add the lines.
package snownee.jade.impl;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

import snownee.jade.api.EntityAccessor;
import snownee.jade.api.IEntityComponentProvider;
import snownee.jade.api.IServerDataProvider;
import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaCommonRegistration;
import snownee.jade.api.IWailaPlugin;

public final class JadeStandIn implements IWailaCommonRegistration, IWailaClientRegistration {
    private record Registered<P>(P provider, Class<? extends Entity> entityClass) {
    }

    private static final JadeStandIn INSTANCE = new JadeStandIn();
    private final List<Registered<IServerDataProvider<EntityAccessor>>> dataProviders = new ArrayList<>();
    private final List<Registered<IEntityComponentProvider>> components = new ArrayList<>();

    private JadeStandIn() {
    }

    public static void loadPlugins(List<String> classNames) {
        for (String className : classNames) {
            try {
                IWailaPlugin plugin = (IWailaPlugin) Class.forName(className).getConstructor().newInstance();
                plugin.register(INSTANCE);
                plugin.registerClient(INSTANCE);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Jade plugin " + className + " failed to load", e);
            }
        }
    }

    @Override
    public void registerEntityDataProvider(IServerDataProvider<EntityAccessor> provider, Class<? extends Entity> entityClass) {
        dataProviders.add(new Registered<>(provider, entityClass));
    }

    @Override
    public void registerEntityComponent(IEntityComponentProvider provider, Class<? extends Entity> entityClass) {
        components.add(new Registered<>(provider, entityClass));
    }

    /** The tooltip lines the player sees while looking at the entity. */
    public static List<Component> look(ServerPlayer player, Entity target) {
        EntityAccessor server = new EntityAccessor(target);
        INSTANCE.dataProviders.stream().filter(r -> r.entityClass.isInstance(target)).forEach(r -> r.provider.appendServerData(server));
        Entity seen = player.clientPlayer().level().getEntity(target.getId());
        EntityAccessor client = new EntityAccessor(seen != null ? seen : target);
        client.getServerData().putAll(server.getServerData());
        List<Component> lines = new ArrayList<>();
        INSTANCE.components.stream().filter(r -> r.entityClass.isInstance(client.getEntity()))
                .forEach(r -> r.provider.appendTooltip(lines::add, client, new snownee.jade.api.config.IPluginConfig() {
                }));
        return lines;
    }
}
