// Stand-in for Minecraft's Cat: lying, relax state, collar colour, variant, interaction and save data.
// It declares every method the mod's mixin injects into (tick, addAdditionalSaveData, readAdditionalSaveData,
// registerGoals, updateLieDownAmount, mobInteract). Its vanilla goals are not rebuilt.
package net.minecraft.world.entity.animal.feline;

import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class Cat extends TamableAnimal {
    private boolean lying;
    private boolean relaxStateOne;
    private float lieDownAmount;
    private DyeColor collarColor = DyeColor.RED;
    private Holder<CatVariant> variant = CatVariant.byName("tabby");

    public Cat(EntityType<? extends Cat> type, Level level) {
        super(type, level);
    }

    public boolean isLying() {
        return lying;
    }

    public void setLying(boolean lying) {
        this.lying = lying;
    }

    /** Set by the vanilla goal of lying on the owner's bed, which is not rebuilt here. */
    protected boolean isRelaxStateOne() {
        return relaxStateOne;
    }

    public DyeColor getCollarColor() {
        return collarColor;
    }

    public void setCollarColor(DyeColor color) {
        this.collarColor = color;
    }

    public Holder<CatVariant> getVariant() {
        return variant;
    }

    public void setVariant(Holder<CatVariant> variant) {
        this.variant = variant;
    }

    public void hiss() {
        playSound(SoundEvents.CAT_HISS, 1.0F, 1.0F);
    }

    @Override
    protected void registerGoals() {
    }

    @Override
    public void tick() {
        super.tick();
        updateLieDownAmount();
    }

    private void updateLieDownAmount() {
        lieDownAmount = isLying() ? Math.min(1.0F, lieDownAmount + 0.15F) : Math.max(0.0F, lieDownAmount - 0.22F);
    }

    /** The owner's use toggles sitting, as in the game. */
    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        if (isTame() && getOwner() == player) {
            setOrderedToSit(!isOrderedToSit());
            setInSittingPose(isOrderedToSit());
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.PASS;
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        output.putString("variant", variant.getRegisteredName());
        output.putInt("CollarColor", collarColor.ordinal());
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        variant = CatVariant.byName(input.getStringOr("variant", "minecraft:tabby").replace("minecraft:", ""));
        collarColor = DyeColor.values()[input.getIntOr("CollarColor", DyeColor.RED.ordinal())];
    }
}
