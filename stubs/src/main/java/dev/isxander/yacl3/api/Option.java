// Stand-in for YACL's Option: a named value bound to a getter and a setter. A value set on the screen is
// pending until the screen saves, which applies it through the binding.
package dev.isxander.yacl3.api;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import dev.isxander.yacl3.api.controller.ControllerBuilder;

import net.minecraft.network.chat.Component;

public class Option<T> {
    private final Component name;
    private final OptionDescription description;
    private final T defaultValue;
    private final Supplier<T> getter;
    private final Consumer<T> setter;
    private T pendingValue;

    private Option(Component name, OptionDescription description, T defaultValue, Supplier<T> getter, Consumer<T> setter) {
        this.name = name;
        this.description = description;
        this.defaultValue = defaultValue;
        this.getter = getter;
        this.setter = setter;
        this.pendingValue = getter.get();
    }

    public static <T> Builder<T> createBuilder() {
        return new Builder<>();
    }

    public Component name() {
        return name;
    }

    public OptionDescription description() {
        return description;
    }

    public T defaultValue() {
        return defaultValue;
    }

    public T pendingValue() {
        return pendingValue;
    }

    public void requestSet(T value) {
        this.pendingValue = value;
    }

    /**
     * Always calls the setter, whereas YACL's applyValue returns a boolean and writes only when
     * the pending value has changed.
     */
    public void applyValue() {
        setter.accept(pendingValue);
    }

    public static class Builder<T> {
        private Component name;
        private OptionDescription description;
        private T defaultValue;
        private Supplier<T> getter;
        private Consumer<T> setter;

        public Builder<T> name(Component name) {
            this.name = name;
            return this;
        }

        public Builder<T> description(OptionDescription description) {
            this.description = description;
            return this;
        }

        public Builder<T> binding(T defaultValue, Supplier<T> getter, Consumer<T> setter) {
            this.defaultValue = defaultValue;
            this.getter = getter;
            this.setter = setter;
            return this;
        }

        /**
         * The controller is ignored, whereas YACL builds the option's widget from it and requires
         * one to be set.
         */
        public Builder<T> controller(Function<Option<T>, ControllerBuilder<T>> controller) {
            return this;
        }

        public Option<T> build() {
            return new Option<>(name, description, defaultValue, getter, setter);
        }
    }
}
