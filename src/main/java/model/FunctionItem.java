package model;

/** One entry of the chat function panel: icon resource and label. */
public class FunctionItem {

    public final int icon;
    public final String text;

    public FunctionItem(int icon, String text) {
        this.icon = icon;
        this.text = text;
    }
}
