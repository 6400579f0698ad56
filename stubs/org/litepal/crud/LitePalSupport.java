/*
 * Stand-in for LitePal's model base class (org.litepal.guolindev:core, not served here); see
 * org.litepal.LitePal.
 */
package org.litepal.crud;

import android.content.ContentValues;

import org.litepal.LitePal;

import java.lang.reflect.Field;

public class LitePalSupport {

    /**
     * Inserts the model's fields as a new row of its table.
     */
    public boolean save() {
        // Always inserts, whereas LitePal updates the row of a model already saved.
        ContentValues values = new ContentValues();
        try {
            for (Field field : LitePal.columns(getClass())) {
                Object value = field.get(this);
                if (value == null) {
                    values.putNull(field.getName());
                } else if (value instanceof Integer) {
                    values.put(field.getName(), (Integer) value);
                } else {
                    values.put(field.getName(), value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return LitePal.database(getClass()).insert(LitePal.table(getClass()), null, values) != -1;
    }
}
