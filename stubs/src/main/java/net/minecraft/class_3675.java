// Stand-in for Minecraft's InputUtil (class_3675), with its Type (class_307) and Key (class_306): the
// keys the host holds down.
package net.minecraft;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class class_3675 {
    private static final Set<Integer> PRESSED = ConcurrentHashMap.newKeySet();

    public static boolean method_15987(long windowHandle, int code) {
        return PRESSED.contains(code);
    }

    /** Host side: a key goes down or up. */
    public static void setPressed(int code, boolean pressed) {
        if (pressed) {
            PRESSED.add(code);
        } else {
            PRESSED.remove(code);
        }
    }

    public enum class_307 {
        field_1668;

        public class_306 method_1447(int code) {
            return new class_306(this, code);
        }
    }

    public record class_306(class_307 type, int code) {
        public int method_1444() {
            return code;
        }
    }
}
