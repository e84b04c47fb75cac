// Stand-in for Cobblemon PokemonSpecies (the species registry; only Minior, with its shell and seven core forms): plain host behaviour, not the real code.
package com.cobblemon.mod.common.api.pokemon;

import com.cobblemon.mod.common.pokemon.FormData;
import com.cobblemon.mod.common.pokemon.Species;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class PokemonSpecies {
    private static final Map<String, Species> BY_NAME;

    static {
        List<FormData> forms = new ArrayList<>();
        forms.add(new FormData("Meteor", List.of("meteor")));
        for (String c : List.of("red", "orange", "yellow", "green", "blue", "indigo", "violet")) {
            forms.add(new FormData(Character.toUpperCase(c.charAt(0)) + c.substring(1) + " Core", List.of(c + "-core")));
        }
        BY_NAME = Map.of("minior", new Species("minior", forms.get(0), List.copyOf(forms)));
    }

    private PokemonSpecies() {}

    /** getByName: null when no such species is loaded. */
    public static Species getByName(String name) { return BY_NAME.get(name.toLowerCase()); }
}
