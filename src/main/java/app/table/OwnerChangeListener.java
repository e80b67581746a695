/*
 * Forwards every model change to the editor by calling update, ignoring which model changed.
 */
package app.table;

class OwnerChangeListener extends ChangeListener {
    private final Editor editor;

    OwnerChangeListener(Editor editor) {
        this.editor = editor;
    }

    public void onChange(GraphModel source) {
        editor.update();
    }


}
