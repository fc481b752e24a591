// Stand-in for Minecraft's AgeableMob: a negative age is a baby that grows up one tick at a time.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class AgeableMob extends PathfinderMob {
    private int age;

    protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) {
        super(type, level);
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    @Override
    public boolean isBaby() {
        return age < 0;
    }

    @Override
    public void aiStep() {
        super.aiStep();
        // Only a baby's age moves here; Minecraft also counts a positive age down toward zero.
        if (!level().isClientSide() && age < 0) age++;
    }
}
