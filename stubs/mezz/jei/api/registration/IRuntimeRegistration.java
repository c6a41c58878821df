// Stand-in for JEI's IRuntimeRegistration.
package mezz.jei.api.registration;

import mezz.jei.api.runtime.IIngredientManager;

public interface IRuntimeRegistration {
    IIngredientManager getIngredientManager();
}
