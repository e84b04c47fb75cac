// Stand-in for Cobblemon PokemonProperties (species, form and key=value features): plain host behaviour, not the real code.
package com.cobblemon.mod.common.api.pokemon;

import com.cobblemon.mod.common.pokemon.FormData;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.Species;
import java.util.LinkedHashMap;
import java.util.Map;

public class PokemonProperties {
    private String species, form;
    private final Map<String, String> features = new LinkedHashMap<>();

    public String getSpecies() { return species; }
    public void setSpecies(String species) { this.species = species; }
    public String getForm() { return form; }
    public void setForm(String form) { this.form = form; }

    /** "SPECIES key=value ...": a bare word is the species, pairs are features (form= sets the form). */
    public static PokemonProperties parse(String text) {
        PokemonProperties p = new PokemonProperties();
        for (String token : text.trim().split("\\s+")) {
            int eq = token.indexOf('=');
            if (eq < 0) p.species = token;
            else if (token.startsWith("form=")) p.form = token.substring(eq + 1);
            else p.features.put(token.substring(0, eq), token.substring(eq + 1));
        }
        return p;
    }

    /** Applies the features and the form to the Pokemon. */
    public void apply(Pokemon pokemon) {
        pokemon.getFeatures().putAll(features);
        if (form != null && pokemon.getSpecies() != null) {
            for (FormData f : pokemon.getSpecies().getForms()) if (f.formOnlyShowdownId().equals(form)) pokemon.setForm(f);
        }
        pokemon.updateAspects();
    }

    /** A new Pokemon of the species with these properties; an unknown species fails. */
    public Pokemon create() {
        Species s = PokemonSpecies.getByName(species == null ? "" : species);
        if (s == null) throw new IllegalArgumentException("Unknown species " + species);
        Pokemon pokemon = new Pokemon();
        pokemon.setSpecies(s);
        apply(pokemon);
        return pokemon;
    }
}
