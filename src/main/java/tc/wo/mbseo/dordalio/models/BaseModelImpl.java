package tc.wo.mbseo.dordalio.models;

import android.content.Context;

/**
 * Keeps the context ModelManager hands on. The name defaults to the class's simple name, the key
 * callers look a model up by.
 */
public class BaseModelImpl implements BaseModel {
    protected Context context = null;

    public BaseModelImpl() {
    }

    @Override
    public String getName() {
        return getClass().getSimpleName();
    }

    @Override
    public void applyContext(Context context) {
        this.context = context;
    }
}
