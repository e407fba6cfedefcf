// Stand-in for Cloth Config's ModifierKeyCode: a key with its modifiers, written "ctrl+alt+shift+CODE"
// (code -1 is no key).
package me.shedaniel.clothconfig2.api;

import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_437;

public record ModifierKeyCode(class_3675.class_306 getKeyCode, Modifier getModifier) {
    public static ModifierKeyCode of(class_3675.class_306 keyCode, Modifier modifier) {
        return new ModifierKeyCode(keyCode, modifier);
    }

    public static ModifierKeyCode unknown() {
        return of(class_3675.class_307.field_1668.method_1447(-1), Modifier.of(false, false, false));
    }

    /** True while its key is down with exactly its modifiers. */
    public boolean matchesCurrentKey() {
        int code = getKeyCode.method_1444();
        return code != -1
                && class_3675.method_15987(class_310.method_1551().method_22683().method_4490(), code)
                && getModifier.equals(Modifier.of(class_437.method_25443(), class_437.method_25441(), class_437.method_25442()));
    }

    /** Host side: reads "ctrl+alt+shift+CODE", modifiers in any order and all optional. */
    public static ModifierKeyCode parse(String text) {
        String[] parts = text.trim().toLowerCase().split("\\+");
        boolean alt = false;
        boolean control = false;
        boolean shift = false;
        for (int i = 0; i < parts.length - 1; i++) {
            switch (parts[i]) {
                case "alt" -> alt = true;
                case "ctrl" -> control = true;
                case "shift" -> shift = true;
                default -> throw new IllegalArgumentException("unknown modifier: " + parts[i]);
            }
        }
        int code = Integer.parseInt(parts[parts.length - 1]);
        return of(class_3675.class_307.field_1668.method_1447(code), Modifier.of(alt, control, shift));
    }

    @Override
    public String toString() {
        return getModifier.toString() + getKeyCode.method_1444();
    }
}
