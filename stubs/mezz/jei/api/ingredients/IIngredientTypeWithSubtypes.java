// Stand-in for JEI's IIngredientTypeWithSubtypes (an ingredient type whose values share a base, e.g. stacks of an item).
package mezz.jei.api.ingredients;

public interface IIngredientTypeWithSubtypes<B, I> extends IIngredientType<I> {
}
