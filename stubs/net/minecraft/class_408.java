// Stand-in for Minecraft 1.21.9's ChatScreen (class_408): the chat, opened holding a text.
package net.minecraft;

public class class_408 extends class_437 {
    public final String text;

    public class_408(String text, boolean draft) {
        super(class_2561.method_43470(text));
        this.text = text;
    }
}
