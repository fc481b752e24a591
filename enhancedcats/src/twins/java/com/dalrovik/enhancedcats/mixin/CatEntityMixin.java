/*
 * Extends the vanilla cat with mood, weight, weather reactions and play with baby villagers, and
 * persists and syncs the new state. The injected tick handler drives nearly everything: every cat
 * runs villager play and feeding, sit and purr checks, weight changes and fish hunting, while tame
 * cats also run mood decay, weather and storm reactions, injury penalties and the mood readout in
 * their name. The mood score, mood text and original name are read and written through the
 * CatStatesSync accessors on the cat itself, so other code using that interface sees the same
 * values. Fatness, loafing, biscuits, attacking and age are pushed to tracking clients by a
 * server-side packet each tick. Save data, goal registration and owner interaction are handled by
 * separate injections into Cat's own methods.
 */
package com.dalrovik.enhancedcats.mixin;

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

import net.minecraft.ChatFormatting;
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
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.feline.Cat;
import net.minecraft.world.entity.animal.fish.AbstractFish;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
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

@Mixin(Cat.class)
public abstract class CatEntityMixin extends TamableAnimal implements CatStatesSync {
    /**
     * Needed only so the class compiles as a TamableAnimal subclass; Mixin merges the members
     * below into Cat itself.
     */
    protected CatEntityMixin(EntityType<? extends TamableAnimal> type, Level world) {
        super(type, world);
    }

    /**
     * Shadow declarations give this class typed access to Cat's own methods of the same signature.
     */
    @Shadow protected abstract void registerGoals();

    @Shadow public abstract InteractionResult mobInteract(Player player, InteractionHand hand);

    @Shadow public abstract DyeColor getCollarColor();

    @Shadow public abstract boolean canMate(Animal otherAnimal);

    /**
     * Counts ticks spent grumpy; angry particles appear each time it reaches 140 on the server.
     */
    @Unique private int GrumpyTick=0;
    @Unique private boolean isDepressed = false;
    /**
     * Counts ticks spent depressed; see DepressedState for the 80 to 100 tick particle window.
     */
    @Unique private int cryTick =0;
    @Unique private int soundTick =0;
    @Unique private boolean moodShowing = false;

    @Override
    public boolean cats_overhaul_template_1_20_1$isMoodShowing() {
        return moodShowing;
    }

    @Override
    public void cats_overhaul_template_1_20_1$setMoodShowing(boolean showing) {
        this.moodShowing = showing;
    }

    @Unique boolean nameChanging=false;
    /**
     * Grows by one every tick for every cat; ManageMood takes 30 mood points each time it reaches
     * MAX_TIMER, and a purr while being petted resets it.
     */
    @Unique private float moodTimer = 0f;


    /**
     * 96000 ticks is four 24000-tick game days, so an unattended tame cat loses 30 mood per four
     * days.
     */
    @Unique
    private static final int MAX_TIMER = 96000;

    @Unique private Component moodText;
    /**
     * Cat's name without the mood suffix, used to rebuild and restore the custom name in
     * showMoodStatus.
     */
    @Unique private Component originalName;
    @Unique private int tickCounter=0;
    @Unique int pettick=0;
    @Unique int villagerhappy=0;
    /**
     * Starts at 200, so a cat with baby villagers nearby plays for 600 ticks before the count
     * reaches 800 and play stops.
     */
    @Unique int tiredofplaying=200;
    /**
     * Rolling window of the owner's latest 20 positions, oldest first.
     */
    @Unique private final Queue<Vec3> ownerPositions = new LinkedList<>();
    @Unique boolean notinmoodtoplay=false;
    @Unique boolean gotpickedup=false;
    @Unique boolean gothurt=false;
    @Unique boolean isbusyplaying=false;
    @Unique boolean isbusyhunting=false;
    @Unique int hurttick=0;
    @Unique boolean endplaytime=false;
    @Unique int codtick=0;
    @Unique boolean likedvillager=false;
    @Unique boolean hascod=false;
    @Unique int begforfood=0;
    @Unique int coddelay=0;
    @Unique int saturationtick=0;
    @Unique boolean isfull=false;
    @Unique int paricletick=0;
    @Unique boolean wanderaround=false;
@Unique
    boolean ParticleTick = false;
    @Unique
    int StormParticleAndSoundTick=0;
    /**
     * Shared by RainyDay and GrumpyState, so rain ticks also bring the grumpy hiss closer.
     */
    @Unique
    int SoundTick=0;
    /**
     * Updated only for untamed cats during rain or thunder, so it keeps its last value when the
     * weather clears or the cat is tamed.
     */
    @Unique
    boolean IsBelowRain=false;
    @Unique
    int WaitTick=0;

    @Unique private boolean SavedName=false;

    @Unique private int HappyTick=0;
    @Unique private int SuperHappy=0;
    @Unique
    private boolean Purring=false;
    @Unique
    private boolean Sitting=false;

    /**
     * Wander mode, toggled by the owner with a sneaking right-click and saved as "CanW".
     */
    @Unique public boolean isWanderaround=false;

    @Unique public int age_val = 0;


    @Override
    public boolean enhancedCats$getPurring(){
        return Purring;
    }
    @Override
    public void enhancedCats$SetPurring(boolean purring){
        this.Purring = purring;
    }
    @Override
    public void enhancedCats$SetSitting(boolean sitting){
        this.Sitting = sitting;
    }

    @Override
    public boolean enhancedCats$GetSitting() {
        return this.Sitting;
    }

    @Override
    public void enhancedCats$setCanWander(boolean canWander) {
        this.isWanderaround = canWander;
    }

    @Override
    public boolean enhancedCats$getCanWander() {
        return this.isWanderaround;
    }

    /**
     * Body weight kept between 0.3 and 2.7 by CalculateFatness; 2.0 or more makes the cat fat.
     */
    @Unique public float fatness = 0f;

