// Stand-in for Minecraft's Player: hands, sneaking, hunger, interaction with an entity, and the action-bar messages it
// was shown. It declares tick, which the mod's mixin injects into.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public final List<Component> actionBar = new ArrayList<>();
    private final FoodData foodData = new FoodData();

    public Player(EntityType<? extends Player> type, Level level) {
        super(type, level);
    }

    public void displayClientMessage(Component message, boolean overlay) {
        if (overlay) actionBar.add(message);
    }

    public FoodData getFoodData() {
        return foodData;
    }

    public boolean canEat(boolean canAlwaysEat) {
        // An invulnerable player with a full bar cannot eat here; Minecraft lets an invulnerable
        // player always eat.
        return canAlwaysEat || foodData.needsFood();
    }

    public InteractionResult interactOn(Entity entity, InteractionHand hand) {
        return entity.interact(this, hand);
    }

    @Override
    public void tick() {
        super.tick();
    }
}
