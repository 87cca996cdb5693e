package tc.wo.mbseo.dordalio.models;

import android.content.Context;

/**
 * A model that ModelManager keeps by name and hands the context to.
 */
public interface BaseModel {
    String getName();

    void applyContext(Context context);
}
