/*
 * An empty interface that declares no methods and no constants.
 */
package Nuff98U2Yufeeeuffbbufecfufef4Zdufe88Gu20aax;

public interface MarkerInterface {
}
