// Stand-in for LitePal 1.x (org.litepal, not served by the registry): the callback of ClusterQuery.findAsync(),
// called on the main thread with the rows found. Replaces org.litepal.crud.callback.FindMultiCallback
// (1.x form: a generic method, not a generic interface).
package org.litepal.crud.callback;

import java.util.List;

public interface FindMultiCallback {

    <T> void onFinish(List<T> t);
}
