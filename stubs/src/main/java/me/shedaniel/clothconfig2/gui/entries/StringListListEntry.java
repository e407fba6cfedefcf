// Stand-in for Cloth Config's StringListListEntry: a list of text rows; a new row is made by the
// entry's createNewInstance function.
package me.shedaniel.clothconfig2.gui.entries;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import net.minecraft.class_2561;

public class StringListListEntry extends AbstractConfigListEntry<List<String>> {
    private final List<StringListCell> cells = new ArrayList<>();
    private final Function<StringListListEntry, StringListCell> createNewInstance;

    public StringListListEntry(class_2561 fieldName, List<String> value, Consumer<List<String>> saveConsumer, Function<StringListListEntry, StringListCell> createNewInstance) {
        super(fieldName, null, text -> text.isBlank() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(text.split(" \\| ", -1))), rows -> Optional.empty(), saveConsumer);
        this.createNewInstance = createNewInstance;
        setValue(value);
    }

    @Override
    public List<String> getValue() {
        List<String> rows = new ArrayList<>();
        for (StringListCell cell : cells) {
            rows.add(cell.value);
        }
        return rows;
    }

    @Override
    public void setValue(List<String> rows) {
        cells.clear();
        for (String row : rows) {
            cells.add(new StringListCell(row, this));
        }
    }

    /** Host side: the screen's "+" button, a new row at the top. */
    public void addRow() {
        cells.add(0, createNewInstance != null ? createNewInstance.apply(this) : new StringListCell("", this));
    }

    public static class StringListCell {
        private final String value;

        /**
         * The owner is ignored and the text is fixed here, unlike Cloth Config's cell, which is an
         * editable text field tied to its list.
         */
        public StringListCell(String value, StringListListEntry owner) {
            this.value = value;
        }
    }
}
