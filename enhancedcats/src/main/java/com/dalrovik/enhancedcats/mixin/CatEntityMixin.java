/*
 * Adds extra behaviour, saved state and AI goals to the vanilla Cat entity through a Mixin. The
 * injected tick hook runs in a fixed order each tick: baby-villager play and feeding, purring,
 * pose fixes, fatness, age, then for tamed cats name colouring, owner distance, rain and storm
 * fear and the mood system. After that it handles weather flags, play-mood flags and fish hunting,
 * and ends by sending a sync packet to tracking players. Per-cat state lives in @Unique fields,
 * and other code reaches it by casting a Cat to CatStatesSync. Save and load hooks persist name,
 * fatness, mood, wander mode and age. Most features are switched by flags on
 * EnhancedCatsConfig.INSTANCE.
 */
package com.dalrovik.enhancedcats.mixin;

import ServerConfig.EnhancedCatsConfig;

import com.dalrovik.enhancedcats.CatAIGoals.BabyCatsPlayGoal;
import com.dalrovik.enhancedcats.CatAIGoals.FollowCreeperGoal;
import com.dalrovik.enhancedcats.CatAIGoals.SharpenNailsOnLog;
import com.dalrovik.enhancedcats.CatAIGoals.SitWhenIdleGoal;
import com.dalrovik.enhancedcats.CatAIGoals.SleepNearHeatSourceGoal;
import com.dalrovik.enhancedcats.CatAIGoals.SleepWhenIdleGoal;
import com.dalrovik.enhancedcats.CatAIGoals.TamedSpecific.CatLoafGoal;
import com.dalrovik.enhancedcats.CatAIGoals.TamedSpecific.LayDownOnOwnerLegGoal;
import com.dalrovik.enhancedcats.CatAIGoals.TamedSpecific.MakeBiscuitsGoal;
import com.dalrovik.enhancedcats.CatAIGoals.TamedSpecific.PlayWithItemsGoal;
import com.dalrovik.enhancedcats.CatAIGoals.TamedSpecific.SitWhenIdleTamedGoal;
import com.dalrovik.enhancedcats.CatAIGoals.TamedSpecific.SleepWhenIdleTamedGoal;
import com.dalrovik.enhancedcats.CatAIGoals.TamedSpecific.SwatFlowerPotsGoal;
import com.dalrovik.enhancedcats.CatAIGoals.TamedSpecific.TryToStealFoodGoal;
import com.dalrovik.enhancedcats.CatAIGoals.TamedSpecific.ZoomiesGoal;
import com.dalrovik.enhancedcats.CatAIGoals.WanderAroundHomeGoal;
import com.dalrovik.enhancedcats.Interfaces.CatStatesSync;
import com.dalrovik.enhancedcats.Network.CatSyncPacket;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.regex.Pattern;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.protocol.game.ClientboundSetPassengersPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.animal.feline.Cat;
import net.minecraft.world.entity.animal.fish.AbstractFish;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.PacketDistributor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Extending TamableAnimal gives this class access to inherited members such as goalSelector,
 * level() and getName(). Implementing CatStatesSync is what lets the `(CatStatesSync) cat` casts
 * throughout this class succeed on a Cat. Methods cast `this` through Object to Cat because the
 * compiler does not know the mixin is a Cat.
 */
@Mixin(Cat.class)
public abstract class CatEntityMixin extends TamableAnimal implements CatStatesSync {

    /**
     * Bound to Cat's own isLying(). onTick and UpdateAnimations use it to tell whether the cat is
     * lying down.
     */
    @Shadow public abstract boolean isLying();

    /**
     * Bound to Cat's own method of this name. It is read only by UpdateAnimations, where it is one
     * of the two states that trigger purring.
     */
    @Shadow protected abstract boolean isRelaxStateOne();

    /**
     * Present so that this abstract subclass of TamableAnimal compiles. The entity that is
     * actually built is the target Cat.
     */
    protected CatEntityMixin(EntityType<? extends TamableAnimal> entityType, ServerLevel serverLevel) {
        super(entityType, serverLevel);
    }

    //vars
    @Unique private int GrumpyTick = 0;
    /**
     * Set by DepressedState and cleared by the grumpy, neutral, happy and super-happy branches.
     * While it is true, the cat does not chase fish, and villager feeding adds only 0.04 mood
     * instead of 6.7.
     */
    @Unique private boolean isDepressed = false;
    /**
     * Counts ticks spent depressed. Drip particles appear while it is between 80 and 99, and it
     * wraps to 0 at 100.
     */
    @Unique private int cryTick = 0;
    /**
     * Beg-sound interval for the depressed state, at one sound per 180 ticks. It is separate from
     * SoundTick, which the grumpy and rain logic share.
     */
    @Unique private int soundTick = 0;
    /**
     * Goes true when the mood suffix is added to the custom name and false when it is removed, so
     * each change happens once per approach or departure of the owner.
     */
    @Unique private boolean moodShowing = false; // Track mood display state
    /**
     * ManageMood clamps this to the range 0 to 200 at the end of every tamed tick. The bands are:
     * below 1 depressed, below 100 grumpy, 100 to 101 neutral, below 200 happy, and 200 super
     * happy.
     */
    @Unique public float moodScore = 100;  // Default mood score
    @Unique boolean nameChanging = false; // Track name modification state
    /**
     * Grows by one each tick. Each time it reaches MAX_TIMER, ManageMood takes 30 off the mood
     * score. A lucky petting event with a villager resets it to 0, which delays that decay.
     */
    @Unique private float moodTimer = 0;
    /**
     * At 20 ticks per second, 96000 ticks is 80 minutes between mood decays.
     */
    @Unique private static final int MAX_TIMER = 96000;
    /**
     * Rewritten by MoodSystem every tamed tick. showMoodStatus both appends it to the name and
     * matches it when stripping the suffix back off.
     */
    @Unique private Component moodText; // Holds the current mood text

    /**
     * Wraps back to 0 each time it reaches 500.
     */
    @Unique private int tickCounter = 0;
    /**
     * Ticks spent playing near baby villagers. When it reaches 80 and a villager is close, a
     * petting event fires.
     */
    @Unique int pettick = 0;
    /**
     * Drives the ride cycle with a baby villager. The cat may mount only on the tick this equals
     * exactly 200. It is reset at 200 if the cat did not mount, and a ride ends at 450 or more.
     */
    @Unique int villagerhappy = 0;
    /**
     * Starts at 200 and grows every tick while villagerAnnoy is on. Play with baby villagers
     * happens only below 800, so the first play window lasts 600 ticks. It resets to 0 only when
     * no baby villagers are nearby.
     */
    @Unique int tiredofplaying = 200;
    /**
     * FIFO of the owner's recent positions, at most 20 entries, with one entry added per tick for
     * a tamed cat that has an owner.
     */
    @Unique private final Queue<Vec3> ownerPositions = new LinkedList<>();
    /**
     * Set whenever the cat sits or lies, or when it is made to lie far from its owner. It blocks
     * riding villagers and chasing stranded fish, and it is cleared on ticks where the cat is
     * standing.
     */
    @Unique boolean notinmoodtoplay = false;
    /**
     * True while the cat is riding a baby villager. It blocks begging, being fed, and a second
     * mount.
     */
    @Unique boolean gotpickedup = false;
    /**
     * Recomputed each tick in onTick as "below max health while riding". While it is true, the cat
     * flees from baby villagers.
     */
    @Unique boolean gothurt = false;
    @Unique boolean isbusyplaying = false;
    /**
     * Set while the cat is chasing a fish. Villager play, the approach to a cod-holding villager
     * and cod feeding are all skipped while it is set.
     */
    @Unique boolean isbusyhunting = false;
    /**
     * Counts flee ticks. The cat hisses every 60 of them.
     */
    @Unique int hurttick = 0;
    /**
     * A one-tick request for dismounting, which onTick consumes by calling stopRiding and clearing
     * it.
     */
    @Unique boolean endplaytime = false;
    /**
     * Ticks spent next to a villager that holds cod. A feeding happens when it reaches exactly
     * 120.
     */
    @Unique int codtick = 0;
    /**
     * Becomes true the first time an untamed cat is fed by a villager, and it is a requirement for
     * riding one.
     */
    @Unique boolean likedvillager = false;
    /**
     * True once a villager has been handed a cod. No further cod is given out until a feeding
     * clears it.
     */
    @Unique boolean hascod = false;
    /**
     * Shared begging and eating sound counter. Both feedfishtocat and getfish advance it.
     */
    @Unique int begforfood = 0;
    /**
     * Cod-gift counter. Each villager has a 40% chance per tick to advance it, and a cod is given
     * at exactly 120.
     */
    @Unique int coddelay = 0;
    /**
     * Advances only while isfull is set. Once it reaches 380, isfull is cleared.
     */
    @Unique int saturationtick = 0;
    @Unique boolean isfull = false;
    @Unique int paricletick = 0;
    /**
     * Recomputed each tamed tick as "owner more than 20 blocks away", and false when there is no
     * owner.
     */
    @Unique boolean wanderaround = false;
    /**
     * True when rain or thunder falls on a block that can see the sky. The rain and storm handlers
     * in onTick run before it is recomputed, so they read the value from the previous tick.
     */
    @Unique boolean ParticleTick = false;
    /**
     * Interval counter for storm fear: every 80 ticks near the owner in a thunderstorm gives a beg
     * sound and a mood penalty.
     */
    @Unique int StormParticleAndSoundTick = 0;
    /**
     * Shared by GrumpyState and RainyDay, so rainy ticks bring the next grumpy hiss closer.
     */
    @Unique int SoundTick = 0;
    /**
     * Updated only for untamed cats during rain, and it keeps its last value after the rain stops.
     * It gates both shelter seeking and fish chasing.
     */
    @Unique boolean IsBelowRain = false;
    /**
     * Counts rainy ticks spent under cover and wraps every 120.
     */
    @Unique int WaitTick = 0;

