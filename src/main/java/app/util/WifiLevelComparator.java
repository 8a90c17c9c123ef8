/*
 * Sorts Wi-Fi scan results by the absolute dBm level, so -40 comes before -70.
 */
package app.util;

import android.net.wifi.ScanResult;

import java.util.Comparator;

/**
 * Compare wifi results by level (signal strength).
 */
public final class WifiLevelComparator implements Comparator {

    public int compareLevels(ScanResult sa, ScanResult sb) {
        int la = Math.abs(sa.level);
        int lb = Math.abs(sb.level);
        return la > lb ? 1 : (la == lb ? 0 : -1);
    }

    /**
     * Implements Comparator.compare() method.
     */
	@Override
	public int compare(Object lhs, Object rhs) {
		// Any argument that is not a ScanResult fails this cast.
		return compareLevels((ScanResult) lhs, (ScanResult) rhs);
	}
}
