// Stand-in for Minecraft 1.21.9's Window (class_1041): the GLFW window and its scaled size.
package net.minecraft;

public class class_1041 {
    private final long handle;
    public final int scaledWidth, scaledHeight;

    public class_1041(long handle, int scaledWidth, int scaledHeight) {
        this.handle = handle;
        this.scaledWidth = scaledWidth;
        this.scaledHeight = scaledHeight;
    }

    public long method_4490() {
        return handle;
    }
}
