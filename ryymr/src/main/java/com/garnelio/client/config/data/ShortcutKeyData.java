/*
 * Client-only, storable form of a keyboard shortcut: three modifier flags plus an integer key
 * code, with a default ModifierKeyCode that is not persisted. The no-argument modifierKeyCode()
 * rebuilds a Cloth Config ModifierKeyCode from the stored fields via ScreenUtils. The one-argument
 * overload copies a ModifierKeyCode back into those fields, so both directions pass through the
 * same four fields.
 */
package com.garnelio.client.config.data;

import com.garnelio.client.utils.ScreenUtils;

import me.shedaniel.clothconfig2.api.ModifierKeyCode;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class ShortcutKeyData {

    private boolean alt = false;

    private boolean control = false;

    private boolean shift = false;

    private int code = 9;

    /**
     * Marked transient, so Java serialization, and any serializer that honours the modifier, skips
     * it. It starts as ModifierKeyCode.unknown() unless the five-argument create sets it.
     */
    private transient ModifierKeyCode defaultData = ModifierKeyCode.unknown();

    public ModifierKeyCode modifierKeyCode() {
        return ScreenUtils.toModifierKeyCode(this.alt, this.control, this.shift, this.code);
    }

    /**
     * Overwrites all four stored fields from the argument, with the integer taken from method_1444
     * on its key; defaultData is left untouched.
     */
    public void modifierKeyCode(ModifierKeyCode modifierKeyCode) {
        this.code = modifierKeyCode.getKeyCode().method_1444();
        this.alt = modifierKeyCode.getModifier().hasAlt();
        this.control = modifierKeyCode.getModifier().hasControl();
        this.shift = modifierKeyCode.getModifier().hasShift();
    }

    public boolean isAlt() {
        return alt;
    }

    public void setAlt(boolean alt) {
        this.alt = alt;
    }

    public boolean isControl() {
        return control;
    }

    public void setControl(boolean control) {
        this.control = control;
    }

    public boolean isShift() {
        return shift;
    }

    public void setShift(boolean shift) {
        this.shift = shift;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ModifierKeyCode getDefaultData() {
        return defaultData;
    }

    public void setDefaultData(ModifierKeyCode defaultData) {
        this.defaultData = defaultData;
    }

    public static ShortcutKeyData create(boolean alt, boolean control, boolean shift, int code, ModifierKeyCode defaultData) {
        ShortcutKeyData data = new ShortcutKeyData();
        data.alt = alt;
        data.control = control;
        data.shift = shift;
        data.code = code;
        data.defaultData = defaultData;
        return data;
    }

    /**
     * Same as the five-argument form, but defaultData keeps its initial ModifierKeyCode.unknown().
     */
    public static ShortcutKeyData create(boolean alt, boolean control, boolean shift, int code) {
        ShortcutKeyData data = new ShortcutKeyData();
        data.alt = alt;
        data.control = control;
        data.shift = shift;
        data.code = code;
        return data;
    }
}
