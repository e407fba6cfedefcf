// Stand-in for Cloth Config's field builders: label, value, tooltip, default and save consumer, and
// what each kind adds (an int's range, a list's new rows, a key's modifier save consumer).
package me.shedaniel.clothconfig2.impl.builders;

import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ModifierKeyCode;
import me.shedaniel.clothconfig2.gui.entries.StringListListEntry;
import net.minecraft.class_2561;

public abstract class FieldBuilder<T, SELF extends FieldBuilder<T, SELF>> {
    protected final class_2561 fieldName;
    protected final T value;
    protected T defaultValue;
    /**
     * The tooltip and default value are only stored, because no build method passes them on, so
     * entries here show no tooltip and offer no reset to default, unlike Cloth Config's.
     */
    protected class_2561[] tooltip = new class_2561[0];
    protected Consumer<T> saveConsumer;

    protected FieldBuilder(class_2561 fieldName, T value) {
        this.fieldName = fieldName;
        this.value = value;
    }

    @SuppressWarnings("unchecked")
    private SELF self() {
        return (SELF) this;
    }

    public SELF setTooltip(class_2561... tooltip) {
        this.tooltip = tooltip;
        return self();
    }

    public SELF setDefaultValue(T defaultValue) {
        this.defaultValue = defaultValue;
        return self();
    }

    public SELF setSaveConsumer(Consumer<T> saveConsumer) {
        this.saveConsumer = saveConsumer;
        return self();
    }

    public abstract AbstractConfigListEntry<T> build();

    public static class BooleanToggleBuilder extends FieldBuilder<Boolean, BooleanToggleBuilder> {
        public BooleanToggleBuilder(class_2561 fieldName, boolean value) {
            super(fieldName, value);
        }

        @Override
        public AbstractConfigListEntry<Boolean> build() {
            return new AbstractConfigListEntry<>(fieldName, value, text -> {
                if (!text.equals("true") && !text.equals("false")) {
                    throw new IllegalArgumentException("true or false, not " + text);
                }
                return Boolean.parseBoolean(text);
            }, v -> Optional.empty(), saveConsumer);
        }
    }

    public static class TextFieldBuilder extends FieldBuilder<String, TextFieldBuilder> {
        public TextFieldBuilder(class_2561 fieldName, String value) {
            super(fieldName, value);
        }

        @Override
        public AbstractConfigListEntry<String> build() {
            return new AbstractConfigListEntry<>(fieldName, value, Function.identity(), v -> Optional.empty(), saveConsumer);
        }
    }

    public static class IntFieldBuilder extends FieldBuilder<Integer, IntFieldBuilder> {
        private int min = Integer.MIN_VALUE;
        private int max = Integer.MAX_VALUE;

        public IntFieldBuilder(class_2561 fieldName, int value) {
            super(fieldName, value);
        }

        public IntFieldBuilder setMin(int min) {
            this.min = min;
            return this;
        }

        public IntFieldBuilder setMax(int max) {
            this.max = max;
            return this;
        }

        @Override
        public AbstractConfigListEntry<Integer> build() {
            // Text that is not a whole number makes setText throw NumberFormatException here,
            // where Cloth Config keeps the text and reports it as an entry error that blocks
            // saving.
            return new AbstractConfigListEntry<>(fieldName, value, Integer::parseInt, v -> v < min
                    ? Optional.of("Value too small: " + v + " < " + min)
                    : v > max ? Optional.of("Value too large: " + v + " > " + max) : Optional.empty(), saveConsumer);
        }
    }

    public static class StringListBuilder extends FieldBuilder<List<String>, StringListBuilder> {
        private Function<StringListListEntry, StringListListEntry.StringListCell> createNewInstance;

        public StringListBuilder(class_2561 fieldName, List<String> value) {
            super(fieldName, value);
        }

        public StringListBuilder setCreateNewInstance(Function<StringListListEntry, StringListListEntry.StringListCell> createNewInstance) {
            this.createNewInstance = createNewInstance;
            return this;
        }

        @Override
        public StringListListEntry build() {
            return new StringListListEntry(fieldName, value, saveConsumer, createNewInstance);
        }
    }

    public static class KeyCodeBuilder extends FieldBuilder<ModifierKeyCode, KeyCodeBuilder> {
        public KeyCodeBuilder(class_2561 fieldName, ModifierKeyCode value) {
            super(fieldName, value);
        }

        public KeyCodeBuilder setModifierSaveConsumer(Consumer<ModifierKeyCode> saveConsumer) {
            return setSaveConsumer(saveConsumer);
        }

        @Override
        public AbstractConfigListEntry<ModifierKeyCode> build() {
            return new AbstractConfigListEntry<>(fieldName, value, ModifierKeyCode::parse, v -> Optional.empty(), saveConsumer);
        }
    }
}