    /**
     * The cat's name without the mood suffix. It is used to rebuild the display name and is saved
     * as "OriginalName".
     */
    @Unique
    private Component originalName;
    /**
     * True while the mood suffix is shown. While it is set, ManageMood stops copying the suffixed
     * name into originalName.
     */
    @Unique
    private boolean SavedName = false;
    /**
     * Tick counter for the happy particles and purr, every 120 ticks.
     */
    @Unique
    private int HappyTick = 0;
    /**
     * Tick counter for the super-happy particles and purr, every 120 ticks.
     */
    @Unique
    private int SuperHappy = 0;
    /**
     * Recomputed each tick by IsPurring as lying or sleeping.
     */
    @Unique
    private boolean Purring = false;
    /**
     * IsSitting only ever sets this to true. Clearing it is left to enhancedCats$SetSitting.
     */
    @Unique
    private boolean Sitting = false;
    /**
     * Wander mode, toggled by the owner's sneak-interaction and saved as "CanW". While it is on, a
     * far-away owner does not force the cat to lie down.
     */
    @Unique
    public boolean isWanderaround = false;
    /**
     * Copied from cat.getAge() every tick. It is sent in CatSyncPacket and saved as "timeToGrow".
     */
    @Unique
    public int age = 0;
    /**
     * Grows on every call to UpdateAnimations. A purr plays when it is a multiple of 40 and the
     * cat is lying or relaxing.
     */
    @Unique
    public int purrTick = 0;
    /**
     * Sent to clients in CatSyncPacket. This class only stores it, through the loafing accessors.
     */
    @Unique
    public boolean loafing = false;
    /**
     * With fatnessSys on, it drifts within 0.3 to 2.7, and at 2.0 or more the cat is slowed. With
     * fatnessSys off it is forced back to 1.0 every tick.
     */
    @Unique
    public float fatness = 1.0f;
    /**
     * Sent in CatSyncPacket. It is read and written only through the ec$ attacking accessors.
     */
    @Unique
    public boolean attacking = false;
    /**
     * Sent in CatSyncPacket. It is read and written only through the ec$ biscuit accessors.
     */
    @Unique
    public boolean biscuits = false;

    /**
     * The CatStatesSync implementations below give code that holds a Cat read and write access to
     * these per-entity fields after casting the Cat to the interface.
     */
    @Override
    public boolean cats_overhaul_template_1_20_1$isMoodShowing() {
        return moodShowing;
    }

    @Override
    public void cats_overhaul_template_1_20_1$setMoodShowing(boolean showing) {
        this.moodShowing = showing;
    }

    @Override
    public Component cats_overhaul_template_1_20_1$getOriginalName() {
        return originalName;
    }

    @Override
    public void cats_overhaul_template_1_20_1$setOriginalName(Component originalName) {
        this.originalName = originalName;
    }

    @Override
    public Component cats_overhaul_template_1_20_1$getMoodText() {
        return moodText;
    }

    @Override
    public void cats_overhaul_template_1_20_1$setMoodText(Component moodText) {
        this.moodText = moodText;
    }

    @Override
    public boolean cats_overhaul_template_1_20_1$canChangeName() {
        return nameChanging;
    }

    @Override
    public int cats_overhaul_template_1_20_1$getSoundTick() {
        return soundTick;
    }

    @Override
    public void cats_overhaul_template_1_20_1$setSoundTick(int soundTick) {
        this.soundTick = soundTick;
    }

    @Override
    public int cats_overhaul_template_1_20_1$getCryTick() {
        return cryTick;
    }

    @Override
    public void cats_overhaul_template_1_20_1$setCryTick(int cryTick) {
        this.cryTick = cryTick;
    }

    @Override
    public boolean enhancedCats$getPurring() {
        return Purring;
    }

    @Override
    public void enhancedCats$SetPurring(boolean purring) {
        Purring = purring;
    }

    @Override
    public void enhancedCats$SetSitting(boolean sitting) {
        Sitting = sitting;
    }

    @Override
    public boolean enhancedCats$GetSitting() {
        return Sitting;
    }

    @Override
    public void enhancedCats$setCanWander(boolean isWanderaround) {
        this.isWanderaround = isWanderaround;
    }

    @Override
    public boolean enhancedCats$getCanWander() {
        return isWanderaround;
    }

