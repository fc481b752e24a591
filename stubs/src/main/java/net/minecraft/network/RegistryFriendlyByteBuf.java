// Stand-in for Minecraft's RegistryFriendlyByteBuf (no registries are needed here).
package net.minecraft.network;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
}
