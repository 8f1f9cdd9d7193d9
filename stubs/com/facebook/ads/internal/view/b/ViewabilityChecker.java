// Stand-in for the Facebook audience-network SDK's viewability checker of an ad web view. It
// checks nothing.
package com.facebook.ads.internal.view.b;

public class ViewabilityChecker {
}
