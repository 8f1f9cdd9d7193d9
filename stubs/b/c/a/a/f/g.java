// Stand-in for the Firebase task type: a task that has already finished with a result. Each
// success listener added is called with that result at once.
package b.c.a.a.f;

public class g<T> {
    private final T result;

    public g(T result) {
        this.result = result;
    }

    /**
     * Adds a success listener: the task has its result, so the listener gets it now.
     */
    public void a(d<T> listener) {
        listener.a(result);
    }

    /**
     * Adds a failure listener: the task has not failed, so it is not called.
     */
    public void a(c listener) {
    }
}
