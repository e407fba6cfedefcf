// Stand-in for Minecraft's KeyBinding (class_304): counts presses of its key until they are read.
package net.minecraft;

public class class_304 {
    private final int code;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.code = code;
    }

    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }

    /** Host side: a key went down. */
    public void onKeyPressed(int pressedCode) {
        if (pressedCode == code) {
            timesPressed++;
        }
    }
}
