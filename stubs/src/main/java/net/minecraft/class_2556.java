// Stand-in for Minecraft's MessageType (class_2556), with its Parameters (class_7602).
package net.minecraft;

public class class_2556 {
    public static class class_7602 {
    }
}
