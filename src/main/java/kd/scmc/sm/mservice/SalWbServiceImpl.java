/*
 * Serves sales order lookups, revenue confirmation and amount totals for items identified by id.
 * All four entry points go through result, which runs one SQL per item and builds a status map
 * with a status, message, error code and the collected rows. Items that find nothing are reported
 * rather than thrown.
 */
package kd.scmc.sm.mservice;

import java.sql.Connection;
import java.util.*;

public class SalWbServiceImpl extends BaseService implements SalWbService {
    public SalWbServiceImpl(Connection con) {
        super(con);
    }

    @Override
    public Map<String, Object> wbSOAr(List<Map<String, Object>> lists) {
        // Here the item's "id" is used as an order id, so one item returns all of that order's
        // entries in id order.
        return result(lists, "select id,orderid,materialid,qty,outqty,price,amount from sm_salorderentry where orderid=? order by id", "id");
    }

    @Override
    public Map<String, Object> wbSORevCfm(List<Map<String, Object>> lists) {
        // Keys are bound in the order the "?" markers appear, so "amount" is the increment and
        // "id" picks the entry; each call adds again and is not idempotent.
        return result(lists, "select * from final table(update sm_salorderentry set confirmamount=confirmamount+? where id=?)", "amount", "id");
    }

    @Override
    public Map<String, Object> wbSOAmount(List<Map<String, Object>> lists) {
        // Returns one row per order, with the order id aliased as id and the sums as receivable
        // and refund.
        return result(lists, "select orderid id,sum(amount) receivable,sum(refundamount) refund from sm_salorderentry where orderid=? group by orderid", "id");
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<Map<String, Object>> getSalOrderEntrys(List<Map<String, Object>> lists) {
        // Only the data list is kept, so ids with no entry are silently left out instead of being
        // reported.
        return (List<Map<String, Object>>) result(lists, "select * from sm_salorderentry where id=?", "id").get("data");
    }

    /** runs sql for each item with the item's values of keys: success when every item is found, partial when some are, fail when none */
    private Map<String, Object> result(List<Map<String, Object>> lists, String sql, String... keys) {
        List<Object> data = new ArrayList<>();
        List<String> errors = new ArrayList<>();
        for (Map<String, Object> item : lists) {
            // Each key's value in the item becomes the next positional argument; a key the item
            // lacks binds null.
            List<Map<String, Object>> rows = query(sql, Arrays.stream(keys).map(item::get).toArray());
            // The message always names the item's "id", even when the SQL looked it up as an order
            // id.
            if (rows.isEmpty()) errors.add(item.get("id") + "不存在");
            else data.addAll(rows);
        }
        // An empty input list has no errors and gives "success" with empty data; the map from
        // Map.of cannot be modified.
        return Map.of("status", errors.isEmpty() ? "success" : errors.size() < lists.size() ? "partial" : "fail",
                "message", String.join(";", errors), "errorCode", errors.isEmpty() ? "" : "NOT_FOUND", "data", data);
    }
}