    /**
     * Injected at the head of Cat.tick, so it runs on both client and server before the vanilla
     * tick logic. The order of the calls matters, because several of them read flags that later
     * steps rewrite within the same tick.
     */
    @Inject(method = "tick", at = @At("HEAD"))
    private void onTick(CallbackInfo info) {
        Cat cat = (Cat) (Object) this;
        // Incremented before ManageMood runs later in this tick, so the decay check sees the
        // updated count.
        moodTimer += 1; // Increment timer

        // features
        if (EnhancedCatsConfig.INSTANCE.villagerAnnoy){
            BabyvillagerAnnoysCat(cat);
        }
        //purring
        IsSitting(cat);
        if (EnhancedCatsConfig.INSTANCE.purrEffect) {
            IsPurring(cat);
        }
        //sleep
        FixCatState(cat);
        //fat
        fatness = CalculateFatness();
        if (EnhancedCatsConfig.INSTANCE.fatnessEffect){
            ApplyFatCatStatus(cat);
        }

        //baby
        age = cat.getAge();

        if (cat != null) {
            if (!cat.level().isClientSide()) {
                this.age = cat.getAge();
            }
        }
        //mood
        if (cat.isTame()) {
            // Rebuilds the custom name from getName() every tick. This runs before MoodSystem, so
            // showMoodStatus can still replace the name later in the same tick.
            dyeName(cat, cat.getCollarColor());
            // Visibility is reset from the config every tick. showMoodStatus may then force it on
            // while the suffix is being added.
            cat.setCustomNameVisible(EnhancedCatsConfig.INSTANCE.forceName);
            handleOwnerDisconnected(cat);
            if (EnhancedCatsConfig.INSTANCE.afraidOfRain){
                RainyDay(cat);
            }
            if (EnhancedCatsConfig.INSTANCE.afraidOfStorm){
                IsAfraidOfStorm(cat);
            }
            if (EnhancedCatsConfig.INSTANCE.enableMoodSystem){
                MoodSystem(cat);
                if (EnhancedCatsConfig.INSTANCE.hurtPenalty){
                    IsInjured(cat);
                }
                ManageMood(cat);
            }
        }

        // Computed after the tamed-cat handlers above, so RainyDay and IsAfraidOfStorm read the
        // value from the previous tick.
        ParticleTick = cat.level().canSeeSky(cat.blockPosition()) &&
                (cat.level().isRaining() || cat.level().isThundering());

        // rain
        if ((cat.level().isThundering() || cat.level().isRaining())&& !cat.isTame()){
            if (EnhancedCatsConfig.INSTANCE.afraidOfRain){
                RainyDayUntamed(cat);
            }
            IsBelowRain = cat.level().canSeeSky(cat.blockPosition());
        }

        // Counts rainy ticks spent under cover. Every 120 of them, ParticleTick is cleared for the
        // rest of this tick.
        if (!cat.level().canSeeSky(cat.blockPosition()) &&
                (cat.level().isRaining() || cat.level().isThundering())) {
            WaitTick++;
        }

        if (WaitTick >= 120){
            ParticleTick = false;
            WaitTick = 0;
        }

        tickCounter++;
        if (tickCounter == 500) {
            tickCounter = 0;
            cat.isTame();
        }
        // Together with the tamed check below, this flags any cat that is sitting or lying as not
        // in the mood to play.
        if (cat.isInSittingPose() || cat.isLying()) {
            if (!cat.isTame()) {
                notinmoodtoplay = true;
            }
        }
        // Ticks spent full are counted here, and at 380 the full state ends.
        if (isfull) {
            saturationtick++;
        }
        if (saturationtick >= 380) {
            isfull = false;

        }

        // Clears the hurt flag at full health before it is recomputed below.
        if (cat.getHealth() == cat.getMaxHealth() ) {
            gothurt = false;
        }
        if (cat.isInSittingPose() || cat.isLying()) {
            if (cat.isTame()) {
                notinmoodtoplay = true;
            }
        }
        // Dismounting requested during the previous tick is carried out here.
        if (endplaytime) {
            cat.stopRiding();
            endplaytime = false;
        }

        // Final hurt value for this tick. It overrides the reset above, so being hurt counts only
        // while riding a villager.
        gothurt = cat.getMaxHealth() > cat.getHealth() && gotpickedup;

        // The owner is cast to Player. Trackownerpos returns at once when there is no owner.
        if (cat.isTame()){
            Trackownerpos((Player) cat.getOwner());
        }

        // Only standing cats chase fish. Clearing the flag after the sit and lie checks means it
        // ends the tick true only for a sitting or lying cat.
        if (!cat.isLying() && !cat.isInSittingPose()) {
            if (EnhancedCatsConfig.INSTANCE.huntFish){
                cathuntsfish(cat);
            }
            notinmoodtoplay = false;
        }
        // Sent every tick. The method itself sends only on the server.
        this.enhancedCats_NeoForge$syncEnhancedCatsData();
    }

    /**
     * Makes a tamed cat lie down once its owner is more than 40 blocks away, unless rain is
     * falling on it or wander mode is on. With no owner, both distance flags stay false and
     * nothing changes. For example, an owner 30 blocks away sets only wanderaround, while one 45
     * blocks away sets both flags.
     */
    @Unique
    public void handleOwnerDisconnected(Cat cat) {
        Player owner = (Player) cat.getOwner();
        CatStatesSync moodAccessor = (CatStatesSync) cat;
        boolean sleepnearby = false;
        wanderaround = false;
        if (owner != null){
            sleepnearby = !owner.closerThan(cat, 40.0);
            wanderaround = !owner.closerThan(cat, 20.0);
        }
        if (sleepnearby && !ParticleTick && !moodAccessor.enhancedCats$getCanWander()) {
            cat.setInSittingPose(false);
            cat.setLying(true);
            notinmoodtoplay = true;
        }
    }

    /**
     * Keeps the queue at 20 or fewer entries. When it already holds 20, the oldest entry is
     * dropped before the new one is added, so the size stays at 20.
     */
    @Unique
    private void Trackownerpos(Player owner) {
        if (owner == null) {
            return;
        }
        Vec3 currentPosition = owner.position();
        if (ownerPositions.size() >= 20) {
            ownerPositions.poll();
        }
        ownerPositions.add(currentPosition);
    }

    /**
     * Scans for baby villagers. It runs cod feeding and gifting first, then the play, flee and
     * ride logic for each villager. The counters are fields shared by every villager in the list,
     * so two nearby villagers make pettick and hurttick advance twice per tick.
     */
    @Unique
    private void BabyvillagerAnnoysCat(Cat cat) {
        tiredofplaying++;
        villagerhappy++;
        CatStatesSync moodAccessor = (CatStatesSync) cat;

        // The search box reaches 10 blocks from the cat on each axis, 20 blocks in all.
        AABB searchArea = new AABB(cat.position().add(-10, -10, -10), cat.position().add(10, 10, 10));
        List<Villager> villagers = cat.level().getEntitiesOfClass(Villager.class, searchArea, entity -> entity.isBaby());

        if (EnhancedCatsConfig.INSTANCE.villagerFeed) {
            feedfishtocat(cat, villagers);
            getfish(cat, villagers);
        }
        if (!villagers.isEmpty()) {
            for (Villager villager : villagers) {
                if (gothurt) {
                    // Targets a point 10 blocks from the cat, directly away from this villager.
                    // For example, a villager at (0,64,0) and a cat at (3,64,4) give the direction
                    // (0.6,0,0.8), which scales to (6,0,8), so the target is (9,64,12).
                    Vec3 awayDirection = cat.position().subtract(villager.position()).normalize().scale(10);
                    Vec3 targetPos = cat.position().add(awayDirection);
                    cat.getNavigation().moveTo(targetPos.x, targetPos.y, targetPos.z, 1.4);
                    cat.stopRiding();
                    hurttick++;
                    if (hurttick == 60) {
                        cat.hiss();
                        hurttick = 0;
                    }

                }
                if (tiredofplaying < 800 && !hascod && !isbusyhunting) {
                    villager.getNavigation().moveTo(cat, 0.5);
                    villager.lookAt(cat, 0, 0);
                    cat.lookAt(villager, 0, 0);
                    isbusyplaying = true;
                    pettick++;
                    // A squared distance below 5 means within about 2.24 blocks.
                    if (pettick >= 80 && cat.distanceToSqr(villager) < 5) {
                        pettick = 0;

                        cat.level().addParticle(ParticleTypes.HAPPY_VILLAGER,
                                cat.getX(), cat.getY() + 0.5, cat.getZ(),
                                0.3, 0.3, -0.3);

                        cat.playSound(SoundEvents.CAT_PURR, 1.0f, 1.0f);
                        villager.playSound(SoundEvents.VILLAGER_CELEBRATE, 1.0f, 1.5f);
                        isbusyplaying = true;
                        // Each petting event has a 20% chance of adding 2.7 mood. A successful
                        // roll also resets moodTimer, which postpones the 30-point decay by a full
                        // MAX_TIMER.
                        if (Math.random() < 0.2) {
                            cat.playSound(SoundEvents.CAT_PURR, 1.0f, 1.0f);
                            if (EnhancedCatsConfig.INSTANCE.enableMoodSystem){
                                moodAccessor.cats_overhaul_template_1_20_1$setMoodScore(moodAccessor.cats_overhaul_template_1_20_1$getMoodScore() + 2.7f);
                            }
                            this.moodTimer = 0;
                        }
                    }
                    // The exact match on 200 gives the cat one chance to mount per cycle. The
                    // reset after the loop sets the counter back to 0 when the cat did not mount,
                    // and the cycle starts over.
                    if (villagerhappy == 200 && !gotpickedup && cat.distanceToSqr(villager) < 5 && !cat.isTame() && !notinmoodtoplay && likedvillager && !isbusyhunting) {
                        cat.startRiding(villager);
                        cat.level().addParticle(ParticleTypes.HEART,
                                cat.getX(), cat.getY(), cat.getZ(),
                                0.3, 0.3, -0.3);
                        cat.level().addParticle(ParticleTypes.GLOW,
                                cat.getX(), cat.getY(), cat.getZ(),
                                0.3, 0.3, -0.3);
                        cat.level().addParticle(ParticleTypes.HEART,
                                cat.getX(), cat.getY(), cat.getZ(),
                                0.3, 0.3, -0.3);
                        cat.level().addParticle(ParticleTypes.GLOW,
                                cat.getX(), cat.getY(), cat.getZ(),
                                0.3, 0.3, -0.3);
                        cat.level().addParticle(ParticleTypes.HEART,
                                cat.getX(), cat.getY(), cat.getZ(),
                                0.3, 0.3, -0.3);
                        cat.level().addParticle(ParticleTypes.GLOW,
                                cat.getX(), cat.getY(), cat.getZ(),
                                0.3, 0.3, -0.3);
                        villager.level().addParticle(ParticleTypes.HEART,
                                villager.getX(), villager.getY() + 0.5, villager.getZ(),
                                0, 0, 0);
                        gotpickedup = true;
                    }
                    // Ends the ride at 450 or more. On the server, it broadcasts the cat's
                    // passenger packet to every player, then resets the cycle.
                    if (villagerhappy >= 450 && !cat.isTame() && gotpickedup) {
                        endplaytime = true;
                        cat.stopRiding();
                        gotpickedup = false;

                        if (!cat.level().isClientSide()) {
                            if (cat.level() instanceof ServerLevel serverLevel) {
                                serverLevel.getServer().getPlayerList().broadcastAll(
                                        new ClientboundSetPassengersPacket(cat)
                                );
                            }
                        }
                        villager.playSound(SoundEvents.VILLAGER_CELEBRATE,
                                1.0f, 1.5f);
                        villagerhappy = 0;
                    }
                } else {
                    isbusyplaying = false;
                }
            }
            if (villagerhappy >= 200 && !gotpickedup) {
                villagerhappy = 0;
            }
        } else{
            // Runs only when no baby villagers are in range. Once tiredness passes 800, it ends
            // the play session and sets the counter back to 0.
            if (tiredofplaying > 800){
                endplaytime = true;
                cat.stopRiding();
                tiredofplaying = 0;
                isbusyplaying = false;
            }
        }
    }

