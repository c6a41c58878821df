// Stand-in for JEI's ISubtypeInterpreter (tells apart ingredients of one base by their data).
package mezz.jei.api.ingredients.subtypes;

public interface ISubtypeInterpreter<T> {
    /** Data that differs between subtypes; equal data means the same subtype. */
    Object getSubtypeData(T ingredient, UidContext context);

    String getLegacyStringSubtypeInfo(T ingredient, UidContext context);
}
