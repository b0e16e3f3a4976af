/*
 * Callback delivering an error result and a list of resolution entries.
 */
package garvalix;

import java.util.List;
import java.util.Map;

public interface ResolutionListResult {
    void onFinish(QCIErr err,List<Map<String, Object>> list);
}
