/*
 * Declares getter and setter pairs for per-cat state such as mood, name, purring, sitting,
 * wandering, loafing, fatness, biscuits, attacking and growth time. GeoInit's payload handler
 * casts a client entity to this type. From each cat sync payload it then sets loafing, fatness,
 * attacking, biscuits and time to grow.
 */
package com.dalrovik.enhancedcats.Interfaces;

import net.minecraft.network.chat.Component;

public interface CatStatesSync {
    boolean cats_overhaul_template_1_20_1$isMoodShowing();
    void cats_overhaul_template_1_20_1$setMoodShowing(boolean showing);

    Component cats_overhaul_template_1_20_1$getOriginalName();  // Get the original name
    void cats_overhaul_template_1_20_1$setOriginalName(Component name);          // Set the original name

    float cats_overhaul_template_1_20_1$getMoodScore();  // Get the mood score
    void cats_overhaul_template_1_20_1$setMoodScore(float score);  // Set the mood score

    Component cats_overhaul_template_1_20_1$getMoodText();  // Get the mood text
    void cats_overhaul_template_1_20_1$setMoodText(Component text);  // Set the mood text

    boolean cats_overhaul_template_1_20_1$canChangeName(); // get if player can change name
    /**
     * Declared without the prefix that most other members here carry, so implementers must match
     * this exact name.
     */
    void setNameChanging(boolean canChangeName);

    int cats_overhaul_template_1_20_1$getSoundTick();// get sound tick
    void cats_overhaul_template_1_20_1$setSoundTick(int soundTick);

    int cats_overhaul_template_1_20_1$getCryTick();// get cry tick
    void cats_overhaul_template_1_20_1$setCryTick(int cryTick);

    boolean enhancedCats$getPurring();
    void enhancedCats$SetPurring(boolean purring);

    boolean enhancedCats$GetSitting();
    void enhancedCats$SetSitting(boolean sit);

    boolean enhancedCats$getCanWander();
    void enhancedCats$setCanWander(boolean canWander);

    boolean getIsReadyToFeed();
    void setReadyToFeed(boolean is_ready_to_feed);

    boolean enhancedCats$getLoafing();
    void enhancedCats$setLoafing(boolean loafing);

    /**
     * Receives the float fatness carried by each cat sync payload.
     */
    float enhancedCats$getFatness();
    void enhancedCats$setFatness(float fatness);

    boolean ec$isMakingBiscuits();
    void ec$setMakingBiscuits(boolean biscuits);

    boolean ec$isBaby();
    void ec$setBaby(boolean baby);

    boolean ec$isAttacking();
    void ec$setAttacking(boolean attacking);

    /**
     * Receives the payload's age value in the cat sync handler.
     */
    int enhancedCats$getTimeToGrow();
    void enhancedCats$setTimeToGrow(int timeToGrow);
}
