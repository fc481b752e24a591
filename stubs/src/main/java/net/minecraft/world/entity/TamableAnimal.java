// Stand-in for Minecraft's TamableAnimal: tame, owner (found by UUID in the level), ordered to sit, sitting pose.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends Animal {
    private boolean tame;
    private UUID ownerUUID;
    private boolean orderedToSit;
    private boolean inSittingPose;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    /**
     * Only sets the flag and owner; Minecraft's tame also fires the tame-animal advancement
     * trigger for a server player.
     */
    public void tame(Player player) {
        this.tame = true;
        this.ownerUUID = player.getUUID();
    }

    public boolean isTame() {
        return tame;
    }

    public LivingEntity getOwner() {
        if (ownerUUID == null) return null;
        for (Entity entity : level().getEntities()) {
            if (entity instanceof LivingEntity living && ownerUUID.equals(entity.getUUID())) return living;
        }
        return null;
    }

    public boolean isOrderedToSit() {
        return orderedToSit;
    }

    public void setOrderedToSit(boolean orderedToSit) {
        this.orderedToSit = orderedToSit;
    }

    public boolean isInSittingPose() {
        return inSittingPose;
    }

    public void setInSittingPose(boolean inSittingPose) {
        this.inSittingPose = inSittingPose;
    }
}
