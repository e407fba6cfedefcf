// Stand-in for Cloth Config's Modifier: which of alt, control and shift go with a key.
package me.shedaniel.clothconfig2.api;

public record Modifier(boolean hasAlt, boolean hasControl, boolean hasShift) {
    public static Modifier of(boolean alt, boolean control, boolean shift) {
        return new Modifier(alt, control, shift);
    }

    @Override
    public String toString() {
        return (hasControl ? "ctrl+" : "") + (hasAlt ? "alt+" : "") + (hasShift ? "shift+" : "");
    }
}
