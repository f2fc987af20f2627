// Stand-in for Minecraft 1.21.9's CharInput (class_11905): a typed character.
package net.minecraft;

public class class_11905 {
    public final int codepoint;

    public class_11905(int codepoint) {
        this.codepoint = codepoint;
    }
}