    /**
     * Over time, gives one nearby villager a cod to hold. The cat then walks over and begs, or
     * waits and makes eating sounds once it is within one block. With one villager and a 40%
     * chance per tick, the 120 steps take about 300 ticks on average.
     */
    @Unique
    private void getfish(Cat cat, List<Villager> villagerEntities) {
        for (Villager villager : villagerEntities) {
            if (Math.random() < 0.4 && !hascod && !gotpickedup) {
                coddelay++;
                if (coddelay == 120){
                    // The cod is both added to the villager's inventory and put in its main hand.
                    // feedfishtocat checks the inventory count, not the hand.
                    villager.getInventory().addItem(new ItemStack(Items.COD, 1));
                    ItemStack codstack = new ItemStack(Items.COD);
                    villager.setItemInHand(InteractionHand.MAIN_HAND, codstack);
                    hascod = true;
                    coddelay = 0;
                }
            }
            // The squared distance is compared with 1. A cat at exactly 1 falls through to the
            // else branch and counts as not playing.
            if (cat.distanceToSqr(villager) > 1 && !gotpickedup && !gothurt && hascod && !cat.isTame() && !isbusyhunting) {
                cat.getNavigation().moveTo(villager, 1);
                cat.lookAt(villager, 0, 0);
                isbusyplaying = true;
                begforfood++;
                if (begforfood == 120){
                    cat.playSound(SoundEvents.CAT_BEG_FOR_FOOD, 1.0f, 1.0f);
                    begforfood = 0;
                }

                if (hascod) {
                    cat.lookAt(villager, 0, 0);
                }
            } else if (cat.distanceToSqr(villager) < 1 && !gotpickedup && !gothurt && hascod && !cat.isTame()) {
                cat.getNavigation().stop();
                begforfood++;
                if (begforfood == 120){
                    cat.playSound(SoundEvents.CAT_EAT, 1.0f, 1.0f);
                    begforfood = 0;
                }
            } else {
                isbusyplaying = false;
            }
        }
    }

    /**
     * Feeds the cat from any villager carrying cod that stays within about 1.73 blocks (squared
     * distance below 3) for 120 counted ticks. A feeding removes one cod, heals 2 health and
     * empties the villager's hand. It also adds mood and, for untamed cats, unlocks riding.
     */
    @Unique
    private void feedfishtocat(Cat cat, List<Villager> villagerEntities) {
        begforfood++;
        CatStatesSync moodAccessor = (CatStatesSync) cat;
        for (Villager villager : villagerEntities) {
            int fishCount = villager.getInventory().countItem(Items.COD);
            if (fishCount > 0) {
                double distance = villager.distanceToSqr(cat);
                if (distance < 3 && !gotpickedup) {
                    // Advances once for each qualifying villager, so several villagers with cod
                    // reach 120 sooner.
                    codtick++;
                    if (codtick == 120 && !isbusyhunting) {
                        villager.getInventory().removeItemType(Items.COD, 1);
                        cat.heal(2);
                        cat.level().addParticle(ParticleTypes.HEART,
                                cat.getX(), cat.getY() + 1, cat.getZ(),
                                0.3, 0.3, -0.3);
                        cat.level().addParticle(ParticleTypes.GLOW,
                                cat.getX(), cat.getY() + 1, cat.getZ(),
                                0.3, 0.3, -0.3);
                        cat.level().addParticle(ParticleTypes.HEART,
                                cat.getX(), cat.getY() + 1, cat.getZ(),
                                0.3, 0.3, -0.3);
                        cat.level().addParticle(ParticleTypes.GLOW,
                                cat.getX(), cat.getY() + 1, cat.getZ(),
                                0.3, 0.3, -0.3);
                        cat.level().addParticle(ParticleTypes.HEART,
                                cat.getX(), cat.getY() + 1, cat.getZ(),
                                0.3, 0.3, -0.3);
                        cat.level().addParticle(ParticleTypes.GLOW,
                                cat.getX(), cat.getY() + 1, cat.getZ(),
                                0.3, 0.3, -0.3);
                        cat.playSound(SoundEvents.CAT_EAT, 1.0f, 1.0f);
                        villager.playSound(SoundEvents.VILLAGER_CELEBRATE, 1.0f, 1.5f);
                        // Mood is added whenever the mood system is enabled, even for untamed
                        // cats, although MoodSystem only ever reads it for tamed ones.
                        if (isDepressed && EnhancedCatsConfig.INSTANCE.enableMoodSystem) {
                            moodAccessor.cats_overhaul_template_1_20_1$setMoodScore(moodAccessor.cats_overhaul_template_1_20_1$getMoodScore() + 0.04f);
                        } else if (EnhancedCatsConfig.INSTANCE.enableMoodSystem) {
                            moodAccessor.cats_overhaul_template_1_20_1$setMoodScore(moodAccessor.cats_overhaul_template_1_20_1$getMoodScore() + 6.7f);
                        }
                        villager.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
                        codtick = 0;
                        hascod = false;
                        if (!cat.isTame()) {
                            likedvillager = true;
                        }
                    }
                }
            }
        }
    }

    /**
     * Looks for stranded fish within 10 blocks of the cat: those whose own block holds no water
     * and whose block below holds none either. The cat runs at the fish until within a squared
     * distance of 1.5, then attacks it on the server.
     */
    @Unique
    private void cathuntsfish(Cat cat) {

        AABB searchArea = new AABB(cat.position().add(-10, -10, -10), cat.position().add(10, 10, 10));
        List<AbstractFish> fish = cat.level().getEntitiesOfClass(AbstractFish.class, searchArea, entity -> true);

        // Iterate over the fish entities
        for (AbstractFish fishEntity : fish) {
            BlockPos fishPos = fishEntity.blockPosition();
            BlockPos fishPosBelow = fishPos.below();
            BlockState blockState = cat.level().getBlockState(fishPos);
            BlockState blockStateBelow = cat.level().getBlockState(fishPosBelow);

            // When the cat is not in the mood to play, the second condition passes automatically.
            // Only the fish's own block is then checked, and the cat merely clears its hunting
            // flag.
            if ((!blockState.getFluidState().is(FluidTags.WATER)) &&
                    (!blockStateBelow.getFluidState().is(FluidTags.WATER) || notinmoodtoplay)) {

                // The cat does not chase while it is depressed or, for an untamed cat, while it
                // stands in the rain.
                if (!notinmoodtoplay && !IsBelowRain && !isDepressed && cat.distanceToSqr(fishEntity) > 1.5) {

                    cat.getNavigation().moveTo(fishEntity, 1.5);
                    cat.lookAt(fishEntity, 0, 0);
                    isbusyhunting = true;
                } else {
                    isbusyhunting = false;
                }
                if (!notinmoodtoplay) {

                    if (cat.distanceToSqr(fishEntity) < 1.5) {

                        cat.getNavigation().stop();
                        cat.lookAt(EntityAnchorArgument.Anchor.EYES, fishEntity.position());

                        // doHurtTarget needs a ServerLevel, so the attack happens only on the
                        // server, while the chase runs on both sides.
                        if (cat.level() instanceof ServerLevel serverWorld) {
                            cat.doHurtTarget(serverWorld, fishEntity);

                        }

                    }
                }
                isbusyhunting = false;
            }
        }
    }

