// Stand-in for Forge 47, not Forge: a registry entry that is there once registered.
package net.minecraftforge.registries;

import java.util.Objects;
import java.util.function.Supplier;

public class RegistryObject<T> implements Supplier<T> {
    T value;

    public T get() { return Objects.requireNonNull(value, "Registry Object not present"); }
}
