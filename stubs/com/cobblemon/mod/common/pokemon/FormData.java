// Stand-in for Cobblemon FormData (a form's name and aspects): plain host behaviour, not the real code.
package com.cobblemon.mod.common.pokemon;

import java.util.List;

public final class FormData {
    private final String name;
    private final List<String> aspects;

    public FormData(String name, List<String> aspects) { this.name = name; this.aspects = aspects; }

    public String getName() { return name; }
    public List<String> getAspects() { return aspects; }
    /** The form's showdown id: its name in lower case, non-letters dropped. */
    public String formOnlyShowdownId() { return name.toLowerCase().replaceAll("[^a-z0-9]", ""); }
    @Override public String toString() { return name; }
}
