// Stand-in for the Facebook audience-network SDK's media player events (view.k).
package com.facebook.ads.internal.view;

public interface k {

    void a();

    void b();

    void c();

    void d();

    void e();

    void f();

    void g();

    void h();
}
