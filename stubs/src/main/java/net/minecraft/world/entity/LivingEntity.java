// Stand-in for Minecraft's LivingEntity: health, effects (regeneration heals), hands, body and head rotation.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);
    private float health;
    public float yBodyRot, yBodyRotO, yHeadRot, yHeadRotO;
    public boolean swinging;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.health = type.maxHealth();
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0, Math.min(getMaxHealth(), health));
        // Reaching zero discards at once; Minecraft runs death handling and removes the body about
        // a second later.
        if (this.health <= 0) discard();
    }

    public float getMaxHealth() {
        return getType().maxHealth();
    }

    public void heal(float amount) {
        if (health > 0) setHealth(health + amount);
    }

    public boolean hurt(float amount) {
        // There is no damage source, armor or invulnerability time here; Minecraft's hurt can
        // refuse and return false.
        setHealth(health - amount);
        return true;
    }

    @Override
    public boolean isAlive() {
        return super.isAlive() && health > 0;
    }

    public boolean addEffect(MobEffectInstance effect) {
        effects.put(effect.getEffect(), effect);
        return true;
    }

    public boolean hasEffect(MobEffect effect) {
        return effects.containsKey(effect);
    }

    public MobEffectInstance getEffect(MobEffect effect) {
        return effects.get(effect);
    }

    /** Sleeping in a bed; nothing here sleeps in one (a cat lies down instead). */
    public boolean isSleeping() {
        return false;
    }

    public boolean isBaby() {
        return false;
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hands.getOrDefault(hand, ItemStack.EMPTY);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        hands.put(hand, stack);
    }

    public ItemStack getMainHandItem() {
        return getItemInHand(InteractionHand.MAIN_HAND);
    }

    public ItemStack getOffhandItem() {
        return getItemInHand(InteractionHand.OFF_HAND);
    }

    public void swing(InteractionHand hand) {
        swinging = true;
    }

    public void jumpFromGround() {
        Vec3 motion = getDeltaMovement();
        setDeltaMovement(new Vec3(motion.x, 0.42, motion.z));
    }

    @Override
    public void tick() {
        yBodyRotO = yBodyRot;
        yHeadRotO = yHeadRot;
        super.tick();
        aiStep();
        tickEffects();
        // The body snaps to the yaw; Minecraft turns the body gradually toward movement and head
        // direction.
        yBodyRot = getYRot();
    }

    public void aiStep() {
        if (!level().isClientSide()) serverAiStep();
    }

    protected void serverAiStep() {
    }

    private void tickEffects() {
        MobEffectInstance regeneration = effects.get(MobEffects.REGENERATION);
        if (regeneration != null && tickCount % Math.max(1, 50 >> regeneration.getAmplifier()) == 0) heal(1);
        effects.values().removeIf(effect -> !effect.tick());
    }
}
