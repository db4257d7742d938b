// Stand-in for Minecraft's DamageSource (the game cannot be had here).
package net.minecraft.world.damagesource;

public class DamageSource {
}
