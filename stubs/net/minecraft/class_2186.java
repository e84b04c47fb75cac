// Stand-in for Minecraft EntityArgumentType (command argument naming a player): plain host behaviour, not the real code.
package net.minecraft;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import java.util.Arrays;
import java.util.Collection;

public class class_2186 implements ArgumentType<class_2300> {
    /** PLAYER_NOT_FOUND_EXCEPTION */
    public static final SimpleCommandExceptionType field_9863 =
            new SimpleCommandExceptionType(new LiteralMessage("No player was found"));
    /** TOO_MANY_PLAYERS_EXCEPTION */
    public static final SimpleCommandExceptionType field_9860 = new SimpleCommandExceptionType(
            new LiteralMessage("Only one player is allowed, but the provided selector allows more than one"));
    public static final SimpleCommandExceptionType INVALID_NAME =
            new SimpleCommandExceptionType(new LiteralMessage("Invalid name or UUID"));
    public static final SimpleCommandExceptionType UNKNOWN_SELECTOR =
            new SimpleCommandExceptionType(new LiteralMessage("Unknown selector type"));

    private class_2186() {
    }

    /** player: a single player. */
    public static class_2186 method_9305() {
        return new class_2186();
    }

    /** getPlayer */
    public static class_3222 method_9315(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        return context.getArgument(name, class_2300.class).method_9811(context.getSource());
    }

    @Override
    public class_2300 parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        if (reader.canRead() && reader.peek() == '@') {
            reader.skip();
            if (!reader.canRead()) throw UNKNOWN_SELECTOR.createWithContext(reader);
            char kind = reader.read();
            if (kind == 'a' || kind == 'e') {
                reader.setCursor(start);
                throw field_9860.createWithContext(reader);
            }
            if (kind != 's' && kind != 'p' && kind != 'r') {
                reader.setCursor(start);
                throw UNKNOWN_SELECTOR.createWithContext(reader);
            }
            return new class_2300(null, kind);
        }
        while (reader.canRead() && reader.peek() != ' ') {
            reader.skip();
        }
        String name = reader.getString().substring(start, reader.getCursor());
        if (name.isEmpty() || name.length() > 16) {
            reader.setCursor(start);
            throw INVALID_NAME.createWithContext(reader);
        }
        return new class_2300(name, '\0');
    }

    @Override
    public Collection<String> getExamples() {
        return Arrays.asList("Player", "@s", "@p");
    }
}
