/*
 * Orders locale items alphabetically by display name, ignoring case.
 */
package fenvodor.in.afrikaans;

import java.util.Comparator;

final class CaseInsensitiveComparator implements Comparator<Settings.LocaleItem> {

    @Override
    public int compare(Settings.LocaleItem first, Settings.LocaleItem second) {
        // Both names are upper-cased, and the comparison also ignores case; a null display name
        // would throw.
        String firstCaps = first.getDisplayName().toUpperCase();
        String secondCaps = second.getDisplayName().toUpperCase();
        return firstCaps.compareToIgnoreCase(secondCaps);
    }
}
