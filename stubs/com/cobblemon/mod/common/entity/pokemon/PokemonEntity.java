// Stand-in for Cobblemon PokemonEntity (a Pokemon in the world; its aspects in tracked data): plain host behaviour, not the real code.
package com.cobblemon.mod.common.entity.pokemon;

import com.cobblemon.mod.common.pokemon.Pokemon;
import java.util.Set;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1311;
import net.minecraft.class_1937;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;

public class PokemonEntity extends class_1309 {
    /**
     * The factory here returns null, so creating this type from its entity type gives no entity,
     * unlike Cobblemon, whose factory builds a PokemonEntity.
     */
    public static final class_1299<PokemonEntity> TYPE = class_1299.class_1300.<PokemonEntity>method_5903((t, w) -> null, class_1311.field_6294)
            .method_17687(0.6f, 0.6f).method_5905("pokemon");
    private static final class_2940<Set<String>> ASPECTS = class_2945.method_12791(PokemonEntity.class, new class_2943<>());
    private final Pokemon pokemon;

    public PokemonEntity(class_1937 world, Pokemon pokemon) {
        super(TYPE, world);
        this.pokemon = pokemon;
        field_6011.method_12778(ASPECTS, pokemon.getAspects());
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) { builder.method_56912(ASPECTS, Set.of()); }

    public Pokemon getPokemon() { return pokemon; }

    @Override public String toString() { return super.toString() + " " + pokemon.getSpecies().getName() + " " + pokemon.getForm(); }
}
