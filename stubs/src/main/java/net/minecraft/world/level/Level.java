// Stand-in for Minecraft's Level: a small simulated world. Entities, block states (stone below y 0, air above
// unless set), water, rain and thunder, day and night, sky visibility; sounds and particles are recorded.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

public class Level {
    public record PlayedSound(SoundEvent sound, double x, double y, double z) {
    }

    public record SpawnedParticle(ParticleOptions type, double x, double y, double z, int count) {
    }

    public final List<PlayedSound> sounds = new ArrayList<>();
    public final List<SpawnedParticle> particles = new ArrayList<>();
    private final boolean clientSide;
    private final RandomSource random;
    private final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected boolean raining;
    protected boolean thundering;
    protected long dayTime = 1000;

    public Level(boolean clientSide, long seed) {
        this.clientSide = clientSide;
        this.random = RandomSource.create(seed);
    }

    public boolean isClientSide() {
        return clientSide;
    }

    public RandomSource getRandom() {
        return random;
    }

    /**
     * Always returns true without checks, so an entity added twice is ticked twice; Minecraft
     * refuses a UUID already present.
     */
    public boolean addFreshEntity(Entity entity) {
        entities.add(entity);
        return true;
    }

    public List<Entity> getEntities() {
        return List.copyOf(entities);
    }

    public Entity getEntity(int id) {
        for (Entity entity : entities) {
            if (entity.getId() == id) return entity;
        }
        return null;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && entity.isAlive() && entity.getBoundingBox().intersects(area)
                    && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, (pos.getY() < 0 ? Blocks.STONE : Blocks.AIR).defaultBlockState());
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
        return true;
    }

    public boolean isEmptyBlock(BlockPos pos) {
        return getBlockState(pos).isAir();
    }

    /**
     * dropBlock is ignored, and there are no drops, sounds or particles, unlike Minecraft.
     */
    public boolean destroyBlock(BlockPos pos, boolean dropBlock) {
        if (getBlockState(pos).isAir()) return false;
        blocks.put(pos, Blocks.AIR.defaultBlockState());
        return true;
    }

    /** Open sky: no solid block above the position. */
    public boolean canSeeSky(BlockPos pos) {
        // Only blocks that were set are checked, so the default stone below y 0 never hides the
        // sky.
        for (Map.Entry<BlockPos, BlockState> block : blocks.entrySet()) {
            BlockPos at = block.getKey();
            if (at.getX() == pos.getX() && at.getZ() == pos.getZ() && at.getY() > pos.getY() && block.getValue().isSolid()) {
                return false;
            }
        }
        return true;
    }

    /**
     * The heightmap type is ignored, and the result is never below 0.
     */
    public int getHeight(Heightmap.Types type, int x, int z) {
        int height = 0;
        for (Map.Entry<BlockPos, BlockState> block : blocks.entrySet()) {
            BlockPos at = block.getKey();
            if (at.getX() == x && at.getZ() == z && block.getValue().isSolid()) height = Math.max(height, at.getY() + 1);
        }
        return height;
    }

    public boolean isRaining() {
        return raining;
    }

    public boolean isThundering() {
        return thundering;
    }

    public boolean isBrightOutside() {
        return dayTime % 24000 < 12000;
    }

    public void addParticle(ParticleOptions type, double x, double y, double z, double dx, double dy, double dz) {
        particles.add(new SpawnedParticle(type, x, y, z, 1));
    }

    public void playSound(SoundEvent sound, double x, double y, double z) {
        sounds.add(new PlayedSound(sound, x, y, z));
    }

    /** One game tick: the time of day moves on and every entity ticks. */
    public void tick() {
        dayTime++;
        // Entities added during the loop first tick next time; any entity not alive afterwards is
        // removed at once, without Minecraft's death delay.
        for (Entity entity : List.copyOf(entities)) {
            if (entity.isAlive()) entity.tick();
        }
        entities.removeIf(entity -> !entity.isAlive());
    }
}