    @Unique public boolean biscuits = false;

    @Unique public boolean baby = false;

    /**
     * Mood percentage; 100 is neutral, and tame cats are clamped to 0..200 in ManageMood.
     */
    @Unique public float mood_score = 100f;

    @Unique public boolean attacking = false;
    @Unique public boolean loafing = false;

    /**
     * Injected at the head of Cat.tick, so it runs every tick on both client and server before
     * vanilla tick logic.
     */
    @Inject(method = "tick", at = @At("HEAD"))
    private void onTick(CallbackInfo info) {

        Cat cat = (Cat) (Object) this;
        moodTimer = moodTimer + 1;

        //Ai stuff:

        BabyvillagerAnnoysCat(cat);
        // Villager play runs before the sit, purr and state checks, so it sees last tick's flags
        // such as gothurt and notinmoodtoplay.
        IsSitting(cat);
        IsPurring(cat);
        FixCatState(cat);
        // ApplyFatCatStatus runs before the fatness update, so the slowness check uses the
        // previous tick's weight.
        ec$setBaby(cat.isBaby());
        ApplyFatCatStatus(cat);

        fatness = CalculateFatness();
        this.enhancedCats$setFatness(fatness);
        // Sends on the server only; clients skip the send inside the method.
        this.enhancedCats_NeoForge$syncEnhancedCatsData();
        // Age is read on the server only, then reaches clients through the sync packet.
        if (cat != null && !cat.level().isClientSide()) {
            age_val = cat.getAge();
        }




        // The whole mood pipeline runs only for tame cats; ManageMood clamps first, so rain, storm
        // and injury penalties later this tick can push the shown value just past the bounds until
        // the next clamp.
        if (cat.isTame()) {
            ManageMood(cat);
            cat.setCustomNameVisible(true);

            handleOwnerDisconnected(cat);
            enhancedCats_NeoForge$RainyDay(cat);
            enhancedCats_NeoForge$IsAfraidOfStorm(cat);
            MoodSystem(cat);
            IsInjured(cat);



        }
        // Rain exposure needs both an open sky above the cat's block and rain or thunder.
        ParticleTick = (cat.level().canSeeSky(cat.blockPosition())) && (cat.level().isRaining() || cat.level().isThundering());

        // Tame cats and clear weather do nothing here; an untamed cat in rain or thunder seeks
        // shelter using last tick's IsBelowRain, then refreshes it.
        if (!(cat.level().isThundering() || cat.level().isRaining()) || cat.isTame())  {

        } else if (!cat.isTame())  {RainyDayUntamed(cat);
            IsBelowRain = (cat.level().canSeeSky(cat.blockPosition()));
        }
       // Counts ticks sheltered from active rain; every 120 such ticks the counter resets and
       // ParticleTick is cleared for the rest of this tick.
       if (!(cat.level().canSeeSky(cat.blockPosition())) && (cat.level().isRaining() || cat.level().isThundering())) {
            WaitTick++;
       }

       if (WaitTick>=120) {
            ParticleTick = false;
            WaitTick=0;
       }


        // Cycles through 0..499, wrapping to 0 on the 500th increment.
        if (++tickCounter == 500) {
            tickCounter = 0;
        }

        // Any sitting or lying cat, tame or not, loses interest in play and hunting until it
        // stands again.
        if ((cat.isInSittingPose() || cat.isLying()) && !cat.isTame() ) {
            notinmoodtoplay = true;
        }

        // Once isfull is set, saturationtick climbs and clears it at 380 ticks.
        if (isfull) {saturationtick++;}
        if (saturationtick>=380) {isfull=false;}
        if (cat.getHealth() == cat.getMaxHealth()) {
            gothurt= false;
        }

        if ((cat.isInSittingPose() || cat.isLying()) && cat.isTame()) {
            notinmoodtoplay = true;
        }



        // A drop requested on an earlier tick is completed here by dismounting, then the request
        // is cleared.
        if (endplaytime) {cat.stopRiding(); endplaytime=false;}

        // Recomputed each tick, overriding the full-health reset above: the cat counts as hurt
        // only while below max health and while it has been picked up by a villager.
        gothurt=cat.getMaxHealth() > cat.getHealth() && gotpickedup;

        // The owner must be a Player to be tracked; other owners leave the position queue
        // untouched.
        if (cat.isTame() && cat.getOwner() instanceof Player) {
                Trackownerpos((Player) cat.getOwner());
        }

        // Hunting runs only when the cat is neither sitting nor lying; the mood flag is cleared
        // after the hunt, so on the first tick after standing up the hunt still sees last tick's
        // true value.
        if (!cat.isLying() && !cat.isInSittingPose()){
            enhancedCats_NeoForge$cathuntsfish(cat);
            notinmoodtoplay=false;
        }

    }

    /**
     * Compares squared distances: beyond 40 blocks (1600) the cat lies down to wait, beyond 20
     * blocks (400) wanderaround is set; a cat with no owner does neither.
     */
    @Unique public void handleOwnerDisconnected(Cat cat) {
        LivingEntity owner = cat.getOwner();
        CatStatesSync moodAccessor = (CatStatesSync) cat;
        boolean sleepnearby = owner != null && cat.distanceToSqr(owner) > 40 * 40;
        wanderaround = owner != null && cat.distanceToSqr(owner) > 20 * 20;
        // Owner is far away: lie down and wait unless wander mode is on
        if (sleepnearby && !ParticleTick && !moodAccessor.enhancedCats$getCanWander()) {
            // Lying down is skipped while the cat is out in rain or wander mode is on, and it also
            // blocks play and hunting through notinmoodtoplay.
            cat.setInSittingPose(false);
            cat.setLying(true);
            notinmoodtoplay = true;
        }
    }

