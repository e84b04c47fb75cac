// Stand-in for Minecraft MutableText (a text that can be appended to and formatted): plain host behaviour, not the real code.
package net.minecraft;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class class_5250 implements class_2561 {
    // Content is either a literal string or a translation key with arguments.
    private final String literal;
    private final String key;
    private final Object[] args;
    private final List<class_2561> siblings = new ArrayList<>();
    private final Set<class_124> formatting = new LinkedHashSet<>();

    private class_5250(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    static class_5250 literal(String string) {
        return new class_5250(string, null, null);
    }

    static class_5250 translatable(String key, Object[] args) {
        return new class_5250(null, key, args);
    }

    /** append */
    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    /** append a literal string */
    public class_5250 method_27693(String string) {
        return method_10852(class_2561.method_43470(string));
    }

    /** formatted */
    public class_5250 method_27692(class_124 format) {
        if (format == class_124.field_1070) {
            formatting.clear();
        } else {
            if (format.method_543()) formatting.removeIf(class_124::method_543);
            formatting.add(format);
        }
        return this;
    }

    /** formatted with several */
    public class_5250 method_27695(class_124... formats) {
        for (class_124 format : formats) {
            method_27692(format);
        }
        return this;
    }

    @Override
    public List<class_2561> method_10855() {
        return siblings;
    }

    @Override
    public class_5250 method_27661() {
        class_5250 copy = new class_5250(literal, key, args == null ? null : args.clone());
        copy.siblings.addAll(siblings);
        copy.formatting.addAll(formatting);
        return copy;
    }

    /** Host accessor: the formatting codes set on this text (not inherited by siblings here). */
    public Set<class_124> getFormatting() {
        return formatting;
    }

    /** Host accessor: the translation key, or null for a literal. */
    public String getTranslationKey() {
        return key;
    }

    public Object[] getArgs() {
        return args == null ? new Object[0] : args;
    }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder();
        out.append(literal != null ? literal : translate());
        for (class_2561 sibling : siblings) {
            out.append(sibling.getString());
        }
        return out.toString();
    }

    /** Fills %s and %n$s from the arguments, as the translatable content does; %% is a percent sign. */
    private String translate() {
        String pattern = class_2477.method_10517().method_48307(key);
        StringBuilder out = new StringBuilder();
        int next = 0;
        int i = 0;
        while (i < pattern.length()) {
            char c = pattern.charAt(i);
            if (c != '%' || i + 1 >= pattern.length()) {
                out.append(c);
                i++;
                continue;
            }
            char d = pattern.charAt(i + 1);
            if (d == '%') {
                out.append('%');
                i += 2;
            } else if (d == 's') {
                out.append(argString(next++));
                i += 2;
            } else {
                int j = i + 1;
                while (j < pattern.length() && Character.isDigit(pattern.charAt(j))) j++;
                if (j > i + 1 && j + 1 < pattern.length() && pattern.charAt(j) == '$' && pattern.charAt(j + 1) == 's') {
                    out.append(argString(Integer.parseInt(pattern.substring(i + 1, j)) - 1));
                    i = j + 2;
                } else {
                    // A percent sign followed by anything but %, s or digits with $s is copied as
                    // plain text here, whereas Minecraft's translatable text rejects such a
                    // format.
                    out.append(c);
                    i++;
                }
            }
        }
        return out.toString();
    }

    private String argString(int index) {
        // An index below zero or past the last argument gives an empty string here, where
        // Minecraft's translatable text treats a bad index as an error.
        if (args == null || index < 0 || index >= args.length) return "";
        Object arg = args[index];
        if (arg instanceof class_2561 text) return text.getString();
        return String.valueOf(arg);
    }

    @Override
    public String toString() {
        return literal != null
                ? "literal{" + literal + "}" + (siblings.isEmpty() ? "" : siblings)
                : "translation{key='" + key + "', args=" + Arrays.toString(args) + "}" + (siblings.isEmpty() ? "" : siblings);
    }
}
