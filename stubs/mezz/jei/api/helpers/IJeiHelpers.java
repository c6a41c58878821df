// Stand-in for JEI's IJeiHelpers (the helpers JEI hands to plugins).
package mezz.jei.api.helpers;

import mezz.jei.api.recipe.vanilla.IVanillaRecipeFactory;

public interface IJeiHelpers {
    IGuiHelper getGuiHelper();

    IVanillaRecipeFactory getVanillaRecipeFactory();
}
