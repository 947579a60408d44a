// Plain stand-in, a type only: the search view library is not served by any registry here, and
// this app only names the type.
package com.miguelcatalan.materialsearchview;

/**
 * Unlike the library's MaterialSearchView, which extends FrameLayout, this stub has no superclass
 * and no members.
 */
public class MaterialSearchView {
}
