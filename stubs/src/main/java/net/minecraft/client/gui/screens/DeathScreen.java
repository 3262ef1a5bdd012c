// Stand-in for Minecraft's DeathScreen.
package net.minecraft.client.gui.screens;

public class DeathScreen extends Screen {}
