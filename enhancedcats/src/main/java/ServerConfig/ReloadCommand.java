/*
 * Registers an /EnhancedCats reload command that calls ConfigManager.load and reports success to
 * whoever ran it.
 */
package ServerConfig;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

public class ReloadCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("EnhancedCats")
                .then(Commands.literal("reload")
                        .executes(ctx -> {
                            ConfigManager.load();
                            // The true flag also broadcasts the message to other operators, and
                            // returning 1 counts as one successful run.
                            ctx.getSource().sendSuccess(() -> Component.literal("§aCats config reloaded from file!"), true);
                            return 1;
                        }))
        );
    }
}
