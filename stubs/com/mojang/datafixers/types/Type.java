// Stand-in for Mojang DataFixerUpper's Type (only named as the data-fixer argument of BlockEntityType.Builder.build).
package com.mojang.datafixers.types;

public abstract class Type<A> {
}
