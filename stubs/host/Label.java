// Part of the stand-in hosts: a text that the HUD drew, at its screen position.
package host;

public class Label {
    public final String text;
    public final float x, y;
    public final int color;

    public Label(String text, float x, float y, int color) {
        this.text = text;
        this.x = x;
        this.y = y;
        this.color = color;
    }

    @Override
    public String toString() {
        return String.format("%s at (%.1f, %.1f) colour %08X", text, x, y, color);
    }
}
