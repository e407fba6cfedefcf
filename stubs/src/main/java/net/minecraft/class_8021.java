// Stand-in for Minecraft's Widget (class_8021): something placed on a screen.
package net.minecraft;

public interface class_8021 {
    void method_48229(int x, int y);
}
