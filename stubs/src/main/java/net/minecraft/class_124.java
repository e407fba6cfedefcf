// Stand-in for Minecraft's Formatting (class_124): the colours the mod uses.
package net.minecraft;

public enum class_124 {
    field_1061("RED"),
    field_1060("GREEN"),
    field_1065("GOLD"),
    field_1080("GRAY"),
    field_1076("LIGHT_PURPLE"),
    field_1075("AQUA");

    private final String colourName;

    class_124(String colourName) {
        this.colourName = colourName;
    }

    public String colourName() {
        return colourName;
    }
}
