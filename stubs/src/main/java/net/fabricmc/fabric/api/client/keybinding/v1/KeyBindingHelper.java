// Stand-in for Fabric API's KeyBindingHelper: registered bindings are counted as pressed when the
// host presses their key.
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    private static final List<class_304> BINDINGS = new CopyOnWriteArrayList<>();

    public static class_304 registerKeyBinding(class_304 keyBinding) {
        BINDINGS.add(keyBinding);
        return keyBinding;
    }

    /** Host side: a key went down. */
    public static void onKeyPressed(int code) {
        for (class_304 binding : BINDINGS) {
            binding.onKeyPressed(code);
        }
    }
}
