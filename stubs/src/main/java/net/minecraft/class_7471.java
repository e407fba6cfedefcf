// Stand-in for Minecraft's SignedMessage (class_7471): the signed plain content of a chat line.
package net.minecraft;

public class class_7471 {
    private final String signedContent;

    public class_7471(String signedContent) {
        this.signedContent = signedContent;
    }

    public String method_44862() {
        return signedContent;
    }
}
