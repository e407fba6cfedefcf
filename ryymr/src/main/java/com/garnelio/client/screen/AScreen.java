package com.garnelio.client.screen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_437;

/**
 * Fabric's annotation restricts this class to the client environment.
 */
@Environment(EnvType.CLIENT)
public abstract class AScreen extends class_437 {

    /**
     * Hands the title unchanged to the class_437 constructor.
     */
    protected AScreen(class_2561 title) {
        super(title);
    }

    /**
     * Constant 20, independent of getFontHeight.
     */
    public int getWidgetHeight() {
        return 20;
    }

    /**
     * Measured text width plus the given extra, e.g. 40 and 10 give 50.
     */
    public int getTextWidth(class_2561 text, int width) {
        return field_22793.method_27525(text) + width;
    }

    public boolean isWorld() {
        // False if either field is null.
        return field_22787 != null && field_22787.field_1687 != null;
    }

    /**
     * Read from field_22793, so it follows the font rather than a constant.
     */
    public int getFontHeight() {
        return field_22793.field_2000;
    }

    /**
     * Fixed spacing of 5, the same as getIntervalHeight.
     */
    public int getIntervalWidth() {
        return 5;
    }

    public int getIntervalHeight() {
        return 5;
    }

}
