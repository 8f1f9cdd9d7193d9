// Stand-in for the Firebase task failure listener.
package b.c.a.a.f;

public interface c {
    void a(Exception e);
}
