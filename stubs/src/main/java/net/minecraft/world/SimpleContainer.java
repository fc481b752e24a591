// Stand-in for Minecraft's SimpleContainer: a villager's slots.
package net.minecraft.world;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer {
    private final ItemStack[] slots;

    public SimpleContainer(int size) {
        slots = new ItemStack[size];
        java.util.Arrays.fill(slots, ItemStack.EMPTY);
    }

    public ItemStack addItem(ItemStack stack) {
        for (int i = 0; i < slots.length; i++) {
            if (slots[i].is(stack.getItem())) {
                // Merges everything into the first matching slot with no cap; Minecraft stops at
                // the max stack size and also compares components.
                slots[i].setCount(slots[i].getCount() + stack.getCount());
                return ItemStack.EMPTY;
            }
        }
        for (int i = 0; i < slots.length; i++) {
            if (slots[i].isEmpty()) {
                slots[i] = stack;
                return ItemStack.EMPTY;
            }
        }
        return stack;
    }

    public int countItem(Item item) {
        int count = 0;
        for (ItemStack stack : slots) {
            if (stack.is(item)) count += stack.getCount();
        }
        return count;
    }

    public ItemStack removeItemType(Item item, int count) {
        int left = count;
        for (ItemStack stack : slots) {
            if (stack.is(item) && left > 0) {
                int taken = Math.min(left, stack.getCount());
                stack.shrink(taken);
                left -= taken;
            }
        }
        return new ItemStack(item, count - left);
    }
}
