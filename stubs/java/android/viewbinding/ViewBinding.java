/*
 * Stand-in for android.viewbinding.ViewBinding (the view-binding runtime artifact is not served):
 * data binding 9.5.0's ViewDataBinding implements this one-method interface.
 */
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
