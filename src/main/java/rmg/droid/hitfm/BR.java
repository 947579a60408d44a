/*
 * Holds one public int constant, _all, equal to zero.
 */
package rmg.droid.hitfm;

public class BR {
    public static final int _all = 0;
}
