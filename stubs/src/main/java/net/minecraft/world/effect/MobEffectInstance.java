// Stand-in for Minecraft's MobEffectInstance: an effect with its time left and level.
package net.minecraft.world.effect;

public class MobEffectInstance {
    private final MobEffect effect;
    private int duration;
    private final int amplifier;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public MobEffect getEffect() {
        return effect;
    }

    public int getAmplifier() {
        return amplifier;
    }

    /** One tick less; false once the effect has run out. */
    public boolean tick() {
        // A duration of -1 ends at once here; in the game it never runs out.
        return --duration > 0;
    }
}
