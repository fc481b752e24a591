/*
 * Holds server-side feature toggles as public mutable boolean fields on one shared INSTANCE. Other
 * code reads them to switch mood, villager, hunting, weather, fatness and AI-goal behaviour on or
 * off.
 */
package ServerConfig;

public class EnhancedCatsConfig {
    /**
     * Because this field is not final, the whole object can be replaced, so readers should fetch
     * INSTANCE each time instead of keeping their own reference.
     */
    public static EnhancedCatsConfig INSTANCE = new EnhancedCatsConfig();

    // General
    public boolean forceName = true;

    // Mood
    public boolean enableMoodSystem = true;
    public boolean shouldShowMood = true;
    public boolean hurtPenalty = true;
    /**
     * This is the only toggle that defaults to off.
     */
    public boolean showMoodStatusEffects = false;

    // Villager
    public boolean villagerAnnoy = true, villagerFeed = true;

    // Hunting & weather
    public boolean huntFish = true, afraidOfRain = true, afraidOfStorm = true;

    // Misc
    public boolean dyeName = true, purrEffect = true;
    public boolean fatnessSys = true, fatnessEffect = true, sleepHeat = true;

    // AI Goals
    public boolean sitWhenIdle = true, sleepWhenIdle = true;
    public boolean sitWhenIdleTamed = true, sleepWhenIdleTamed = true;
    public boolean playWithItems = true, followCreepers = true;
    public boolean sharpenNails = true, layOnOwnerLeg = true;
    public boolean stealFood = true, allowZoomies = true;
    public boolean swatFlowerPots = true, allowLoaf = true;
    public boolean makeBiscuits = true, babyCatsPlayGoal = true, fishJump = true;
}
