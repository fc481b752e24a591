// Stand-in for Minecraft's Holder: a registered value with its id.
package net.minecraft.core;

public record Holder<T>(String getRegisteredName, T value) {
}
