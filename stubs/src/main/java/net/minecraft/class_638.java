// Stand-in for Minecraft's ClientWorld (class_638): present while the player is in a world.
package net.minecraft;

public class class_638 {
}
