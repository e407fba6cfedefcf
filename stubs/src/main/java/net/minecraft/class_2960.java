// Stand-in for Minecraft's Identifier (class_2960): "namespace:path".
package net.minecraft;

public record class_2960(String namespace, String path) {
    /**
     * Unlike Minecraft, never rejects invalid characters.
     */
    public static class_2960 method_60654(String id) {
        int colon = id.indexOf(':');
        if (colon < 0) {
            return new class_2960("minecraft", id);
        }
        return new class_2960(id.substring(0, colon), id.substring(colon + 1));
    }
}