    /**
     * Applies to a tamed cat in rain without thunder under open sky. With an owner, the cat runs
     * to the owner at speed 1.3 and, while ParticleTick is set, loses 0.2 mood per tick, which is
     * 4 per second. Without an owner, it falls back to the untamed shelter search.
     */
    @Unique
    private void RainyDay(Cat cat) {
        CatStatesSync moodAccessor = (CatStatesSync) cat;
        if (cat.level().isRaining() && cat.level().canSeeSky(cat.blockPosition()) && !cat.level().isThundering()) {
            SoundTick++;

            // Find the owner of the cat
            Player owner = (Player) cat.getOwner();

            if (owner != null) {
                cat.getNavigation().moveTo(owner, 1.3);

                if (ParticleTick) {
                    cat.level().addParticle(ParticleTypes.DRIPPING_WATER, cat.getX(), cat.getY(), cat.getZ(), 1.0D, 0.3, 1.0D);
                    if (EnhancedCatsConfig.INSTANCE.enableMoodSystem){
                        moodAccessor.cats_overhaul_template_1_20_1$setMoodScore(moodAccessor.cats_overhaul_template_1_20_1$getMoodScore() - 0.2f);
                    }

                }
            } else {
                if (EnhancedCatsConfig.INSTANCE.afraidOfRain){
                    RainyDayUntamed(cat);
                }
            }
            if (paricletick <= 120) {
                cat.level().addParticle(ParticleTypes.DRIPPING_WATER, cat.getX(), cat.getY(), cat.getZ(), 1.0D, 0.3, 1.0D);
            }
        }
    }

    /**
     * Applies in thunder when the owner is within 15 blocks. The cat heads for the owner and,
     * every 80 ticks, begs and loses 1.8 mood. If a covered spot is found, a later path to it is
     * issued in the same tick and replaces the path to the owner.
     */
    @Unique
    private void IsAfraidOfStorm(Cat cat) {
        CatStatesSync moodAccessor = (CatStatesSync) cat;
        Player owner = (Player) cat.getOwner();

        if (cat.level().isThundering()) {
            if (owner != null) {
                if (owner.closerThan(cat, 15)) {
                    // Move the cat towards the owner
                    cat.getNavigation().moveTo(owner, 1.5);

                    // Handle sound and particle effects
                    StormParticleAndSoundTick++;
                    if (StormParticleAndSoundTick >= 80) {
                        cat.playSound(SoundEvents.CAT_BEG_FOR_FOOD, 1.0f, 1.0f);
                        StormParticleAndSoundTick = 0;
                        if (EnhancedCatsConfig.INSTANCE.enableMoodSystem){
                            moodAccessor.cats_overhaul_template_1_20_1$setMoodScore(moodAccessor.cats_overhaul_template_1_20_1$getMoodScore() - 1.8f);
                        }
                    }

                    BlockPos hidingSpot = FindHidingspot(cat);
                    if (hidingSpot != null) {
                        // Move the cat to the hiding spot
                        cat.getNavigation().moveTo(hidingSpot.getX(), hidingSpot.getY(), hidingSpot.getZ(), 1.4);

                        // Add particle effects if ParticleTick is true
                        if (ParticleTick) {
                            cat.level().addParticle(ParticleTypes.DRIPPING_WATER, cat.getX(), cat.getY(), cat.getZ(), 1.0D, 0.3, 1.0D);
                        }
                    }
                }
            }
        }
    }

