// Stand-in for YACL's BooleanControllerBuilder: an on/off switch.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

/**
 * YACL's builder also offers value formatters and colouring; this one has neither.
 */
public class BooleanControllerBuilder implements ControllerBuilder<Boolean> {
    private final Option<Boolean> option;

    private BooleanControllerBuilder(Option<Boolean> option) {
        this.option = option;
    }

    public static BooleanControllerBuilder create(Option<Boolean> option) {
        return new BooleanControllerBuilder(option);
    }
}
