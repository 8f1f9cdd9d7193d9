// Stand-in for the Facebook audience-network SDK's playing-state callback (view.b.e).
package com.facebook.ads.internal.view.b;

public interface e {

    void a(boolean playing);
}