    /**
     * Called once per tick, so the queue covers the last 20 ticks of owner movement.
     */
    @Unique
    private void Trackownerpos(Player owner) {
        if (owner == null) return;

        Vec3 currentPosition = owner.position();

        // Evicts the oldest entry before adding, so the size never exceeds 20.
        if (ownerPositions.size() >= 20) {
            ownerPositions.poll();
        }

        // Add new position to the queue
        ownerPositions.add(currentPosition);
    }


    /**
     * Drives the play cycle with nearby baby villagers: villagers approach and pet the cat, an
     * untamed cat that liked a villager may be carried, and a hurt carried cat flees and hisses.
     * Both counters grow once per tick regardless of how many villagers are near.
     */
    @Unique private void BabyvillagerAnnoysCat(Cat cat){
        tiredofplaying++;
        villagerhappy++;
        CatStatesSync moodAccessor = (CatStatesSync) cat;

        // Searches 10 blocks beyond the cat's box in each direction, and only baby villagers are
        // returned.
        AABB box = cat.getBoundingBox().inflate(10.0);

        List<Villager> villagers = cat.level().getEntitiesOfClass(Villager.class, box, AgeableMob::isBaby);

        // Feeding runs before handing out cod, so a fish given this tick can be eaten no earlier
        // than a later tick.
        enhancedCats_NeoForge$feedfishtocat(cat, villagers);
        enhancedCats_NeoForge$getfish(cat, villagers);




        if (!villagers.isEmpty()) {
        for (Villager villager:villagers) {
            // A hurt carried cat runs 10 blocks straight away from each villager; with several
            // villagers the later move wins and hurttick rises once per villager.
            if (gothurt) {

                Vec3 awayDirection = cat.position().subtract(villager.position()).normalize().scale(10.0);
                Vec3 targetPos = cat.position().add(awayDirection);
                cat.getNavigation().moveTo(targetPos.x, targetPos.y, targetPos.z, 1.4);
                cat.stopRiding();
                // Hiss plays when the per-villager counter hits 60, so with one villager that is
                // every 60 ticks.
                hurttick++;

                if (hurttick == 60) {
                    cat.playSound(SoundEvents.CAT_HISS, 1.0F, 1.0F);
                    hurttick = 0;
                }
            }
            // Play needs the 800-tick budget left, no cod being held and no hunt; otherwise
            // isbusyplaying is cleared.
            if (tiredofplaying<800 && !hascod && !isbusyhunting){
                villager.getNavigation().moveTo(cat, 0.5);
                villager.getLookControl().setLookAt(cat);
                cat.getLookControl().setLookAt(villager);
                isbusyplaying=true;
                // Petting pays off at 80 counts but only if the pair is within about 2.2 blocks
                // (squared distance under 5); otherwise the counter keeps growing until they are
                // close.
                pettick++;
                if (pettick>=80 && cat.distanceToSqr(villager)<5) {
                    pettick = 0;
                    if ((cat.level() instanceof ServerLevel serverLevel)) { // Check if we're on the server side

                        serverLevel.sendParticles(
                                ParticleTypes.HAPPY_VILLAGER, // Particle type
                                cat.getX() ,   // X position
                                cat.getY() + 0.5,            // Y position
                                cat.getZ(),             // Z position
                                5,                            // Particle count
                                0.3, 0.3, 0.3,                  // Spread (X, Y, Z)
                                0.1                             // Particle speed
                        );
                    }
                    cat.playSound(SoundEvents.CAT_PURR, 1.0F, 1.0F);
                    villager.playSound(SoundEvents.VILLAGER_CELEBRATE, 1.0F, 1.5F);
                    // 20% chance per petting to add 2.7 mood and restart the mood decay timer.
                    if (cat.getRandom().nextFloat() < 0.2) {
                        cat.playSound(SoundEvents.CAT_PURREOW, 1.0F, 1.0F);
                        moodAccessor.cats_overhaul_template_1_20_1$setMoodScore(moodAccessor.cats_overhaul_template_1_20_1$getMoodScore() + 2.7f);
                        moodTimer=0;
                    }
                }
                boolean notPickedUp = !gotpickedup;
                boolean closeToCat = cat.distanceToSqr(villager)<5;
                boolean notTame = !cat.isTame();
                boolean isPlay = !notinmoodtoplay;
                boolean liked = likedvillager;
                boolean notHunt = !isbusyhunting;
                // Pickup is tested only on the exact tick villagerhappy equals 200, and needs an
                // untamed cat in play mood that has eaten from a villager and is not hunting.
                if (villagerhappy==200 && notPickedUp && closeToCat && notTame && isPlay && liked && notHunt) {
                    cat.startRiding(villager);
                    gotpickedup=true;
                }
                // After 450 ticks of the counter a carried untamed cat is put down; the passenger
                // packet tells every client the cat left the villager.
                if (villagerhappy>=450 && !cat.isTame() && gotpickedup) {
                    endplaytime=true;

                    cat.stopRiding();

                    gotpickedup=false;
                    if (cat.level() instanceof ServerLevel serverLevel) {
                        serverLevel.getServer().getPlayerList().broadcastAll(new ClientboundSetPassengersPacket(cat));
                    }
                    villager.playSound(SoundEvents.VILLAGER_CELEBRATE, 1.0F, 1.5F);
                    villagerhappy=0;
                }
            }else {isbusyplaying=false;}



        }
        // Without a pickup at 200 the counter restarts, so another pickup chance comes 200 ticks
        // later.
        if (villagerhappy>=200 && !gotpickedup) {villagerhappy=0;}
        } else {if (tiredofplaying>800) {
            // With no baby villagers near, the play budget refills only once it has passed 800,
            // also ending any carry.
            endplaytime=true;
            cat.stopRiding();
            tiredofplaying=0;
            isbusyplaying=false;
        }

        }
    }

