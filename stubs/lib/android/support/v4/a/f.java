// Stands in for the shrunk support library's Fragment (short name android.support.v4.a.f of a shrunk build).
package android.support.v4.a;

import android.support.v4.app.Fragment;

public class f extends Fragment {
}
