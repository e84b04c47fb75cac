// Stand-in for Minecraft CommandManager (the server's command dispatcher and builder helpers): plain host behaviour, not the real code.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2170 {
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private final class_5364 environment;

    /** No vanilla commands are registered; mods add theirs through CommandRegistrationCallback. */
    public class_2170(class_5364 environment, class_7157 registryAccess) {
        this.environment = environment;
    }

    public class_2170() {
        this(class_5364.field_25419, new class_7157());
    }

    /** literal */
    public static LiteralArgumentBuilder<class_2168> method_9247(String literal) {
        return LiteralArgumentBuilder.literal(literal);
    }

    /** argument */
    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    /** getDispatcher */
    public CommandDispatcher<class_2168> method_9235() {
        return dispatcher;
    }

    public class_5364 getEnvironment() {
        return environment;
    }

    /** Host: parses the command (a leading '/' is dropped) and runs it; errors are thrown. */
    public int execute(class_2168 source, String command) throws CommandSyntaxException {
        String input = command.startsWith("/") ? command.substring(1) : command;
        return dispatcher.execute(dispatcher.parse(input, source));
    }

    /** executeWithPrefix: like execute, but a syntax error is sent to the source in red and 0 is returned. */
    public int method_44252(class_2168 source, String command) {
        try {
            return execute(source, command);
        } catch (CommandSyntaxException e) {
            source.method_9213(class_2561.method_43470(e.getMessage()));
            return 0;
        }
    }

    /** RegistrationEnvironment */
    public enum class_5364 {
        field_25419(true, true),
        field_25420(false, true),
        field_25421(true, false);

        private final boolean integrated;
        private final boolean dedicated;

        class_5364(boolean integrated, boolean dedicated) {
            this.integrated = integrated;
            this.dedicated = dedicated;
        }

        public boolean integrated() {
            return integrated;
        }

        public boolean dedicated() {
            return dedicated;
        }
    }
}
