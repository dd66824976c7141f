// Stand-in for Minecraft 1.20.1, not the game: text formats.
package net.minecraft;

/**
 * Two values only; the game's enum has many more.
 */
public enum ChatFormatting { DARK_PURPLE, ITALIC }
