/*
 * Lets a tame cat sneak up on its player owner while the owner holds a food that
 * FoodsThatCatMightSteal accepts. After a delay the cat takes one item from the stack, flees, then
 * eats it at a distance to heal. gotFood splits tick into a stalking phase and a fleeing and
 * eating phase, and stealDelay times the grab. canContinueToUse keeps the goal alive while the
 * owner holds such food or the cat is carrying one.
 */
package com.dalrovik.enhancedcats.CatAIGoals.TamedSpecific;

import com.dalrovik.enhancedcats.FoodsThatCatMightSteal.FoodsThatCatMightSteal;

import java.util.EnumSet;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.entity.animal.feline.Cat;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public class TryToStealFoodGoal extends Goal {
    private final Cat cat;
    /**
     * Ticks the cat must spend within one block of the owner before grabbing; set to 40 to 79 by
     * start and again after each meal.
     */
    private int stealDelay = 0;
    /**
     * True from the grab until the cat is at least eight blocks away and has eaten.
     */
    private boolean gotFood = false;

    public TryToStealFoodGoal(Cat cat) {
        this.cat = cat;
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        if (!cat.isTame() || cat.getOwner() == null || cat.level().isClientSide()) {
            return false;
        } else if (this.cat.getOwner() instanceof Player) {
            Player player = (Player) this.cat.getOwner();
            ItemStack main = player.getMainHandItem();
            ItemStack off = player.getOffhandItem();
            // Besides the food and idle checks, a 1 percent roll per check keeps the goal from
            // starting at once.
            return cat.getNavigation().isDone()
                    && (FoodsThatCatMightSteal.IsItem(main.getItem()) || FoodsThatCatMightSteal.IsItem(off.getItem()))
                    && cat.getRandom().nextFloat() < 0.01f;
        } else return false;

    }

    @Override
    public void start() {
        this.stealDelay = 40 + this.cat.getRandom().nextInt(40);
        this.gotFood = false;
    }

    @Override
    public boolean canContinueToUse() {
        if (this.cat.getOwner() instanceof Player player) {
            ItemStack main = player.getMainHandItem();
            ItemStack off = player.getOffhandItem();
            return FoodsThatCatMightSteal.IsItem(main.getItem()) || FoodsThatCatMightSteal.IsItem(off.getItem()) || gotFood;
        } else return false;
    }

    @Override
    public void tick() {
        if (!(this.cat.getOwner() instanceof Player player)) return;

        // Prefers the main hand and falls back to the off hand when the main hand holds no
        // stealable food, even if the off hand holds none either; the next check handles that
        // case.
        ItemStack stack = FoodsThatCatMightSteal.IsItem(player.getMainHandItem().getItem())
                ? player.getMainHandItem()
                : player.getOffhandItem();
        if (!this.gotFood && !FoodsThatCatMightSteal.IsItem(stack.getItem())) return;

        this.cat.getLookControl().setLookAt(player, 30f, 30f);

        // 0.64 is 0.8 squared, so the cat keeps sneaking toward the owner at speed 0.9 until it is
        // within 0.8 blocks.
        if (!this.gotFood && this.cat.distanceToSqr(player) > 0.64) {
            this.cat.setShiftKeyDown(true);
            this.cat.getNavigation().moveTo(player, 0.9);
        }

        if (!this.gotFood && this.cat.distanceToSqr(player) <= 1) {
            // The delay counts down only while the cat is within one block, so a delay of 40 needs
            // 40 such ticks.
            if (--this.stealDelay <= 0) {
                this.cat.getJumpControl().jump();
                stack.shrink(1);
                this.gotFood = true;
                this.cat.setShiftKeyDown(false);
            }
        }

        // 64 is 8 squared; while the cat is closer than eight blocks, it picks a new flee point
        // every tick, up to 12 blocks away horizontally and 4 vertically, away from the player.
        if (this.gotFood && this.cat.distanceToSqr(player) < 64) {
            Vec3 escapePos = DefaultRandomPos.getPosAway(this.cat, 12, 4, player.position());
            if (escapePos != null) {
                this.cat.getNavigation().moveTo(escapePos.x, escapePos.y, escapePos.z, 1.4D);
            }
        }

        if (this.gotFood && this.cat.distanceToSqr(player) >= 64) {
            this.cat.getNavigation().stop();
            this.cat.playSound(SoundEvents.CAT_EAT, 1f, 1f);
            if (this.cat.level() instanceof ServerLevel serverLevel) {
                serverLevel.sendParticles(ParticleTypes.HAPPY_VILLAGER,
                        this.cat.getX(), this.cat.getY() + 0.5, this.cat.getZ(),
                        5, 0.3, 0.3, 0.3, 0.01);
            }
            // After eating, the cycle resets, and the goal keeps running only while the owner
            // still holds food.
            this.cat.heal(2);
            this.gotFood = false;
            this.stealDelay = 40 + this.cat.getRandom().nextInt(40);
        }
    }


    @Override
    public void stop() {
        this.cat.setShiftKeyDown(false);
        this.cat.getNavigation().stop();
    }

}