    /**
     * Hands cod to a nearby baby villager and makes an untamed cat follow or wait beside the
     * villager holding it, begging. Only one cod is out at a time, tracked by hascod.
     */
    @Unique private void enhancedCats_NeoForge$getfish(Cat cat, List<Villager> villagers){

        for (Villager villager:villagers) {
            // Each villager rolls 40% per tick to advance coddelay; with one villager the cod
            // appears after about 300 ticks on average.
            if (cat.getRandom().nextFloat() < 0.4 && !hascod && !gotpickedup) {
                coddelay++;
                // Gives the cod both into the inventory, which feeding checks, and into the main
                // hand for display.
                if (coddelay == 120) {
                    villager.getInventory().addItem(new ItemStack(Items.COD, 1));
                    villager.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.COD));
                    hascod=true;
                    coddelay=0;
                }
            }
            // Squared distance above 1 means walk toward the villager; below 1 the cat stops and
            // begs in place, with the begging sound at 120 counts.
            if (cat.distanceToSqr(villager)>1 && !gotpickedup && !gothurt && hascod && !cat.isTame() && !isbusyhunting){
                cat.getNavigation().moveTo(villager, 1d);
                cat.getLookControl().setLookAt(villager);
                isbusyplaying=true;
                begforfood++;

                if (begforfood == 120) {
                    cat.playSound(SoundEvents.CAT_BEG_FOR_FOOD, 1.0F, 1.0F);
                    begforfood = 0;
                }

            } else{ if (cat.distanceToSqr(villager)<1 && !gotpickedup && !gothurt && hascod && !cat.isTame()){
                cat.getNavigation().stop();
                begforfood++;


                if (begforfood == 120) {
                    cat.playSound(SoundEvents.CAT_BEG_FOR_FOOD, 1.0F, 1.0F);
                    begforfood = 0;
                }
            }}

        }
    }
    /**
     * Lets a villager within about 1.7 blocks (squared distance under 3) that carries cod feed it
     * to the cat after 120 counts, healing 2 and raising mood.
     */
    @Unique private void enhancedCats_NeoForge$feedfishtocat(Cat cat, List<Villager> villagers){
        // Counted once per tick here, in addition to the increments in getfish.
        begforfood++;
        CatStatesSync moodAccessor = (CatStatesSync) cat;
        for (Villager villager:villagers) {

            // Feeding is tested against the inventory count, not the held item, and is skipped
            // while the cat is being carried.
            if (villager.getInventory().countItem(Items.COD) > 0 && villager.distanceToSqr(cat)<3 && !gotpickedup){
                codtick++;
                if (codtick==120 && !isbusyhunting) {
                    villager.getInventory().removeItemType(Items.COD, 1);
                    cat.heal(2);
                    if ((cat.level() instanceof ServerLevel serverLevel)) { // Check if we're on the server side

                        serverLevel.sendParticles(
                                ParticleTypes.HEART, // Particle type
                                cat.getX() ,   // X position
                                cat.getY() + 1,            // Y position
                                cat.getZ(),             // Z position
                                5,                            // Particle count
                                0.3, 0.3, 0.3,                  // Spread (X, Y, Z)
                                0.1                             // Particle speed
                        );
                    }
                    cat.playSound(SoundEvents.CAT_EAT, 1.0F, 1.0F);
                    villager.playSound(SoundEvents.VILLAGER_CELEBRATE, 1.0F, 1.5F);
                    // A depressed cat gains only 0.04 mood per fish instead of 6.7; this applies
                    // to untamed cats too, whose score is never clamped.
                    moodAccessor.cats_overhaul_template_1_20_1$setMoodScore(moodAccessor.cats_overhaul_template_1_20_1$getMoodScore() + (isDepressed?0.04f:6.7f));
                    villager.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);


                    codtick=0;
                    hascod=false;
                    // Only untamed cats remember liking the villager, which later allows them to
                    // be picked up.
                    if (!cat.isTame()){
                        likedvillager=true;
                    }
                }
            }

        }
    }

    /**
     * Hunts fish found within 10 blocks that are out of water, meaning neither their block nor the
     * one below holds water.
     */
    @Unique private void enhancedCats_NeoForge$cathuntsfish(Cat cat){
        List<AbstractFish> fish = cat.level().getEntitiesOfClass(
                AbstractFish.class,
                cat.getBoundingBox().inflate(10),
                f -> true
        );

        for (AbstractFish fishEntity : fish) {

            BlockPos fishPos = fishEntity.blockPosition();

            if (!cat.level().getFluidState(fishPos).is(FluidTags.WATER) &&
                    !cat.level().getFluidState(fishPos.below()).is(FluidTags.WATER)) {

                // The chase needs play mood, no rain exposure, no depression and a squared
                // distance above 1.5; a blocked chase falls through to the attack branch.
                if (!notinmoodtoplay && !(IsBelowRain) && !isDepressed && cat.distanceToSqr(fishEntity)>1.5){
                    cat.getNavigation().moveTo(fishEntity, 1.5d);
                    cat.getLookControl().setLookAt(fishEntity);
                    isbusyhunting=true;

                } else {
                    // Within squared distance 1.5 the cat stops and strikes on the server; only
                    // play mood is checked here, so a depressed or rain-exposed cat still hits an
                    // adjacent fish.
                    if (!notinmoodtoplay && cat.distanceToSqr(fishEntity)<1.5){
                        cat.getNavigation().stop();
                        if (cat.level() instanceof ServerLevel slevel) { cat.doHurtTarget(slevel, fishEntity);}
                    }
                }
                // Cleared after each fish, so the flag stays set only inside one loop iteration.
                isbusyhunting=false;
            }
        }
    }

    /**
     * In plain rain under open sky a tame cat heads to its owner at 1.3 speed; thunder is left to
     * IsAfraidOfStorm.
     */
    @Unique private void enhancedCats_NeoForge$RainyDay(Cat cat){
        CatStatesSync moodAccessor = (CatStatesSync) cat;

        if (cat.level().isRaining() && cat.level().canSeeSky(cat.blockPosition()) && !(cat.level().isThundering())) {
            SoundTick++;
            if (cat.getOwner() instanceof Player owner) {
                cat.getNavigation().moveTo(owner, 1.3);
                // ParticleTick is true whenever this branch runs, since it requires open sky and
                // rain.
                if (ParticleTick) {
                    if (cat.level() instanceof ServerLevel serverLevel) { // Check if we're on the server side

                        serverLevel.sendParticles(
                                ParticleTypes.DRIPPING_WATER, // Particle type
                                cat.getX(),   // X position
                                cat.getY(),            // Y position
                                cat.getZ(),             // Z position
                                1,                            // Particle count
                                0.3, 0.3, 0.3,                  // Spread (X, Y, Z)
                                0.1                             // Particle speed
                        );
                        // Applied on the server only: 0.2 per tick, so 100 ticks of rain cost 20
                        // mood.
                        moodAccessor.cats_overhaul_template_1_20_1$setMoodScore(moodAccessor.cats_overhaul_template_1_20_1$getMoodScore() - 0.2f);

                    }


                }
            }
        }

    }

    /**
     * In thunder with the owner within 15 blocks (225 squared), the cat runs to the owner, cries
     * every 80 ticks losing 1.8 mood, and heads for a roofed empty block when one exists.
     */
    @Unique
    private void enhancedCats_NeoForge$IsAfraidOfStorm (Cat cat) {
        CatStatesSync moodAccessor = (CatStatesSync) cat;
        LivingEntity owner = cat.getOwner();
        boolean distance = owner != null && cat.distanceToSqr(owner) < 225;
        if (!cat.level().isThundering() || owner == null || !distance) {

        } else {
            cat.getNavigation().moveTo(owner, 1.5d);
            StormParticleAndSoundTick++;
            if (StormParticleAndSoundTick>=80) {
                // Baby cats cry at a higher pitch of 1.5.
                cat.playSound(SoundEvents.CAT_BEG_FOR_FOOD, 1.0F, cat.isBaby()?1.5f:1.0f);
                StormParticleAndSoundTick=0;
            moodAccessor.cats_overhaul_template_1_20_1$setMoodScore(moodAccessor.cats_overhaul_template_1_20_1$getMoodScore() -1.8f);
            }
            // The hiding-spot path is requested after the owner path, so when a spot is found the
            // cat's path goes there instead; the 21x5x21 scan repeats every storm tick.
            BlockPos hidingSpot = FindHidingspot(cat);
            if (hidingSpot != null) {
            cat.getNavigation().moveTo(hidingSpot.getX(), hidingSpot.getY(), hidingSpot.getZ(), 1.4);
            }
        }
    }
    /**
     * Scans the box 10 blocks out horizontally and 2 vertically around the cat and returns the
     * first match, or null.
     */
    @Unique public BlockPos FindHidingspot(Cat cat) {

        BlockPos catPos = cat.blockPosition();
        int searchRadius = 10;

        for (BlockPos pos : BlockPos.betweenClosed(
                catPos.offset(-searchRadius, -2, -searchRadius),
                catPos.offset(searchRadius, 2, searchRadius))) {
            if (IsSafeHidingSpot(cat, pos)) {
                // betweenClosed reuses one mutable position, so the match is copied before being
                // returned.
                return pos.immutable();
            }
        }
        return null; // No suitable hiding spot found
    }

    /**
     * A spot qualifies when the block itself is empty and the block above is solid, giving a roof
     * over the cat.
     */
    @Unique private boolean IsSafeHidingSpot(Cat cat, BlockPos pos) {
        return cat.level().getBlockState(pos.above()).isSolid() && cat.level().isEmptyBlock(pos);
    }

    /**
     * Moves the cat only when IsBelowRain was set on a previous tick and a shelter exists.
     */
    @Unique private void RainyDayUntamed(Cat cat) {
        if (cat.level().isRaining() && cat.level().canSeeSky(cat.blockPosition())) {
            BlockPos shelterPos = findShelter(cat);
            if (shelterPos != null && IsBelowRain) {
                cat.getNavigation().moveTo(shelterPos.getX(), shelterPos.getY(), shelterPos.getZ(), 1.2);
            }
        }
    }


    /**
     * Returns the first empty block without sky access in the same 21x5x21 box as the hiding-spot
     * search, or null.
     */
    @Unique private BlockPos findShelter(Cat cat){
        BlockPos catPos = cat.blockPosition();
        for (BlockPos checkPos : BlockPos.betweenClosed(catPos.offset(-10, -2, -10), catPos.offset(10, 2, 10))) {
            if (!cat.level().canSeeSky(checkPos) && cat.level().isEmptyBlock(checkPos)){
                return checkPos.immutable();
            }
        }
        return null;
    }

    /**
     * Maps the score to a mood band and runs that band's effects: under 1 depressed, under 100
     * grumpy, up to 101 neutral, up to 199 happy, above that super happy. The default 100 lands in
     * neutral; 150 gives Happy.
     */
    @Unique public void MoodSystem(Cat cat) {
            CatStatesSync moodAccessor = (CatStatesSync) cat;
            Component mood;
            double catmoodvalue = moodAccessor.cats_overhaul_template_1_20_1$getMoodScore();

            if (catmoodvalue < 1f) {
                mood = Component.literal("(Depressed)").withStyle(ChatFormatting.RED);
                DepressedState(cat);
            } else if (catmoodvalue < 100f) {
                mood = Component.literal("(Grumpy)").withStyle(ChatFormatting.YELLOW);
                GrumpyState(cat);
            } else if (catmoodvalue <= 101f) {
                mood = Component.literal("(Neutral)").withStyle(ChatFormatting.WHITE);
                isDepressed = false;
            } else if (catmoodvalue <= 199f) {
                mood = Component.literal("(Happy)").withStyle(ChatFormatting.GREEN);
                HappyState(cat);
            } else {
                mood = Component.literal("(Super happy)").withStyle(ChatFormatting.LIGHT_PURPLE);
                SuperHappyState(cat);
            }

            moodAccessor.cats_overhaul_template_1_20_1$setMoodText(mood);
            showMoodStatus(cat);
        }

    /**
     * Puts the mood into the custom name while the owner stands within 2 blocks (squared distance
     * under 4) and restores the plain colored name once the owner leaves.
     */
    @Unique public void showMoodStatus(Cat cat) {
            CatStatesSync moodAccessor = (CatStatesSync) cat;
            double catmoodvalue = moodAccessor.cats_overhaul_template_1_20_1$getMoodScore();
            // Rounds to one decimal, half up; a score of 137.25 is shown as 137.3.
            BigDecimal bigDecimal = BigDecimal.valueOf(catmoodvalue).setScale(1, RoundingMode.HALF_UP);
            double pearsity = bigDecimal.doubleValue();
            DyeColor color = cat.getCollarColor();

            // While the mood is hidden the base name is re-read every tick, so a rename is picked
            // up before the next display; moodShowing is not saved, so this also runs first after
            // loading.
            if (this.originalName == null || !moodAccessor.cats_overhaul_template_1_20_1$isMoodShowing()) {
                this.originalName = cat.getCustomName() != null ? cat.getCustomName() : Component.empty();
                moodAccessor.cats_overhaul_template_1_20_1$setOriginalName(originalName);
            }

            // Styles the base name in the collar's dye color; it drops any styling of the stored
            // name by using its plain string.
            Component colorName = Component.literal(this.originalName.getString())
                    .withStyle(Style.EMPTY.withColor(color.getTextureDiffuseColor()));

            ChatFormatting moodColor;
            if (catmoodvalue < 1f) {
                moodColor = ChatFormatting.RED;
            } else if (catmoodvalue < 100f) {
                moodColor = ChatFormatting.YELLOW;
            } else if (catmoodvalue <= 101f) {
                moodColor = ChatFormatting.WHITE;
            } else if (catmoodvalue <= 199f) {
                moodColor = ChatFormatting.GREEN;
            } else {
                moodColor = ChatFormatting.LIGHT_PURPLE;
            }

            Component clrPercentageText = Component.literal(String.valueOf(pearsity)).withStyle(Style.EMPTY.withColor(moodColor));

            if (cat.isTame() && cat.getOwner() instanceof Player player) {
                if (cat.distanceToSqr(player) < 4) {
                    // The name is built only when display turns on, so the shown percentage stays
                    // fixed while the owner remains close.
                    if (!moodAccessor.cats_overhaul_template_1_20_1$isMoodShowing()) {
                        moodAccessor.cats_overhaul_template_1_20_1$setMoodShowing(true);

                        Component newName = Component.empty()
                                .append(colorName)
                                .append(" ")
                                .append(moodAccessor.cats_overhaul_template_1_20_1$getMoodText())
                                .append(" (")
                                .append(clrPercentageText)
                                .append("%)");

                        cat.setCustomName(newName);
                        cat.setCustomNameVisible(true);
                        SavedName = true;
                    }
                } else {
                    // The name is restored only when it is missing or still starts with the base
                    // name followed by " (", so a name set meanwhile by other means is left in
                    // place.
                    if (moodAccessor.cats_overhaul_template_1_20_1$isMoodShowing()) {
                        moodAccessor.cats_overhaul_template_1_20_1$setMoodShowing(false);

                        if (cat.getCustomName() == null || cat.getCustomName().getString().startsWith(colorName.getString() + " (")) {
                            cat.setCustomName(colorName);
                        }
                        SavedName = false;
                    }
                }
            }
        }

    /**
     * Applies the 96000-tick decay, then clamps the score to 0..200 before this tick's other mood
     * changes.
     */
    @Unique public void ManageMood(Cat cat) {
            CatStatesSync moodAccessor = (CatStatesSync) cat;
            if (moodTimer >= MAX_TIMER) {
                moodAccessor.cats_overhaul_template_1_20_1$setMoodScore(moodAccessor.cats_overhaul_template_1_20_1$getMoodScore() - 30);
                moodTimer = 0;
            }

            moodAccessor.cats_overhaul_template_1_20_1$setMoodScore(Mth.clamp(moodAccessor.cats_overhaul_template_1_20_1$getMoodScore(), 0, 200));
        }

    /**
     * Costs 0.1 mood per tick while below max health, so 20 injured ticks cost 2 points.
     */
    @Unique public void IsInjured(Cat cat) {
            CatStatesSync moodAccessor = (CatStatesSync) cat;
            if (cat.getHealth() < cat.getMaxHealth()) {
                moodAccessor.cats_overhaul_template_1_20_1$setMoodScore(moodAccessor.cats_overhaul_template_1_20_1$getMoodScore() - 0.1f);}
        }

    /**
     * Shows angry particles every 140 ticks on the server and, once the shared SoundTick passes
     * 120, hisses with a 50% chance each tick.
     */
    @Unique public void GrumpyState(Cat cat) {
        GrumpyTick++;
        isDepressed=false;
        if (GrumpyTick>=140){
            if (cat.level() instanceof ServerLevel serverLevel) { // Check if we're on the server side

                serverLevel.sendParticles(
                        ParticleTypes.ANGRY_VILLAGER, // Particle type
                        cat.getX(),   // X position
                        cat.getY() + 0.5,            // Y position
                        cat.getZ(),             // Z position
                        3,                            // Particle count
                        0.3, 0.3, 0.3,                  // Spread (X, Y, Z)
                        0.0                             // Particle speed
                );
                GrumpyTick= 0;
            }
        }
        SoundTick++;
        if (SoundTick>=120 && cat.getRandom().nextFloat() < 0.5) {
            cat.playSound(SoundEvents.CAT_HISS,1.0f,1.0f);
            SoundTick=0;
        }
    }

    @Unique public void DepressedState(Cat cat) {
        isDepressed=true;
        cat.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 20, 0,false,false));
        soundTick++;
        if (soundTick>=180){
            cat.playSound(SoundEvents.CAT_BEG_FOR_FOOD, 1.0f, 1.0f);
            soundTick=0;
        }

        // Once cryTick reaches 80 a drip particle is sent each server tick until it reaches 100,
        // so 21 of every 100 ticks show a tear.
        cryTick++;
        if (cryTick>=80){
            if (cat.level() instanceof ServerLevel serverLevel) { // Check if we're on the server side

                serverLevel.sendParticles(

                        ParticleTypes.DRIPPING_WATER, // Particle type
                        cat.getX(),   // X position
                        cat.getY() + 0.5,            // Y position
                        cat.getZ(),             // Z position
                        1,                            // Particle count
                        0.2, 0.2, 0.2,                  // Spread (X, Y, Z)
                        0.0                             // Particle speed
                );
                if (cryTick>=100) {
                cryTick=0;
                }
            }

        }
    }

    /**
     * Slowness and Regeneration last 2 ticks and are re-applied every tick, so they end almost as
     * soon as the cat leaves the happy band.
     */
    @Unique public void HappyState(Cat cat) {
        isDepressed = false;
        cat.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 2, 0,false,false));
        cat.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 2, 0,false,false));
        HappyTick++;

        if (HappyTick>=120)
        {
            if (cat.level() instanceof ServerLevel serverLevel) { // Check if we're on the server side

                serverLevel.sendParticles(
                        ParticleTypes.HAPPY_VILLAGER, // Particle type
                        cat.getX(),   // X position
                        cat.getY() + 0.5,            // Y position
                        cat.getZ(),             // Z position
                        3,                            // Particle count
                        0.3, 0.3, 0.3,                  // Spread (X, Y, Z)
                        0.1                             // Particle speed
                );
                cat.playSound(SoundEvents.CAT_PURR,1.0f,1.0f);
                HappyTick=0;
            }
        }
    }
    /**
     * Amplifier 1 gives level II Slowness, Regeneration and Resistance, refreshed for 20 ticks
     * every tick while super happy.
     */
    @Unique public void SuperHappyState(Cat cat) {
        isDepressed = false;
        cat.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 20, 1, false, false));
        cat.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 20, 1, false, false));
        cat.addEffect(new MobEffectInstance(MobEffects.RESISTANCE, 20, 1, false, false));
        SuperHappy++;
        if (SuperHappy >= 120) {
            if (cat.level() instanceof ServerLevel serverLevel) { // Check if we're on the server side

                serverLevel.sendParticles(
                        ParticleTypes.HAPPY_VILLAGER, // Particle type
                        cat.getX(),   // X position
                        cat.getY() + 0.5,            // Y position
                        cat.getZ(),             // Z position
                        4,                            // Particle count
                        0.4, 0.4, 0.4,                  // Spread (X, Y, Z)
                        0.1                             // Particle speed
                );
                serverLevel.sendParticles(
                        ParticleTypes.HEART, // Particle type
                        cat.getX() ,   // X position
                        cat.getY() + 0.5,            // Y position
                        cat.getZ(),             // Z position
                        2,                            // Particle count
                        0.4, 0.4, 0.4,                  // Spread (X, Y, Z)
                        0.1                             // Particle speed
                );
                cat.playSound(SoundEvents.CAT_PURR, 1.0f, 1.0f);
                SuperHappy = 0;
            }
        }
    }
        /**
         * Only raises the sitting flag; clearing it is left to the setter.
         */
        @Unique private void IsSitting(Cat cat) {

        if (cat.isInSittingPose()) {
            enhancedCats$SetSitting(true);
        }
        }
        @Unique private void IsPurring(Cat cat) {
            Purring= cat.isLying() || cat.isSleeping();

            if (Purring  && cat.getOwner() instanceof Player owner && cat.distanceToSqr(owner) < 4 * 4) {
                owner.addEffect(new MobEffectInstance(MobEffects.REGENERATION,50, 0,true,true));
                if (cat.level() instanceof ServerLevel sl) {
                    sl.sendParticles(ParticleTypes.GLOW, owner.getX(), owner.getY() + 1, owner.getZ(), 5, 0.3, 0.3, 0.3, 0.1);
                }
            }
        }
        /**
         * An untamed cat with an unfinished path is forced out of sitting and lying, so it can
         * move.
         */
        @Unique private void FixCatState(Cat cat) {
        if ( !cat.getNavigation().isDone() && !cat.isTame()) {
            cat.setInSittingPose(false);
            cat.setLying(false);
        }
        }
        /**
         * Adds 0.0001 per tick when at full health and nearly still (squared speed at most 0.01),
         * otherwise subtracts 0.0002, then clamps to 0.3..2.7. Going from 1.0 to 2.0 takes 10000
         * still, healthy ticks.
         */
        @Unique private float CalculateFatness() {
            Cat cat = (Cat) (Object) this;
            if (cat != null) {
                float currentWeight = fatness;
                boolean isMoving = cat.getDeltaMovement().lengthSqr() > 0.01;

                if (cat.getHealth() == cat.getMaxHealth() && !isMoving) {
                    currentWeight += 0.0001f;
                } else if (cat.getHealth() != cat.getMaxHealth() || isMoving) {
                    currentWeight -= 0.0002f;
                }

                return Mth.clamp(currentWeight, 0.3f, 2.7f);
            }
            return 1.0f;
        }

    /**
     * Fat means a stored weight of 2.0 or more; a null cat is never fat.
     */
    @Unique public boolean IsCatFat(Cat cat){
        if (cat != null) {
            return fatness >= 2f;
        } else return false;
    }
    /**
     * Fat cats get 20-tick Slowness II, refreshed every tick while fat.
     */
    @Unique public void ApplyFatCatStatus(Cat cat){
        if (IsCatFat(cat)){
            cat.addEffect(new MobEffectInstance(MobEffects.SLOWNESS,20,1,false,false));
        }
    }


    /**
     * Runs after vanilla save data; the name is stored as plain text, so its styling is not kept.
     */
    @Inject(method = "addAdditionalSaveData", at = @At("TAIL"))
    private void onWriteCustomData(ValueOutput tag, CallbackInfo ci) {
        if (this.originalName != null) {
            tag.putString("OriginalName", this.originalName.getString());
        }
        tag.putFloat("fatness", this.enhancedCats$getFatness());
        tag.putFloat("MoodScore", this.cats_overhaul_template_1_20_1$getMoodScore());
        tag.putBoolean("CanW", this.isWanderaround);
        tag.putInt("timeToGrow", this.age_val);
    }

    /**
     * Runs after vanilla load; each key falls back to a default when absent.
     */
    @Inject(method = "readAdditionalSaveData", at = @At("TAIL"))
    private void onReadCustomData(ValueInput tag, CallbackInfo ci) {
        tag.getString("OriginalName");
        // A missing name loads as the literal text "Cat".
        this.originalName = Component.nullToEmpty(tag.getStringOr("OriginalName","Cat"));
        // Cats without saved weight get a random value in [0.9, 1.9).
        this.enhancedCats$setFatness(tag.getFloatOr("fatness",(float)(Math.random() + 0.9f)));
        // A missing score keeps the current value, 100 on a fresh cat.
        this.mood_score = tag.getFloatOr("MoodScore", this.mood_score);
        this.isWanderaround = tag.getBooleanOr("CanW", false);
        // Missing age loads as 1.
        this.age_val = tag.getIntOr("timeToGrow", 1);
    }

    /**
     * Added at the tail of vanilla registration, so these goals join the vanilla ones; lower
     * numbers take precedence in the goal selector.
     */
    @Inject(method = "registerGoals", at = @At("TAIL"))
    private void onRegisterGoals(CallbackInfo ci) {
        Cat cat = (Cat) (Object) this;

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
     * Only the owner is affected: sneaking toggles wander mode and ends the interaction with
     * SUCCESS, which cancels the vanilla handler.
     */
    @Inject(method = "mobInteract", at = @At("HEAD"), cancellable = true)
    private void onInteract(Player player, InteractionHand hand, CallbackInfoReturnable<InteractionResult.Success> cir) {
        Cat cat = (Cat) (Object) this;

        if (cat.isTame() && cat.getOwner() == player) {
            if (player.isShiftKeyDown()) {
                isWanderaround = !isWanderaround;

                player.displayClientMessage(Component.literal("Wander Around Mode " + (isWanderaround ? "Activated!" : "Deactivated!"))
                        .withStyle(ChatFormatting.GOLD), true);
                this.enhancedCats$setCanWander(this.isWanderaround);
                cir.setReturnValue(InteractionResult.SUCCESS);
            }

            // Any owner interaction, sneaking or not, gets a lying cat back up; without sneaking
            // vanilla handling still runs.
            if (cat.isLying()) {
                cat.setLying(false);
            }
        }
    }

    @Override
    public Component cats_overhaul_template_1_20_1$getOriginalName() {
        return originalName;
    }

    @Override
    public void cats_overhaul_template_1_20_1$setOriginalName(Component name) {
        this.originalName = name;
    }

    @Override
    public Component cats_overhaul_template_1_20_1$getMoodText() {
        return moodText;
    }

    @Override
    public void cats_overhaul_template_1_20_1$setMoodText(Component text) {
        this.moodText = text;
    }

    /**
     * Sends the client-visible state to every player tracking this cat, once per tick from onTick.
     */
    @Unique
    public void enhancedCats_NeoForge$syncEnhancedCatsData() {
        if (!this.level().isClientSide()) {
            CatSyncPacket packet = new CatSyncPacket(this.getId(),this.loafing ,this.fatness, this.attacking, this.biscuits,this.age_val);
            PacketDistributor.sendToPlayersTrackingEntity(this, packet);
        }
    }

    /**
     * Loafing flag, sent to clients in the sync packet.
     */
    public boolean enhancedCats$getLoafing() {
        return this.loafing;
    }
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

    public boolean ec$isMakingBiscuits() {
        return biscuits;
    }
    public void ec$setMakingBiscuits(boolean biscuits) {
        this.biscuits = biscuits;
    }
    public boolean ec$isBaby(){ return baby;}
    public void ec$setBaby(boolean baby){this.baby =baby;}
    /**
     * Score accessors used by all mood code through CatStatesSync.
     */
    public float cats_overhaul_template_1_20_1$getMoodScore() {return this.mood_score;}
    public void cats_overhaul_template_1_20_1$setMoodScore(float moodScore) {this.mood_score = moodScore;}

    public boolean ec$isAttacking(){return this.attacking;}
    public void ec$setAttacking(boolean attacking){this.attacking = attacking;}

    /**
     * Age as read from the cat on the server; saved as "timeToGrow" and sent to clients.
     */
    public int enhancedCats$getTimeToGrow() {

        return age_val;
    }
    public void enhancedCats$setTimeToGrow(int timeToGrow) {

        age_val = timeToGrow;
    }
}
