package app.navigation;

/**
 * A page with an edit mode for removing rows.
 */
public interface Navigator {

    /** Edit mode on (true) or off. */
    void setEditable(boolean editMode);

    /** Rows selectable (true) or not. */
    void setSelectable(boolean selectable);
}
