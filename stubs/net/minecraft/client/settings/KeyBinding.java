// Stand-in for Minecraft 1.12.2's KeyBinding: counts the presses of its key.
package net.minecraft.client.settings;

public class KeyBinding {
    public final String description, category;
    public int keyCode;
    private int pressTime;

    public KeyBinding(String description, int keyCode, String category) {
        this.description = description;
        this.keyCode = keyCode;
        this.category = category;
    }

    /**
     * Minecraft counts presses through its static onTick(keyCode) instead.
     */
    public void press() {
        pressTime++;
    }

    public boolean func_151468_f() {
        if (pressTime == 0) return false;
        pressTime--;
        return true;
    }
}
