package livedata;

import java.util.List;

import account.information.InformationDpo;
import app.state2.Resource;
import kotlin.jvm.functions.Function1;

/**
 * The news list binding's empty-view rule: a loaded list without items (no view while nothing has
 * loaded yet, or on an error without data).
 */
public final class AsyncBuilder implements Function1<Resource<List<InformationDpo>>, Boolean> {

    @Override
    public Boolean invoke(Resource<List<InformationDpo>> resource) {
        List<InformationDpo> list = resource.getData();
        return list != null && list.isEmpty();
    }
}
