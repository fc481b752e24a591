/*
 * Keeps one process-wide map from each cat to a sitting flag; a cat never stored reads as not
 * sitting, and this class offers no way to remove an entry.
 */
package com.dalrovik.enhancedcats.CatMAnager;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.animal.feline.Cat;

public class CatStateManager {
    private static final Map<Cat, Boolean> sittingStates = new HashMap<>();

    public static void setSitting(Cat cat, boolean sitting) {
        sittingStates.put(cat, sitting);
    }

    public static boolean isSitting(Cat cat) {
        return sittingStates.getOrDefault(cat, false);
    }
}
