/*
 * Lets a platform PreferenceActivity use the support library's AppCompatDelegate, which supplies
 * the support action bar and AppCompat styling. One delegate is created lazily and shared by every
 * override. Lifecycle callbacks run the superclass step and then the delegate step, except
 * onCreate, which calls the delegate first. Content-view, menu-inflater and options-menu calls go
 * only to the delegate.
 */
package fenvodor.in.afrikaans;

import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * PreferenceActivity that routes content views, the menu inflater, the title and lifecycle steps
 * through the android.support.v7.app.AppCompatDelegate delegate.
 */
public abstract class DelegatePreferenceActivity extends PreferenceActivity {

    private android.support.v7.app.AppCompatDelegate delegate;

    /**
     * Creates the delegate on the first call and returns the same instance after that; null means
     * no AppCompatCallback is given.
     */
    private android.support.v7.app.AppCompatDelegate getDelegate() {
        if (delegate == null) {
            delegate = android.support.v7.app.AppCompatDelegate.create(this, null);
        }
        return delegate;
    }

    public android.support.v7.app.ActionBar getSupportActionBar() {
        return getDelegate().getSupportActionBar();
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().addContentView(view, params);
    }

    @Override
    public MenuInflater getMenuInflater() {
        return getDelegate().getMenuInflater();
    }

    @Override
    public void invalidateOptionsMenu() {
        getDelegate().invalidateOptionsMenu();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getDelegate().onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // installViewFactory has to run before the delegate's onCreate and before super.onCreate,
        // so that views inflated afterwards get AppCompat widget substitution.
        getDelegate().installViewFactory();
        getDelegate().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getDelegate().onDestroy();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getDelegate().onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        getDelegate().onPostResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        getDelegate().onStop();
    }

    @Override
    protected void onTitleChanged(CharSequence fTitle, int fColor) {
        super.onTitleChanged(fTitle, fColor);
        // Passes the new title on so the delegate's action bar shows it; the colour argument is
        // not forwarded.
        getDelegate().setTitle(fTitle);
    }

    @Override
    public void setContentView(int id) {
        // Content is placed through the delegate rather than the platform window, which lets the
        // delegate put its own action bar around it.
        getDelegate().setContentView(id);
    }

    @Override
    public void setContentView(View view) {
        getDelegate().setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().setContentView(view, params);
    }

}
