/*
 * Builds a View for an item and view type from a Context.
 */
package ui.viewfactory;

import android.content.Context;
import android.view.View;

public interface ViewFactory<T> {
    View createView(Context parent, int viewType, T item);
}
