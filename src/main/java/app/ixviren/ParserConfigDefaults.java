/*
 * A final subclass of FbContext that adds no members, so all of its behaviour comes from the
 * parent.
 */
package app.ixviren;

import com.synerix.android.ump.facebook.FbContext;

public final class ParserConfigDefaults extends FbContext {
}
