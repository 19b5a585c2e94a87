package app.epub.task;

/**
 * State of the annotation list while annotations are deleted one by one: how many are left in it.
 * The delete handlers clear the viewer's note list once none is left.
 */
public final class AnnotationDeleteState {
    public int count;

    public AnnotationDeleteState(int count) {
        this.count = count;
    }
}
