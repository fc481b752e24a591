/*
 * Lets a tame cat sneak up on its player owner, take one listed food item from the owner's hand,
 * run off and eat it. canUse needs the server side, idle navigation, a food item counted by
 * FoodsThatCatMightSteal in either hand, and a 1% roll. tick crouches and walks toward the owner.
 * Within one block, after a delay, it jumps and shrinks the stack. It then flees while within
 * eight blocks, and once beyond that it eats, heals and rearms. gotFood carries the state across
 * ticks and keeps the goal alive after the owner's hands are empty.
 */
package com.dalrovik.enhancedcats.CatAIGoals.TamedSpecific;

import ServerConfig.EnhancedCatsConfig;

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
    private int stealDelay = 0;
    private boolean gotFood = false;

    public TryToStealFoodGoal(Cat cat) {
        this.cat = cat;
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        if (!EnhancedCatsConfig.INSTANCE.stealFood) return false;
        if (!cat.isTame() || cat.getOwner() == null || cat.level().isClientSide())
            return false;

        if (cat.getOwner() instanceof Player player) {
            ItemStack main = player.getMainHandItem();
            ItemStack off = player.getOffhandItem();
            return cat.getNavigation().isDone() &&
                    (FoodsThatCatMightSteal.IsItem(main.getItem()) || FoodsThatCatMightSteal.IsItem(off.getItem())) &&
                    cat.getRandom().nextFloat() < 0.01f;
        }
        return false;
    }

    @Override
    public void start() {
        // The delay is 40 to 79 ticks, counted only on ticks spent within one block of the owner.
        stealDelay = 40 + cat.getRandom().nextInt(40);
        gotFood = false;
    }

    @Override
    public boolean canContinueToUse() {
        if (!(cat.getOwner() instanceof Player player)) return false;
        ItemStack main = player.getMainHandItem();
        ItemStack off = player.getOffhandItem();
        return FoodsThatCatMightSteal.IsItem(main.getItem()) || FoodsThatCatMightSteal.IsItem(off.getItem()) || gotFood;
    }

    @Override
    public void tick() {
        if (!(cat.getOwner() instanceof Player player)) return;

        // The main hand is preferred; if it holds no listed item, the offhand stack is used, and
        // the check below returns early when that is unlisted too.
        ItemStack stack = FoodsThatCatMightSteal.IsItem(player.getMainHandItem().getItem())
                ? player.getMainHandItem() : player.getOffhandItem();
        // Once the food is stolen the owner may hold none left, but the cat still has to flee and eat
        if (!gotFood && !FoodsThatCatMightSteal.IsItem(stack.getItem())) return;

        cat.getLookControl().setLookAt(player, 30.0f, 30.0f);

        // Approach paths stop at a squared 0.64 (0.8 blocks), while the steal check below already
        // accepts a squared 1. Between 0.8 and 1 block, the cat both keeps approaching and counts
        // down.
        if (!gotFood && cat.distanceToSqr(player) > 0.64) {
            cat.setShiftKeyDown(true);
            cat.getNavigation().moveTo(player, 0.9);
        }

        if (!gotFood && cat.distanceToSqr(player) <= 1) {
            if (--stealDelay <= 0) {
                cat.getJumpControl().jump();
                stack.shrink(1);
                gotFood = true;
                cat.setShiftKeyDown(false);
            }
        }

        if (gotFood && cat.distanceToSqr(player) < 64.0) {
            // Picks a random spot up to 12 blocks horizontally and 4 vertically, away from the
            // owner. A null result means no spot was found, and the cat keeps its current path for
            // that tick.
            Vec3 fleePos = DefaultRandomPos.getPosAway(cat, 12, 4, player.position());
            if (fleePos != null) cat.getNavigation().moveTo(fleePos.x, fleePos.y, fleePos.z, 1.4);
        }

        // Resetting gotFood and stealDelay lets the goal go on and steal again if the owner still
        // holds food; otherwise canContinueToUse now returns false.
        if (gotFood && cat.distanceToSqr(player) >= 64.0) {
            cat.getNavigation().stop();
            cat.playSound(SoundEvents.CAT_EAT, 1.0f, 1.0f);
            if (cat.level() instanceof ServerLevel serverLevel) {
                serverLevel.sendParticles(
                        ParticleTypes.HAPPY_VILLAGER,
                        cat.getX(), cat.getY() + 0.5, cat.getZ(),
                        5, 0.3, 0.3, 0.3, 0.01
                );
            }
            cat.heal(2);
            gotFood = false;
            stealDelay = 40 + cat.getRandom().nextInt(40);
        }
    }

    @Override
    public void stop() {
        cat.setShiftKeyDown(false);
        cat.getNavigation().stop();
    }
}
