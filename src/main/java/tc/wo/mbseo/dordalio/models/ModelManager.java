package tc.wo.mbseo.dordalio.models;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ModelManager {

    protected ModelManager() {
    }

    private Context context;
    private Map<String, BaseModel> models = new HashMap<>();


    /**
     * Passes the context only to models registered so far. A model registered later does not
     * receive it here.
     */
    public void init(Context ctx) {
        this.context = ctx;

        for (String key : models.keySet()) {
            models.get(key).applyContext(ctx);
        }
    }

    protected Context getContext() {
        return this.context;
    }


    /**
     * BaseModel를 상속한 모델이면 모두 이곳을 통해 레지스터 시켜준다.
     * 이렇게 해두면 이름으로 모델을 찾아 사용할 수 있다.
     */
    public void registeModel(BaseModel model) {
        // Models are keyed by getName(), so a later model with the same name replaces the earlier
        // one.
        this.models.put(model.getName(), model);
    }

    public BaseModel getModel(String name) {
        return models.get(name);
    }
}