    /**
     * Checks 21 by 21 by 5 positions (2205 in all) around the cat, with x outermost and y
     * innermost. It returns the first match, not the nearest, so spots toward the (-10,-2,-10)
     * corner win. It returns null when no spot matches.
     */
    @Unique
    public BlockPos FindHidingspot(Cat cat){
        BlockPos catPos = cat.blockPosition();

        for (int x = -10; x <= 10; x++) {
            for (int z = -10; z <= 10; z++) {
                for (int y = -2; y <= 2; y++) {
                    BlockPos pos = catPos.offset(x, y, z);

                    if (IsSafeHidingSpot(cat, pos)) {
                        return pos;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Needs a solid-rendering block directly above and an empty block at the position. The block
     * beneath is not checked.
     */
    @Unique
    private boolean IsSafeHidingSpot(Cat cat, BlockPos pos) {
        return cat.level().getBlockState(pos.above()).isSolidRender()
                && cat.level().isEmptyBlock(pos);
    }

    /**
     * Paths to shelter at speed 1.2 only while rain falls on the cat and the IsBelowRain value
     * from the previous tick is set.
     */
    @Unique
    private void RainyDayUntamed(Cat cat) {
        if (cat.level().isRaining() && cat.level().canSeeSky(cat.blockPosition())) {
            BlockPos shelterPos = findShelter(cat);

            if (shelterPos != null && IsBelowRain) {
                cat.getNavigation().moveTo(shelterPos.getX(), shelterPos.getY(), shelterPos.getZ(), 1.2);

                if (ParticleTick) {
                    cat.level().addParticle(ParticleTypes.DRIPPING_WATER, cat.getX(), cat.getY(), cat.getZ(), 1.0D, 0.3, 1.0D);
                }
            }
        }
    }

    /**
     * Uses the same scan order as FindHidingspot and returns the first air block with no view of
     * the sky, or null. That is usually the lowest-x corner, not the closest spot.
     */
    @Unique
    private BlockPos findShelter(Cat cat) {
        BlockPos catPos = cat.blockPosition();

        int searchRadius = 10;

        Level world = cat.level();

        for (int dx = -searchRadius; dx <= searchRadius; dx++) {
            for (int dz = -searchRadius; dz <= searchRadius; dz++) {
                for (int dy = -2; dy <= 2; dy++) {
                    BlockPos checkPos = catPos.offset(dx, dy, dz);

                    // Shelter check: No sky visibility, likely enclosed
                    if (!world.canSeeSky(checkPos) && world.getBlockState(checkPos).isAir()) {
                        return checkPos;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Sets the custom name to getName() restyled with the collar's dye colour, or white when
     * dyeName is off. getName() falls back to the entity type name, so a tamed cat without a name
     * is given its type name as a custom name.
     */
    @Unique
    private void dyeName(Cat cat, DyeColor color) {
        if (cat.getName() != null) {
            if (EnhancedCatsConfig.INSTANCE.dyeName){
                cat.setCustomName(cat.getName().copy().setStyle(Style.EMPTY.withColor(color.getTextColor())));

            } else {
                cat.setCustomName(cat.getName().copy().withStyle(ChatFormatting.WHITE));

            }
        }
    }

    /**
     * Maps the mood score to a label and runs that band's state handler every tick. Because the
     * neutral test includes both ends, 100 and 101 are both neutral. For example, 100.5 is
     * neutral, 101.2 is happy and 0.5 is depressed. Only a NaN score fails every test and reaches
     * "(Unknown)".
     */
    @Unique
    public void MoodSystem(Cat cat) {
        Component mood;
        CatStatesSync moodAccessor = (CatStatesSync) cat;

        if (moodAccessor.cats_overhaul_template_1_20_1$getMoodScore() < 1) {
            mood = Component.literal("(Depressed)").withStyle(ChatFormatting.RED);
            DepressedState(cat);
        } else if (moodAccessor.cats_overhaul_template_1_20_1$getMoodScore() >= 1 && moodAccessor.cats_overhaul_template_1_20_1$getMoodScore() < 100) {
            mood = Component.literal("(Grumpy)").withStyle(ChatFormatting.YELLOW);
            GrumpyState(cat);
        } else if (moodAccessor.cats_overhaul_template_1_20_1$getMoodScore() >= 100 && 101 >= moodAccessor.cats_overhaul_template_1_20_1$getMoodScore()) {
            mood = Component.literal("(Neutral)").withStyle(ChatFormatting.WHITE);
            isDepressed = false;  // Reset depression state
        } else if (moodAccessor.cats_overhaul_template_1_20_1$getMoodScore() >= 101 && moodAccessor.cats_overhaul_template_1_20_1$getMoodScore() < 200) {
            mood = Component.literal("(Happy)").withStyle(ChatFormatting.GREEN);
            HappyState(cat);
        } else if (moodAccessor.cats_overhaul_template_1_20_1$getMoodScore() >= 200) {
            mood = Component.literal("(Super happy)").withStyle(ChatFormatting.LIGHT_PURPLE);
            SuperHappyState(cat);
        } else {
            mood = Component.literal("(Unknown)");
        }

        // Update the mood state in the Cat mixin
        moodAccessor.cats_overhaul_template_1_20_1$setMoodText(mood);
        if (EnhancedCatsConfig.INSTANCE.shouldShowMood) {
            showMoodStatus(cat);
        }
    }

    /**
     * When the owner comes within 2 blocks horizontally and vertically, it appends the mood label
     * and rounded percentage to the collar-coloured name once. When the owner leaves, it strips
     * them off again. The isMoodShowing flag ensures each change is applied only once.
     */
    @Unique
    public void showMoodStatus(Cat cat) {
        // Cast to custom interface
        CatStatesSync moodAccessor = (CatStatesSync) cat;

        // Round mood score
        BigDecimal bigDecimal = BigDecimal.valueOf(moodAccessor.cats_overhaul_template_1_20_1$getMoodScore())
                .setScale(1, RoundingMode.HALF_UP);
        // HALF_UP to one decimal place, so 57.25 displays as 57.3.
        double roundedMood = bigDecimal.doubleValue();

        // Get collar color and original name
        DyeColor color = cat.getCollarColor();
        Component originalName = moodAccessor.cats_overhaul_template_1_20_1$getOriginalName();
        if (originalName == null) {
            originalName = cat.getCustomName() == null ? Component.literal("") : cat.getCustomName();
            moodAccessor.cats_overhaul_template_1_20_1$setOriginalName(originalName);
        }
        String nameStr = originalName.getString();
        Component colorName = Component.literal(nameStr).setStyle(Style.EMPTY.withColor(color.getTextColor()));

        // Format mood percentage with color
        String clrPercentage = String.valueOf(roundedMood);
        Component clrPercentageText;

        // Uses the same bands as MoodSystem, so the percentage is coloured to match the mood
        // label.
        if (this.cats_overhaul_template_1_20_1$getMoodScore() < 1) {
            clrPercentageText = Component.literal(clrPercentage).setStyle(Style.EMPTY.withColor(ChatFormatting.RED));
        } else if (this.cats_overhaul_template_1_20_1$getMoodScore() >= 1 && this.cats_overhaul_template_1_20_1$getMoodScore() < 100) {
            clrPercentageText = Component.literal(clrPercentage).setStyle(Style.EMPTY.withColor(ChatFormatting.YELLOW));
        } else if (this.cats_overhaul_template_1_20_1$getMoodScore() >= 100 && this.cats_overhaul_template_1_20_1$getMoodScore() <= 101) {
            clrPercentageText = Component.literal(clrPercentage).setStyle(Style.EMPTY.withColor(ChatFormatting.WHITE));
        } else if (this.cats_overhaul_template_1_20_1$getMoodScore() >= 101 && this.cats_overhaul_template_1_20_1$getMoodScore() < 200) {
            clrPercentageText = Component.literal(clrPercentage).setStyle(Style.EMPTY.withColor(ChatFormatting.GREEN));
        } else if (this.cats_overhaul_template_1_20_1$getMoodScore() >= 200) {
            clrPercentageText = Component.literal(clrPercentage).setStyle(Style.EMPTY.withColor(ChatFormatting.LIGHT_PURPLE));
        } else {
            clrPercentageText = Component.literal(clrPercentage).setStyle(Style.EMPTY.withColor(ChatFormatting.GRAY));
        }

        // Check if the cat is tamed
        if (cat.isTame()) {
            LivingEntity ownerEntity = cat.getOwner();

            if (!(ownerEntity instanceof Player)) {
                return;
            }
            // Builds the name as "Name (Grumpy) (57.3%)". The first time it is shown, originalName
            // is captured if it is still missing.
            if (cat.closerThan(ownerEntity, 2.0, 2.0)) {
                // Cat is near the owner, show mood status
                if (!moodAccessor.cats_overhaul_template_1_20_1$isMoodShowing()) {
                    moodAccessor.cats_overhaul_template_1_20_1$setMoodShowing(true);
                    if (moodAccessor.cats_overhaul_template_1_20_1$getOriginalName() == null) {
                        moodAccessor.cats_overhaul_template_1_20_1$setOriginalName(cat.getCustomName() == null ? Component.literal("") : cat.getCustomName());
                    }
                    cat.setCustomName(colorName.copy()
                            .append(" ")
                            .append(moodAccessor.cats_overhaul_template_1_20_1$getMoodText())
                            .append(" (")
                            .append(clrPercentageText)
                            .append("%)"));
                    cat.setCustomNameVisible(true);
                    SavedName = true;
                }
            } else {
                // Cat is not near the owner, revert to original name
                if (moodAccessor.cats_overhaul_template_1_20_1$isMoodShowing()) {
                    moodAccessor.cats_overhaul_template_1_20_1$setMoodShowing(false);
                    // Falls back to the plain coloured name when the current name still starts
                    // with this cat's name followed by " (". A name that was changed some other
                    // way is kept.
                    if (cat.getCustomName() == null || cat.getCustomName().getString().startsWith(nameStr + " (")) {
                        cat.setCustomName(colorName); // Set to colored name, unless it was renamed meanwhile
                    }
                    Component currentName = cat.getCustomName();
                    if (currentName != null) {
                        String currentNameStr = currentName.getString();
                        String moodText = moodAccessor.cats_overhaul_template_1_20_1$getMoodText().getString();
                        // Use regex to remove the mood-related text and percentage
                        String cleanedName = currentNameStr.replaceAll(" " + Pattern.quote(moodText) + " \\(\\d+(\\.\\d+)?%\\)", "");
                        cat.setCustomName(Component.literal(cleanedName).setStyle(Style.EMPTY.withColor(color.getTextColor())));
                    } else {
                        cat.setCustomName(colorName);
                    }
                    moodAccessor.cats_overhaul_template_1_20_1$setOriginalName(originalName);
                    SavedName = false;
                }
            }
        }
    }





    /**
     * While the suffix is not showing, this refreshes originalName from the current name each
     * tick, so renames are picked up. It applies the 30-point decay and clamps the score to 0–200.
     * It runs after MoodSystem, so a score pushed out of range earlier in the tick is displayed
     * once before being clamped. For example, 199 plus a 6.7 feeding shows 205.7 and is then
     * stored as 200.
     */
    @Unique
    public void ManageMood(Cat cat){
        CatStatesSync moodAccessor = (CatStatesSync) cat;

        if (cat.isTame() && !SavedName ){
            moodAccessor.cats_overhaul_template_1_20_1$setOriginalName(cat.getName());
        }
        if (this.moodTimer >= MAX_TIMER) {
            this.cats_overhaul_template_1_20_1$setMoodScore(this.cats_overhaul_template_1_20_1$getMoodScore() - 30);
            this.moodTimer = 0;  // Reset the timer
        }

        if (this.cats_overhaul_template_1_20_1$getMoodScore() <= 0) {
            this.cats_overhaul_template_1_20_1$setMoodScore(0);
        }

        if (this.cats_overhaul_template_1_20_1$getMoodScore() >= 200) {
            this.cats_overhaul_template_1_20_1$setMoodScore(200);
        }

    }
    @Unique
    public void IsInjured(Cat cat){
        CatStatesSync moodAccessor = (CatStatesSync) cat;
        // Takes 0.05 mood per tick while health is below max, which is 1 point per second at 20
        // ticks per second.
        if (cat.getHealth() < cat.getMaxHealth()){
            moodAccessor.cats_overhaul_template_1_20_1$setMoodScore(this.cats_overhaul_template_1_20_1$getMoodScore() - 0.05f);
        }
    }

    /**
     * Shows angry particles every 140 ticks. Once SoundTick reaches 120, each tick has a 50%
     * chance to hiss and reset it. Of those hisses, 30% also make the cat sit and hiss again.
     */
    @Unique
    public void GrumpyState(Cat cat) {
        SoundTick++;
        GrumpyTick++;

        // If the cat is grumpy
        isDepressed = false;
        if (GrumpyTick >= 140) {
            cat.level().addParticle(ParticleTypes.ANGRY_VILLAGER, cat.getX(), cat.getY(), cat.getZ(), 0, 0.3, 0);
            cat.level().addParticle(ParticleTypes.ANGRY_VILLAGER, cat.getX() + 0.5, cat.getY(), cat.getZ(), 0, 0.3, 0);
            cat.level().addParticle(ParticleTypes.ANGRY_VILLAGER, cat.getX(), cat.getY(), cat.getZ() + 0.5, 0, 0.3, 0);
            GrumpyTick = 0;
        }

        // Hiss every 120 ticks with some randomness
        if (SoundTick >= 120) {
            if (Math.random() < 0.5) {
                cat.hiss();
                SoundTick = 0;
                if (Math.random() < 0.3) {
                    cat.setInSittingPose(true);
                    cat.hiss();
                }

            }
        }
    }

    /**
     * Keeps Slowness II active by renewing a 20-tick effect every tick. It begs every 180 ticks
     * and drips on ticks 80 to 99 of each 100-tick cry cycle. The config flag decides whether the
     * effect particles are visible.
     */
    @Unique
    public void DepressedState(Cat cat) {
        soundTick ++;
        cryTick++;
        isDepressed = true;
        cat.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 20, 1, false, EnhancedCatsConfig.INSTANCE.showMoodStatusEffects));
        if (soundTick >= 180) {
            cat.playSound(SoundEvents.CAT_BEG_FOR_FOOD, 1.0f, 1.0f);
            soundTick = 0;
        }

        if (cryTick >= 80) {
            cat.level().addParticle(ParticleTypes.DRIPPING_WATER,
                    cat.getX(), cat.getY(), cat.getZ(), 0.3D, 0.3D, 0.3D);

            if (cryTick >= 100) {
                cryTick = 0;
            }
        }
    }

    @Unique
    public void HappyState(Cat cat){
        HappyTick++;
        isDepressed = false;
        cat.addEffect(new MobEffectInstance(MobEffects.SPEED, 20, 0, false, EnhancedCatsConfig.INSTANCE.showMoodStatusEffects));
        if (!cat.hasEffect(MobEffects.REGENERATION)){
            cat.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 120, 0, false,EnhancedCatsConfig.INSTANCE.showMoodStatusEffects));
        }
        if (HappyTick >= 120){
            cat.level().addParticle(ParticleTypes.HAPPY_VILLAGER, cat.getX(), cat.getY(), cat.getZ(), 0.3D, 0.3D, 0.3D);
            cat.level().addParticle(ParticleTypes.HAPPY_VILLAGER, cat.getX()  + 0.5, cat.getY(), cat.getZ(), 0.3D, 0.3D, 0.3D);
            cat.level().addParticle(ParticleTypes.HAPPY_VILLAGER, cat.getX() , cat.getY(), cat.getZ() + 0.5, 0.3D, 0.3D, 0.3D);
            cat.playSound(SoundEvents.CAT_PURR, 1.0f, 1.0f);
            HappyTick = 0;
        }
    }

    /**
     * Like HappyState, but Regeneration is level II and Resistance II is added, renewed every
     * tick.
     */
    @Unique
    public void SuperHappyState(Cat cat){
        SuperHappy ++;
        isDepressed = false;
        cat.addEffect(new MobEffectInstance(MobEffects.SPEED, 20, 0, false,EnhancedCatsConfig.INSTANCE.showMoodStatusEffects));
        if (!cat.hasEffect(MobEffects.REGENERATION)){
            cat.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 120, 1, false,EnhancedCatsConfig.INSTANCE.showMoodStatusEffects));
        }
        cat.addEffect(new MobEffectInstance(MobEffects.RESISTANCE, 20, 1, false,EnhancedCatsConfig.INSTANCE.showMoodStatusEffects));
        if (SuperHappy >= 120){
            cat.level().addParticle(ParticleTypes.HAPPY_VILLAGER, cat.getX(), cat.getY(), cat.getZ() + 0.5, 0.3D, 0.3D, 0.3D);
            cat.level().addParticle(ParticleTypes.HEART, cat.getX(), cat.getY() + 0.5, cat.getZ(), 0.3D, 0.3D, 0.3D);
            cat.level().addParticle(ParticleTypes.HAPPY_VILLAGER, cat.getX() + 0.5, cat.getY(), cat.getZ(), 0.3D, 0.3D, 0.3D);
            cat.level().addParticle(ParticleTypes.HEART, cat.getX() , cat.getY(), cat.getZ()+ 0.5, 0.3D, 0.3D, 0.3D);
            cat.level().addParticle(ParticleTypes.HAPPY_VILLAGER, cat.getX() , cat.getY(), cat.getZ(), 0.3D, 0.3D, 0.3D);
            cat.level().addParticle(ParticleTypes.HEART, cat.getX() , cat.getY(), cat.getZ(), 0.3D, 0.3D, 0.3D);
            cat.level().addParticle(ParticleTypes.HAPPY_VILLAGER, cat.getX() , cat.getY(), cat.getZ(), 0.3D, 0.3D, 0.3D);
            cat.level().addParticle(ParticleTypes.HEART, cat.getX(), cat.getY(), cat.getZ(), 0.3D, 0.3D, 0.3D);
            cat.playSound(SoundEvents.CAT_PURR, 1.0f, 1.0f);

            SuperHappy = 0;
        }
    }
    /**
     * Only ever sets the sitting flag to true. Standing up does not clear it here.
     */
    @Unique
    private void IsSitting(Cat cat){
        if (cat.isInSittingPose()) {
            CatStatesSync moodAccessor = (CatStatesSync) cat;
            moodAccessor.enhancedCats$SetSitting(true);
        }
    }

    @Unique
    private void IsPurring(Cat cat){
        Purring = cat.isLying() || cat.isSleeping();
        if (enhancedCats$getPurring()){
            Player owner = (Player) cat.getOwner();
            if (owner != null && owner.closerThan(cat, 4.0, 4.0) ) {
                if (!owner.hasEffect(MobEffects.REGENERATION)){

                    owner.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 120, 0, true, true));
                }
                owner.level().addParticle(ParticleTypes.GLOW, owner.getX(), owner.getY(), owner.getZ(), 0.3D, 0.3D, 0.3D);
                cat.level().addParticle(ParticleTypes.GLOW, owner.getX(), owner.getY(), owner.getZ(), 0.3D, 0.3D, 0.3D);

            }
        }
    }

    /**
     * An untamed cat that is following a path is forced out of both sitting and lying, so it does
     * not move while posed.
     */
    @Unique
    private void FixCatState(Cat cat) {
        if (cat.getNavigation().isInProgress() && !cat.isTame()){
            cat.setInSittingPose(false);
            cat.setLying(false);
        }
    }

    /**
     * Changes fatness by a tiny step each tick. It gains 0.000001 when idle at full health, loses
     * 0.000002 when hurt, and loses 0.000001 when moving at full health. Moving means more than
     * 0.1 blocks per tick (squared speed above 0.01). Going from 1.0 to 2.0 idle takes roughly a
     * million ticks. The result is clamped to 0.3 to 2.7.
     */
    @Unique
    private float CalculateFatness() {
        if (EnhancedCatsConfig.INSTANCE.fatnessSys){
            Cat cat = (Cat)(Object)this;
            float current = this.fatness;
            boolean moving = cat.getDeltaMovement().lengthSqr() > 0.01;
            float catHealth = cat.getHealth();

            if (catHealth == cat.getMaxHealth() && !moving) {
                current += 0.000001f;
            } else if (catHealth != cat.getMaxHealth()) {
                current -= 0.000002f;
            } else if (moving) {
                current -= 0.000001f;
            }

            current = Mth.clamp(current, 0.3f, 2.7f);
            return current;
        }
        return 1.0f;
    }

    /**
     * Fat means 2.0 or more. Only this instance's field is read.
     */
    @Unique
    public boolean IsCatFat(Cat cat){
        return this.fatness >= 2.0f;
    }
    /**
     * Fat cats get Slowness II for 20 ticks, renewed each tick, with particles hidden.
     */
    @Unique
    public void ApplyFatCatStatus(Cat cat){
        if (this.IsCatFat(cat)){
            cat.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 20, 1, false, false));
        }
    }

