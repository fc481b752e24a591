/*
 * Keeps a fixed, unmodifiable set holding cod and salmon and reports whether a given item is one
 * of them.
 */
package com.dalrovik.enhancedcats.CallItems;

import java.util.Set;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public class CallItems {
    public static final Set<Item> CallItems = Set.of(Items.COD, Items.SALMON);

    public static boolean IsItem(Item item) {return CallItems.contains(item);}
}
