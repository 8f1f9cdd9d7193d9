// Stand-in for the Firebase task success listener.
package b.c.a.a.f;

public interface d<T> {
    void a(T result);
}
