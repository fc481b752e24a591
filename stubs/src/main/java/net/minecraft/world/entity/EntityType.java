// Stand-in for Minecraft's EntityType: the kinds of entity the mod meets, with size, walking speed and health.
package net.minecraft.world.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.animal.feline.Cat;
import net.minecraft.world.entity.animal.fish.Cod;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public record EntityType<T extends Entity>(String name, EntityFactory<T> factory, float width, float height,
                                          double speed, float maxHealth) {
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static final EntityType<Cat> CAT = new EntityType<>("Cat", Cat::new, 0.6f, 0.7f, 0.3, 10);
    public static final EntityType<Villager> VILLAGER = new EntityType<>("Villager", Villager::new, 0.6f, 1.95f, 0.5, 20);
    public static final EntityType<Creeper> CREEPER = new EntityType<>("Creeper", Creeper::new, 0.6f, 1.7f, 0.25, 20);
    public static final EntityType<Cod> COD = new EntityType<>("Cod", Cod::new, 0.5f, 0.3f, 0.1, 3);
    /**
     * With a null factory, ServerPlayer tracking makes no client copy; Minecraft's item type can
     * create entities.
     */
    public static final EntityType<ItemEntity> ITEM = new EntityType<>("Item", null, 0.25f, 0.25f, 0, 1);
    public static final EntityType<Player> PLAYER = new EntityType<>("Player", null, 0.6f, 1.8f, 0.1, 20);

    public Component getDescription() {
        // Gives a literal name, while Minecraft returns a translatable entity name.
        return Component.literal(name);
    }
}
