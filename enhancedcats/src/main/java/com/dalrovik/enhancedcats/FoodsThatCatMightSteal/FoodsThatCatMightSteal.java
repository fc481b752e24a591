/*
 * Holds a fixed set of four raw foods (cod, salmon, chicken, rabbit) and answers whether an item
 * is one of them.
 */
package com.dalrovik.enhancedcats.FoodsThatCatMightSteal;

import java.util.Set;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public class FoodsThatCatMightSteal {

    public static final Set<Item> FoodItems = Set.of(
            Items.COD,
            Items.SALMON,
            Items.CHICKEN,
            Items.RABBIT
    );

    /**
     * The set comes from Set.of, so a null item throws instead of returning false.
     */
    public static boolean IsItem(Item item) {
        return FoodItems.contains(item);
    }

}
