package com.garnelio.client.enums;

import com.garnelio.client.utils.ScreenUtils;

import me.shedaniel.clothconfig2.api.ModifierKeyCode;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public enum ShortcutKeyRel {

    /**
     * relName is both the config map key and the language key, with ".tip" added for tooltips.
     * Renaming one drops the saved binding, and the next reload falls back to the default. Every
     * default here sets control only.
     */
    Menu("main.shortcutKey.menu", false, true, false, 327),
    TimingMsg("main.shortcutKey.timingMsg", false, true, false, 333),
    AutoMsg("main.shortcutKey.autoMsg", false, true, false, 334),

    AutoCmd("main.shortcutKey.autoCmd", false, true, false, 329),
    AutoCmdTop("main.shortcutKey.autoCmd.top", false, true, false, 266),
    AutoCmdNext("main.shortcutKey.autoCmd.next", false, true, false, 267),
    AutoCmdNow("main.shortcutKey.autoCmd.now", false, true, false, 268),
    IsLeftLower("main.shortcutKey.isLeftLower", false, true, false, 328);

    private final String relName;
    private final ModifierKeyCode defaultData;

    /**
     * The single-name form gives an unbound default.
     */
    ShortcutKeyRel(String relName) {
        this(relName, ModifierKeyCode.unknown());
    }

    ShortcutKeyRel(String relName, boolean alt, boolean control, boolean shift, int code) {
        this(relName, ScreenUtils.toModifierKeyCode(alt, control, shift, code));
    }

    ShortcutKeyRel(String relName, ModifierKeyCode defaultData) {
        this.relName = relName;
        this.defaultData = defaultData;
    }

    public String getRelName() {
        return relName;
    }

    public ModifierKeyCode getDefaultData() {
        return defaultData;
    }

}
