/*
 * Single-method callback that receives an untyped List and an int.
 */
package ui.listcallback;

import java.util.List;

public interface ItemListCallback {
    void accept(List list, int damage);
}
