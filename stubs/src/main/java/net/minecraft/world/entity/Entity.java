// Stand-in for Minecraft's Entity: id, position, bounding box, motion, rotation, custom name, riding, saving.
// Motion: each tick the entity moves by its delta movement, which then slows; it stands on the first solid
// block below it and falls back to it after a jump.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private final EntityType<?> type;
    protected final Level level;
    private int id = NEXT_ID.getAndIncrement();
    private final UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float yRot, xRot;
    public float yRotO, xRotO;
    private boolean onGround = true;
    private boolean shiftKeyDown, sprinting;
    private Component customName;
    private boolean customNameVisible;
    private boolean removed;
    private Entity vehicle;
    public int tickCount;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level level() {
        return level;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public UUID getUUID() {
        return uuid;
    }

    public RandomSource getRandom() {
        return level.getRandom();
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public Vec3 position() {
        return new Vec3(x, y, z);
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(x, y, z);
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void teleportTo(double x, double y, double z) {
        setPos(x, y, z);
    }

    public AABB getBoundingBox() {
        double half = type.width() / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + type.height(), z + half);
    }

    public double distanceToSqr(double px, double py, double pz) {
        double dx = x - px, dy = y - py, dz = z - pz;
        return dx * dx + dy * dy + dz * dz;
    }

    public double distanceToSqr(Entity other) {
        return distanceToSqr(other.x, other.y, other.z);
    }

    public float distanceTo(Entity other) {
        return (float) Math.sqrt(distanceToSqr(other));
    }

    public boolean closerThan(Entity other, double distance) {
        return distanceToSqr(other) < distance * distance;
    }

    public boolean closerThan(Entity other, double horizontal, double vertical) {
        double dx = other.x - x, dy = other.y - y, dz = other.z - z;
        return dx * dx + dz * dz < horizontal * horizontal && dy * dy < vertical * vertical;
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 motion) {
        this.deltaMovement = motion;
        // Upward motion clears onGround at once; Minecraft updates onGround only when the entity
        // moves.
        if (motion.y > 0) onGround = false;
    }

    public float getYRot() {
        return yRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public Vec3 getLookAngle() {
        double yaw = Math.toRadians(-yRot), pitch = Math.toRadians(-xRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public void lookAt(EntityAnchorArgument.Anchor anchor, Vec3 target) {
        // Sets only the yaw and ignores the anchor; Minecraft also sets the pitch toward the
        // anchor point.
        double dx = target.x - x, dz = target.z - z;
        setYRot((float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F);
    }

    public boolean onGround() {
        return onGround;
    }

    public boolean isSprinting() {
        return sprinting;
    }

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    public boolean isInWater() {
        // Tests only the block at the feet; Minecraft tracks water contact over the whole box.
        return level.getBlockState(blockPosition()).is(Blocks.WATER);
    }

    public Component getName() {
        return customName != null ? customName : type.getDescription();
    }

    public Component getCustomName() {
        return customName;
    }

    public void setCustomName(Component name) {
        this.customName = name;
    }

    public void setCustomNameVisible(boolean visible) {
        this.customNameVisible = visible;
    }

    public boolean isAlive() {
        return !removed;
    }

    public void discard() {
        // Only sets a flag; Minecraft also removes the entity from its level.
        removed = true;
    }

    public boolean startRiding(Entity vehicle) {
        // Always succeeds, and the vehicle keeps no passenger list; Minecraft checks the ride
        // first and registers the passenger.
        this.vehicle = vehicle;
        return true;
    }

    public void stopRiding() {
        this.vehicle = null;
    }

    public boolean isPassenger() {
        return vehicle != null;
    }

    public Entity getVehicle() {
        return vehicle;
    }

    public void playSound(SoundEvent sound, float volume, float pitch) {
        level.playSound(sound, x, y, z);
    }

    public InteractionResult interact(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public void saveWithoutId(ValueOutput output) {
        // Writes only subclass data; Minecraft also saves position, motion, rotation, UUID and
        // custom name.
        addAdditionalSaveData(output);
    }

    public void load(ValueInput input) {
        readAdditionalSaveData(input);
    }

    /** Nothing but a cat saves data of its own here. */
    protected void addAdditionalSaveData(ValueOutput output) {
    }

    protected void readAdditionalSaveData(ValueInput input) {
    }

    public void tick() {
        tickCount++;
        xRotO = xRot;
        yRotO = yRot;
        if (vehicle != null) {
            setPos(vehicle.x, vehicle.y + vehicle.type.height(), vehicle.z);
            return;
        }
        Vec3 motion = deltaMovement;
        double floor = floorBelow(x + motion.x, y + Math.max(motion.y, 0) + 1, z + motion.z);
        double newY = y + motion.y;
        if (newY <= floor || (onGround && motion.y <= 0)) {
            newY = floor;
            onGround = true;
            motion = new Vec3(motion.x, 0, motion.z);
        } else {
            onGround = false;
            motion = new Vec3(motion.x, motion.y - 0.08, motion.z);
        }
        setPos(x + motion.x, newY, z + motion.z);
        // Horizontal motion halves and vertical motion is never damped; Minecraft's living
        // entities scale horizontal motion by block friction times 0.91 and vertical motion by
        // 0.98.
        motion = new Vec3(motion.x * 0.5, motion.y, motion.z * 0.5);
        deltaMovement = motion.lengthSqr() < 1.0E-6 ? Vec3.ZERO : motion;
    }

    private double floorBelow(double px, double py, double pz) {
        BlockPos pos = BlockPos.containing(px, py, pz);
        for (int dy = 0; dy < 64; dy++) {
            if (level.getBlockState(pos.below()).isSolid()) return pos.getY();
            pos = pos.below();
        }
        return pos.getY();
    }
}
