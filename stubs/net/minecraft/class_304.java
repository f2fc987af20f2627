// Stand-in for Minecraft 1.21.9's KeyBinding (class_304): counts the presses of its key.
package net.minecraft;

public class class_304 {
    public final String translationKey;
    public final class_3675.class_307 type;
    public int code;
    public final class_11900 category;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, class_11900 category) {
        this.translationKey = translationKey;
        this.type = type;
        this.code = code;
        this.category = category;
    }

    /**
     * Stands in for the game's static onKeyPressed, which finds the binding by its key and counts
     * the press there.
     */
    public void press() {
        timesPressed++;
    }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    /** KeyBinding.Category. */
    public enum class_11900 { field_62556 }
}
