// Stand-in for Fabric API's HudElementRegistry: keeps the HUD elements in drawing order; the host
// draws them all when it renders the HUD.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_9779;

public final class HudElementRegistry {
    private static final Map<class_2960, HudElement> ELEMENTS = new LinkedHashMap<>();

    public static void addFirst(class_2960 id, HudElement element) {
        Map<class_2960, HudElement> rest = new LinkedHashMap<>(ELEMENTS);
        ELEMENTS.clear();
        ELEMENTS.put(id, element);
        ELEMENTS.putAll(rest);
    }

    /** Host side: draws every element, first to last. */
    public static void renderAll(class_332 context, class_9779 tickCounter) {
        for (HudElement element : ELEMENTS.values()) {
            element.render(context, tickCounter);
        }
    }
}
