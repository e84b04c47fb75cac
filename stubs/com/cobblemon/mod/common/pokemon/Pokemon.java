// Stand-in for Cobblemon Pokemon (species, form, features and aspects): plain host behaviour, not the real code.
package com.cobblemon.mod.common.pokemon;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class Pokemon {
    private Species species;
    private FormData form;
    private Set<String> forcedAspects = Set.of();
    private Set<String> aspects = Set.of();
    private final Map<String, String> features = new LinkedHashMap<>();

    public Species getSpecies() { return species; }
    public void setSpecies(Species species) { this.species = species; this.form = species.getStandardForm(); updateAspects(); }
    public FormData getForm() { return form; }
    public void setForm(FormData form) { this.form = form; updateAspects(); }
    public Set<String> getForcedAspects() { return forcedAspects; }
    public void setForcedAspects(Set<String> forced) { this.forcedAspects = forced; updateAspects(); }
    public Map<String, String> getFeatures() { return features; }
    public Set<String> getAspects() { return aspects; }

    /** Aspects: the form's, one "VALUE-KEY" per feature, and the forced ones. */
    public void updateAspects() {
        Set<String> out = new LinkedHashSet<>();
        if (form != null) out.addAll(form.getAspects());
        features.forEach((k, v) -> out.add(v + "-" + k.replace("_color", "")));
        out.addAll(forcedAspects);
        aspects = out;
    }
}
