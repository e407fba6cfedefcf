// Stand-in for Cloth Config's config screen: its categories with their entries; saving refuses while
// an entry has an error, else calls every entry's save consumer, then the saving runnable, and
// returns to the parent screen, as Esc does without saving.
package me.shedaniel.clothconfig2.gui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

public class ClothConfigScreen extends class_437 {
    private final class_437 parent;
    private final List<ConfigCategory> categories;
    private final Runnable savingRunnable;

    public ClothConfigScreen(class_2561 title, class_437 parent, Collection<ConfigCategory> categories, Runnable savingRunnable) {
        super(title);
        this.parent = parent;
        this.categories = new ArrayList<>(categories);
        this.savingRunnable = savingRunnable;
    }

    public List<ConfigCategory> getCategories() {
        return categories;
    }

    /** All entries, category by category. */
    public List<AbstractConfigListEntry<?>> entries() {
        List<AbstractConfigListEntry<?>> entries = new ArrayList<>();
        for (ConfigCategory category : categories) {
            entries.addAll(category.getEntries());
        }
        return entries;
    }

    /** The save button: the refusal's message, or empty once saved and closed. */
    public Optional<String> saveAll() {
        for (AbstractConfigListEntry<?> entry : entries()) {
            Optional<String> error = entry.getError();
            if (error.isPresent()) {
                return Optional.of(entry.getFieldName().getString() + ": " + error.get());
            }
        }
        for (AbstractConfigListEntry<?> entry : entries()) {
            entry.save();
        }
        if (savingRunnable != null) {
            savingRunnable.run();
        }
        method_25419();
        return Optional.empty();
    }

    @Override
    public void method_25419() {
        field_22787.method_1507(parent);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_51439(field_22793, field_22785, 0, 0, -1, true);
        for (ConfigCategory category : categories) {
            context.method_51439(field_22793, category.getCategoryKey(), 0, 0, -1, true);
            for (AbstractConfigListEntry<?> entry : category.getEntries()) {
                context.method_51439(field_22793, class_2561.method_43470(entry.getFieldName().getString() + ": " + entry.getValue()), 0, 0, -1, true);
            }
        }
    }
}
