// Stand-in for DataFixerUpper MapCodec (only a unit codec, which always decodes to its value): plain library behaviour, not the real code.
package com.mojang.serialization;

import java.util.function.Supplier;

public final class MapCodec<A> {
    private final Supplier<A> value;

    private MapCodec(Supplier<A> value) { this.value = value; }

    public static <A> MapCodec<A> unit(Supplier<A> value) { return new MapCodec<>(value); }
}
