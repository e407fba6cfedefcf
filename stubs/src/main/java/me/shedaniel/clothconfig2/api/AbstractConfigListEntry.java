// Stand-in for Cloth Config's AbstractConfigListEntry: one setting on the config screen, its label,
// current value and save consumer; the host types text into it.
package me.shedaniel.clothconfig2.api;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.class_2561;

public class AbstractConfigListEntry<T> {
    private final class_2561 fieldName;
    private final Function<String, T> parser;
    private final Function<T, Optional<String>> errorSupplier;
    private final Consumer<T> saveConsumer;
    private T value;

    public AbstractConfigListEntry(class_2561 fieldName, T value, Function<String, T> parser, Function<T, Optional<String>> errorSupplier, Consumer<T> saveConsumer) {
        this.fieldName = fieldName;
        this.value = value;
        this.parser = parser;
        this.errorSupplier = errorSupplier;
        this.saveConsumer = saveConsumer;
    }

    public class_2561 getFieldName() {
        return fieldName;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    /** Host side: typed text becomes the value; text the field can't hold throws. */
    public void setText(String text) {
        setValue(parser.apply(text));
    }

    /** Why the value can't be saved, if it can't. */
    public Optional<String> getError() {
        return errorSupplier.apply(getValue());
    }

    public void save() {
        if (saveConsumer != null) {
            saveConsumer.accept(getValue());
        }
    }
}
