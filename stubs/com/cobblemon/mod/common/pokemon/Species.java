// Stand-in for Cobblemon Species: plain host behaviour, not the real code.
package com.cobblemon.mod.common.pokemon;

import java.util.List;

public final class Species {
    private final String name;
    private final List<FormData> forms;
    private final FormData standardForm;

    public Species(String name, FormData standardForm, List<FormData> forms) { this.name = name; this.standardForm = standardForm; this.forms = forms; }

    public String getName() { return name; }
    public List<FormData> getForms() { return forms; }
    public FormData getStandardForm() { return standardForm; }
}
