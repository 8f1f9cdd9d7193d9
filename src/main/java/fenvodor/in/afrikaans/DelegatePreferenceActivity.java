package fenvodor.in.afrikaans;

import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * PreferenceActivity that routes content views, the menu inflater, the title and lifecycle steps
 * through the android.support.v7.app.o delegate.
 */
public abstract class DelegatePreferenceActivity extends PreferenceActivity {

    private android.support.v7.app.o delegate;

    /**
     * Created on first use and then reused, so any override may be the first caller.
     */
    private android.support.v7.app.o getDelegate() {
        if (delegate == null) {
            delegate = android.support.v7.app.o.a(this, null);
        }
        return delegate;
    }

    public android.support.v7.app.a_2 getSupportActionBar() {
        return getDelegate().d();
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().a(view, params);
    }

    @Override
    public MenuInflater getMenuInflater() {
        return getDelegate().c();
    }

    @Override
    public void invalidateOptionsMenu() {
        getDelegate().f();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getDelegate().a(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The delegate's calls come before super.onCreate; keep them ahead of it.
        getDelegate().e();
        getDelegate().a(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // On stop and destroy the platform step runs first, then the delegate's.
        super.onDestroy();
        getDelegate().g();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getDelegate().b(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        getDelegate().h();
    }

    @Override
    protected void onStop() {
        super.onStop();
        getDelegate().j();
    }

    @Override
    protected void onTitleChanged(CharSequence fTitle, int fColor) {
        super.onTitleChanged(fTitle, fColor);
        getDelegate().a(fTitle);
    }

    /**
     * All three setContentView forms go only to the delegate, never to PreferenceActivity's own.
     */
    @Override
    public void setContentView(int id) {
        getDelegate().c(id);
    }

    @Override
    public void setContentView(View view) {
        getDelegate().a(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().b(view, params);
    }

}
