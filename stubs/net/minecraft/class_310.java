// Stand-in for Minecraft 1.21.9's MinecraftClient (intermediary class_310), not the game: holds the
// client's state, and setScreen initialises the new screen at the window's scaled size.
package net.minecraft;

public class class_310 {
    private static class_310 instance;
    public class_746 field_1724;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    public class_437 field_1755;
    private final class_1041 window;
    private final class_1076 languageManager = new class_1076();

    public class_310(class_1041 window) {
        this.window = window;
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public void method_1507(class_437 screen) {
        // Unlike the game, the old screen gets no removed() call first.
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, window.scaledWidth, window.scaledHeight);
        System.out.println("screen: " + screen);
    }

    public class_1041 method_22683() {
        return window;
    }

    public class_1076 method_1526() {
        return languageManager;
    }
}
