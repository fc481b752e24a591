// Stand-in for YACL's generated screen: lists the categories and options, lets an option be set by its name,
// and on save applies every option through its binding, then runs the config's save action.
package dev.isxander.yacl3.gui;

import java.util.List;

import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.YetAnotherConfigLib;

import net.minecraft.client.gui.screens.Screen;

public class YACLScreen extends Screen {
    private final YetAnotherConfigLib config;
    private final Screen parent;

    public YACLScreen(YetAnotherConfigLib config, Screen parent) {
        super(config.title());
        this.config = config;
        this.parent = parent;
    }

    public List<ConfigCategory> categories() {
        return config.categories();
    }

    @SuppressWarnings("unchecked")
    public <T> Option<T> option(String name) {
        return (Option<T>) config.categories().stream().flatMap(category -> category.options().stream())
                .filter(option -> option.name().getString().equals(name)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("No option named " + name));
    }

    public Screen save() {
        config.categories().forEach(category -> category.options().forEach(Option::applyValue));
        config.saveFunction().run();
        return parent;
    }
}
