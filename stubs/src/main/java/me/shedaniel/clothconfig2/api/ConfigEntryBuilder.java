// Stand-in for Cloth Config's ConfigEntryBuilder: starts the five kinds of fields the mod uses.
package me.shedaniel.clothconfig2.api;

import java.util.List;

import me.shedaniel.clothconfig2.impl.builders.FieldBuilder;
import net.minecraft.class_2561;

/**
 * Only five field kinds exist here; Cloth Config's builder also offers others such as sliders and
 * dropdowns.
 */
public class ConfigEntryBuilder {
    public FieldBuilder.BooleanToggleBuilder startBooleanToggle(class_2561 fieldName, boolean value) {
        return new FieldBuilder.BooleanToggleBuilder(fieldName, value);
    }

    public FieldBuilder.TextFieldBuilder startTextField(class_2561 fieldName, String value) {
        return new FieldBuilder.TextFieldBuilder(fieldName, value);
    }

    public FieldBuilder.IntFieldBuilder startIntField(class_2561 fieldName, int value) {
        return new FieldBuilder.IntFieldBuilder(fieldName, value);
    }

    public FieldBuilder.StringListBuilder startStrList(class_2561 fieldName, List<String> value) {
        return new FieldBuilder.StringListBuilder(fieldName, value);
    }

    public FieldBuilder.KeyCodeBuilder startModifierKeyCodeField(class_2561 fieldName, ModifierKeyCode value) {
        return new FieldBuilder.KeyCodeBuilder(fieldName, value);
    }
}
