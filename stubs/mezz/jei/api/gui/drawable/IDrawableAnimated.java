// Stand-in for JEI's IDrawableAnimated (a static drawable revealed or hidden over a tick cycle).
package mezz.jei.api.gui.drawable;

public interface IDrawableAnimated extends IDrawable {
    /** The edge the animation proceeds from. */
    enum StartDirection {
        TOP, BOTTOM, LEFT, RIGHT
    }
}