    /**
     * Appended to vanilla saving. The name is stored as a plain string, so its colour style is not
     * saved.
     */
    @Inject(method = "addAdditionalSaveData", at = @At("TAIL"))
    private void WriteOnNBT(ValueOutput view, CallbackInfo ci) {
        if (this.cats_overhaul_template_1_20_1$getOriginalName() != null) {
            view.putString("OriginalName", originalName.getString());
        }
        // Saves a freshly computed value, one step ahead of the field, without writing it back to
        // the field.
        view.putFloat("fatness", CalculateFatness());
        view.putFloat("MoodScore",cats_overhaul_template_1_20_1$getMoodScore());
        view.putBoolean("CanW", isWanderaround);
        view.putInt("timeToGrow", this.age);
    }

    /**
     * Runs after vanilla loading. The second fatness read overwrites the first, so a missing key
     * gives a random value in the range 1.3 to 2.3. A missing mood defaults to 100, and a missing
     * name defaults to the current name. The loaded age is replaced by cat.getAge() on the next
     * tick.
     */
    @Inject(method = "readAdditionalSaveData", at = @At("TAIL"))
    private void ReadOFNBT(ValueInput tag, CallbackInfo ci) {
        this.enhancedCats$setFatness(tag.getFloatOr("fatness", 1f));

        originalName = Component.literal(tag.getStringOr("OriginalName", getName().getString()));
        enhancedCats$setFatness(tag.getFloatOr("fatness", ((float) Math.random()) + 1.3f));
        cats_overhaul_template_1_20_1$setMoodScore(tag.getFloatOr("MoodScore", 100f));
        isWanderaround = tag.getBooleanOr("CanW", false);
        this.age = tag.getIntOr("timeToGrow", 1);
    }

