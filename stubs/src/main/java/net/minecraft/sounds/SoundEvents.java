// Stand-in for Minecraft's SoundEvents: the sounds the mod plays.
package net.minecraft.sounds;

public final class SoundEvents {
    /**
     * Records of a bare name here; the game's sound events carry a namespaced location.
     */
    public static final SoundEvent CAT_PURR = new SoundEvent("entity.cat.purr");
    public static final SoundEvent CAT_HISS = new SoundEvent("entity.cat.hiss");
    public static final SoundEvent CAT_BEG_FOR_FOOD = new SoundEvent("entity.cat.beg_for_food");
    public static final SoundEvent CAT_EAT = new SoundEvent("entity.cat.eat");
    public static final SoundEvent CAT_AMBIENT = new SoundEvent("entity.cat.ambient");
    public static final SoundEvent VILLAGER_CELEBRATE = new SoundEvent("entity.villager.celebrate");
    public static final SoundEvent ENDERMAN_TELEPORT = new SoundEvent("entity.enderman.teleport");
    public static final SoundEvent AXE_STRIP = new SoundEvent("item.axe.strip");
    public static final SoundEvent DECORATED_POT_BREAK = new SoundEvent("block.decorated_pot.break");

    private SoundEvents() {
    }
}
