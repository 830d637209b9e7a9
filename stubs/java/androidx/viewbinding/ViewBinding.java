// Stand-in for androidx.viewbinding:viewbinding, which is not served here: the interface that the
// generated bindings in com.ralsarix.idevios.databinding implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
