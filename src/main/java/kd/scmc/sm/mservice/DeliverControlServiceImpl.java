/*
 * Books delivery quantities against sales order entries when an outbound bill is audited or
 * unaudited, and checks write-off groups to tell whether a bill is negative. Every change is a
 * single conditional update per row, whose returned rows show whether it applied.
 */
package kd.scmc.sm.mservice;

import java.math.BigDecimal;
import java.sql.Connection;
import java.util.*;

public class DeliverControlServiceImpl extends BaseService implements DeliverControlService {
    public DeliverControlServiceImpl(Connection con) {
        super(con);
    }

    /** audit adds each row's qty to its sales order entry's outqty, unaudit takes it off */
    @Override
    public Map<Long, String> executeOpRecController(String opKey, String opName, List<Map<String, Object>> billData) {
        Map<Long, String> failed = new LinkedHashMap<>();
        boolean audit = "audit".equals(opKey);
        // Any other operation key changes nothing and reports no failures.
        if (!audit && !"unaudit".equals(opKey)) return failed;
        for (Map<String, Object> row : billData) {
            // The quantity is parsed from its string form, so Integer, Double or BigDecimal values
            // all work; a missing qty gives "null" and throws NumberFormatException.
            BigDecimal qty = new BigDecimal(String.valueOf(row.get("qty")));
            Object entry = row.get("srcentryid");
            // The boolean parameter is true for unaudit or when controltype is not "1", which
            // lifts the cap; otherwise outqty+qty must stay at most qty. For example, with qty 10
            // and outqty 0, auditing 11 under control updates no row, so the returned list is
            // empty and the row fails; a second query then tells a missing entry from an
            // over-quantity one.
            if (query("select id from final table(update sm_salorderentry set outqty=outqty+? where id=? and (? or outqty+?<=qty))",
                    audit ? qty : qty.negate(), entry, !audit || !"1".equals(row.get("controltype")), qty).isEmpty())
                failed.put(((Number) row.get("id")).longValue(), opName + "失败：" + (query("select id from sm_salorderentry where id=?", entry).isEmpty() ? "分录不存在" : "超出订单数量"));
        }
        return failed;
    }

    @Override
    public boolean isNegativeBill(Long billId, boolean isCurrentId) {
        // Counts every write-off row in any group that contains billId. A bill in no group counts
        // 0 and is never negative, and a count of exactly 1 is negative only when isCurrentId is
        // true.
        return (Long) query("select count(*) n from sm_writeoff where groupid in (select groupid from sm_writeoff where billid=?)", billId).get(0).get("n") >= (isCurrentId ? 1 : 2);
    }
}
