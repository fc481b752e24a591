// Stand-in for Minecraft's ItemModelResolver (no item models are drawn here).
package net.minecraft.client.renderer.item;

public class ItemModelResolver {
}