    /**
     * Adds the custom goals after the vanilla ones. In a GoalSelector, a lower number means higher
     * priority, so the priority-2 goals are chosen ahead of the priority-5 and priority-6 idle
     * goals.
     */
    @Inject(method = "registerGoals", at = @At("TAIL"))
    private void InitiateGoals(CallbackInfo ci) {
        Cat cat = (Cat)(Object)this;
        this.goalSelector.addGoal(4, new SleepNearHeatSourceGoal(cat));
        this.goalSelector.addGoal(5, new SitWhenIdleGoal(cat));
        this.goalSelector.addGoal(5, new SleepWhenIdleGoal(cat));
        this.goalSelector.addGoal(2, new WanderAroundHomeGoal(cat));
        this.goalSelector.addGoal(5, new SitWhenIdleTamedGoal(cat));
        this.goalSelector.addGoal(5, new SleepWhenIdleTamedGoal(cat));
        this.goalSelector.addGoal(5, new PlayWithItemsGoal(cat));
        this.goalSelector.addGoal(5, new FollowCreeperGoal(cat));
        this.goalSelector.addGoal(6, new SharpenNailsOnLog(cat));
        this.goalSelector.addGoal(2, new LayDownOnOwnerLegGoal(cat));
        this.goalSelector.addGoal(2, new TryToStealFoodGoal(cat));
        this.goalSelector.addGoal(5, new ZoomiesGoal(cat));
        this.goalSelector.addGoal(3, new SwatFlowerPotsGoal(cat));
        this.goalSelector.addGoal(4, new CatLoafGoal(cat));
        this.goalSelector.addGoal(4, new MakeBiscuitsGoal(cat));
        this.goalSelector.addGoal(6, new BabyCatsPlayGoal(cat));

    }

    /**
     * Cancels vanilla updateLieDownAmount completely and replaces it with a purr timer. purrTick
     * keeps counting while the cat is standing, so the first purr after lying down can come sooner
     * than 40 ticks. For example, a count of 37 gives a purr 3 ticks later.
     */
    @Inject(method = "updateLieDownAmount", at = @At("HEAD"),cancellable = true)
    private void UpdateAnimations(CallbackInfo ci) {
        ci.cancel();
        purrTick++;
        if (isLying() || isRelaxStateOne()) {
            if (purrTick % 40 == 0) {
                this.playSound(SoundEvents.CAT_PURR, 1.0f, 1.0f);
                purrTick = 0;
            }

        }
    }

    /**
     * Runs before vanilla mobInteract without cancelling it, so the normal interaction still
     * happens. The owner sneak-clicking a tamed cat toggles wander mode and shows a message on the
     * action bar. Any interaction while an owner exists also makes a lying cat stand.
     */
    @Inject(method = "mobInteract", at = @At("HEAD"))
    private void switchMode(Player player, InteractionHand hand, CallbackInfoReturnable<InteractionResult> cir) {
        Cat cat = (Cat)(Object)this;
        CatStatesSync moodAccessor = (CatStatesSync) cat;

        Player playerEntity = (Player) cat.getOwner();
        if (playerEntity != null) {
            if (player == playerEntity && player.isShiftKeyDown() && cat.isTame()) {
                if (!isWanderaround) {
                    playerEntity.displayClientMessage(Component.literal("Wander Around Mode Activated!").withStyle(ChatFormatting.GOLD), true);
                    isWanderaround = true;
                    moodAccessor.enhancedCats$setCanWander(true);
                } else {
                    playerEntity.displayClientMessage(Component.literal("Wander Around Mode Deactivated!").withStyle(ChatFormatting.GOLD), true);
                    isWanderaround = false;
                    moodAccessor.enhancedCats$setCanWander(false);
                }
            }
            if (cat.isLying()) {
                cat.setLying(false);
            }
        }
    }

    /**
     * Only the server sends. The packet goes to every player tracking this entity and carries
     * loafing, fatness, attacking, biscuits and age.
     */
    @Unique
    public void enhancedCats_NeoForge$syncEnhancedCatsData() {
        if (!level().isClientSide()) {
            CatSyncPacket packet = new CatSyncPacket(this.getId(), this.loafing,this.fatness,this.attacking,this.biscuits,this.age);
            PacketDistributor.sendToPlayersTrackingEntity(this, packet);
        }
    }

    @Override
    public boolean enhancedCats$getLoafing() {
        return loafing;
    }
    @Override
    public void enhancedCats$setLoafing(boolean loafing) {
        this.loafing = loafing;
    }
    @Override
    public float enhancedCats$getFatness() {
        return fatness;
    }
    @Override
    public void enhancedCats$setFatness(float fatness) {
        this.fatness = fatness;
    }
    @Override
    public boolean ec$isMakingBiscuits() {
        return biscuits;
    }
    @Override
    public void ec$setMakingBiscuits(boolean biscuits) {
        this.biscuits = biscuits;
    }

    @Override
    public float cats_overhaul_template_1_20_1$getMoodScore() {
        return moodScore;
    }
    /**
     * No clamping happens here. ManageMood keeps the score within 0–200 at the end of each tamed
     * tick.
     */
    @Override
    public void cats_overhaul_template_1_20_1$setMoodScore(float moodScore) {
        this.moodScore = moodScore;
    }
    @Override
    public boolean ec$isAttacking() {
        return attacking;
    }
    @Override
    public void ec$setAttacking(boolean attacking) {
        this.attacking = attacking;
    }

    @Override
    public int enhancedCats$getTimeToGrow() {
        return age;
    }
    /**
     * Writes the same age field that onTick refreshes from cat.getAge() every tick.
     */
    @Override
    public void enhancedCats$setTimeToGrow(int timeToGrow) {
        this.age = timeToGrow;
    }

}
