/*
 * Defines the GeckoLib animatable that stands in for vanilla cats, the data tickets the renderer
 * fills for each cat, and one animation controller that picks a clip from those tickets. Head yaw
 * and pitch are kept in static fields shared by every cat, so the last write wins.
 */
package com.dalrovik.enhancedcats.GeoData;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.feline.Cat;

import org.jspecify.annotations.NonNull;

import software.bernie.geckolib.animatable.GeoReplacedEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animatable.manager.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.constant.dataticket.DataTicket;
import software.bernie.geckolib.util.GeckoLibUtil;

public class GeoCatEntity implements GeoReplacedEntity {
    /**
     * GeckoLib keeps animation state per animatable in this cache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private static float headYaw;
    private static float headPitch;


    /**
     * These tickets are keys for per-frame render-state data; the renderer writes them, and the
     * model, the collar layer and the controller read them.
     */
    public static final DataTicket<String> VARIANT = DataTicket.create("variant", String.class);
    public static final DataTicket<Boolean> SITTING = DataTicket.create("sitting", Boolean.class);
    public static final DataTicket<Boolean> SLEEPING = DataTicket.create("sleeping", Boolean.class);
    public static final DataTicket<Boolean> LOAFING = DataTicket.create("loafing", Boolean.class);
    public static final DataTicket<Float> FATNESS = DataTicket.create("fatness", Float.class);
    public static final DataTicket<Float> SPEED = DataTicket.create("speed", Float.class);
    public static final DataTicket<Boolean> ATTACKING = DataTicket.create("attacking", Boolean.class);
    public static final DataTicket<Integer> COLLAR_COLOR = DataTicket.create("collar_color", Integer.class);
    public static final DataTicket<Boolean> TAMED = DataTicket.create("tamed", Boolean.class);
    public static final DataTicket<Boolean> BISCUITS = DataTicket.create("biscuits", Boolean.class);
    public static final DataTicket<Cat> CAT = DataTicket.create("cat", Cat.class);


    @Override
    public @NonNull EntityType<?> getReplacingEntityType() {
        return EntityType.CAT;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Blends over 5 ticks between clips and checks states in priority order: attacking,
        // biscuits, sleeping, sitting, loafing, moving, then idle; the first match wins.
        controllers.add(new AnimationController<>("main_controller", 5, state -> {


            if (Boolean.TRUE.equals(state.getData(ATTACKING))) {
                // Attacks play at double speed.
                state.setControllerSpeed(2);
                return state.setAndContinue(RawAnimation.begin().thenLoop("misc.attack_right"));
            }

            if (Boolean.TRUE.equals(state.getData(BISCUITS))) {
                // Biscuit kneading picks a random speed of 1, 2 or 3 from the cat's own random
                // source each time this branch runs.
                state.setControllerSpeed(state.getData(CAT).getRandom().nextIntBetweenInclusive(1, 3));
                return state.setAndContinue(RawAnimation.begin().thenLoop("misc.biscuits"));
            }

            // Resets the speed to 1 so an attack or biscuit speed does not carry into the clips
            // below.
            state.setControllerSpeed(1);
            if (Boolean.TRUE.equals(state.getData(SLEEPING))) {
                // The sleeping, sitting and loafing clips play once and hold their last frame.
                return state.setAndContinue(RawAnimation.begin().thenPlayAndHold("misc.sleeping"));

            }
            if (Boolean.TRUE.equals(state.getData(SITTING))) {
                return state.setAndContinue(RawAnimation.begin().thenPlayAndHold("misc.sitting"));
            }
            if (Boolean.TRUE.equals(state.getData(LOAFING))) {
                return state.setAndContinue(RawAnimation.begin().thenPlayAndHold("misc.loafing"));
            }
            if (state.isMoving()) {
                // Walk speed is the renderer's scaled movement length, so 0.1 blocks per tick
                // plays at 2.5.
                state.setControllerSpeed(state.getData(SPEED));

                return state.setAndContinue(RawAnimation.begin().thenLoop("misc.walking"));
            }



            return state.setAndContinue(RawAnimation.begin().thenLoop("misc.idle"));
        }));


    }

    @Override
    public @NonNull AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    /**
     * The renderer writes these during extraction; because the fields are static, only the last
     * extracted cat's angles are kept.
     */
    public static void setHeadRotations(float yaw, float pitch) {
        headYaw = yaw;
        headPitch = pitch;
    }

    public static float getHeadYaw() {
        return headYaw;
    }

    public static float getHeadPitch() {
        return headPitch;
    }
}
