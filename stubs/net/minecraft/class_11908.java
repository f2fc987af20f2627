// Stand-in for Minecraft 1.21.9's KeyInput (class_11908): the GLFW key code of a key press.
package net.minecraft;

public class class_11908 {
    private final int key;

    public class_11908(int key) {
        this.key = key;
    }

    public int comp_4795() {
        return key;
    }
}
